package no.dravanor.loyaltyapp.components.pusher;

import k.c.f0.o_2;

import m.w;
import no.dravanor.loyaltyapp.components.pusher.remote.FirebaseTokenUpdater;

/**
 * Ties the token source, session, tracker and server token update; subscriptions live in
 * disposables until logout.
 */
public final class PusherController {
    private final k.c.d0.a disposables;
    private final PushTokenSource instanceIdProvider;
    private final PusherSession session;
    private final PusherTracker tracker;
    private final FirebaseTokenUpdater tokenUpdateInteractor;

    public PusherController(PusherSession session, PusherTracker tracker, PushTokenSource instanceIdProvider, FirebaseTokenUpdater tokenUpdateInteractor) {
        m.d0.d.m_2.f(session, "session");
        m.d0.d.m_2.f(tracker, "tracker");
        m.d0.d.m_2.f(instanceIdProvider, "instanceIdProvider");
        m.d0.d.m_2.f(tokenUpdateInteractor, "tokenUpdateInteractor");
        this.session = session;
        this.tracker = tracker;
        this.instanceIdProvider = instanceIdProvider;
        this.tokenUpdateInteractor = tokenUpdateInteractor;
        this.disposables = new k.c.d0.a();
    }

    /**
     * Static accessors let the anonymous inner classes reach private fields.
     */
    public static final k.c.d0.a getDisposables(PusherController controller) {
        return controller.disposables;
    }

    public static final PushTokenSource getInstanceIdProvider(PusherController controller) {
        return controller.instanceIdProvider;
    }

    public static final PusherSession getSession(PusherController controller) {
        return controller.session;
    }

    public static final PusherTracker getTracker(PusherController controller) {
        return controller.tracker;
    }

    public static final void forwardSessionChange(PusherController controller, PusherSession session) {
        controller.trackSessionChange(session);
    }

    private final void trackSessionChange(PusherSession session) {
        int memberId = session.getMemberId();
        String token = session.getToken();
        String installationId = session.getAppInstallationId();
        String projectSlug = session.getFirebaseProjectSlug();
        // The server is updated only once both a member and a token are known; either change alone
        // may trigger it.
        if (memberId != 0 && token != null) {
            this.tracker.trackMemberToken(memberId, token);
            // The result is observed on the main thread; errors are only logged.
            this.tokenUpdateInteractor.updateFirebaseToken(token, installationId, projectSlug).j(k.c.c0.b.a.a())
                    .m(TokenUpdateCompleteAction.instance, TokenUpdateErrorHandler.instance);
        }
    }

    /**
     * Calling this more than once adds duplicate subscriptions, so each change would be tracked
     * several times.
     */
    public final void observeSessionChanges() {
        k.c.d0.a disposables = this.disposables;
        k.c.n_2 observable = this.session.getSessionSubject();

        // Function reference to this::trackSessionChange
        final class TrackSessionChange extends m.d0.d.k_2 implements m.d0.c.l_2 {
            TrackSessionChange(PusherController controller) {
                super(1, controller, PusherController.class, "trackSessionChange", "trackSessionChange(Lno/dravanor/loyaltyapp/components/pusher/PusherSession;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                trackSessionChange((PusherSession) value);
                return w.a;
            }

            public final void trackSessionChange(PusherSession p1) {
                m.d0.d.m_2.f(p1, "p1");
                PusherController.forwardSessionChange((PusherController) e, p1);
            }
        }

        TrackSessionChange reference = new TrackSessionChange(this);
        k.c.d0.b subscription = observable.subscribe(new FunctionConsumer(reference));
        m.d0.d.m_2.e(subscription, "session.observe()\n      \u2026this::trackSessionChange)");
        k.c.l0.a.a(disposables, subscription);
    }

    public final k.c.b refreshToken() {
        // The token is fetched on the io scheduler and stored; setToken then triggers tracking
        // through the session subject.
        k.c.b completable = instanceIdProvider.fetchToken().u(k.c.m0.a.b()).k(new o_2<String, k.c.f_2>() {
            @Override
            public final k.c.f_2 apply(String it) {
                m.d0.d.m_2.f(it, "it");
                PusherController.getSession(PusherController.this).setToken(it);
                return k.c.b.e();
            }
        });
        m.d0.d.m_2.e(completable, "instanceIdProvider.getIn\u2026.complete()\n            }");
        return completable;
    }

    public final k.c.b logout() {
        k.c.b completable = k.c.b.i(new k.c.f0.a() {
            @Override
            public final void run() {
                String token = PusherController.getSession(PusherController.this).getToken();
                if (token != null) {
                    PusherController.getTracker(PusherController.this).trackTokenRemoval(token);
                }
                // Blocks until the token source has finished registering, so clearing cannot race
                // a pending fetch.
                PusherController.getInstanceIdProvider(PusherController.this).awaitRegistration().d();
                PusherController.getSession(PusherController.this).clear();
                // Disposing drops the session observer; startReceivingNotifications must be called
                // again to resume tracking.
                PusherController.getDisposables(PusherController.this).d();
            }
        }).o(k.c.m0.a.b());
        m.d0.d.m_2.e(completable, "Completable.fromAction {\u2026scribeOn(Schedulers.io())");
        return completable;
    }

    public final void setMemberId(int memberId) {
        this.session.setMemberId(memberId);
    }

    public final void setToken(String token) {
        m.d0.d.m_2.f(token, "token");
        this.session.setToken(token);
    }
}
