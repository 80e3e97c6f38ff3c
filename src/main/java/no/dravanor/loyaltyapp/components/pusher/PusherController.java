/*
 * Keeps the push token and member id held in a PusherSession in step with the tracker and the
 * backend. observeSessionChanges subscribes to the session's change stream, and each change that
 * has both a member id and a token is reported to the tracker and sent to the token updater.
 * refreshToken fetches a token on the io scheduler and stores it, which publishes a change in
 * turn. logout reports the token's removal, waits on the token source, clears the session and
 * drops the change subscriptions. The disposables field is the state shared between subscribing
 * and logging out.
 */
package no.dravanor.loyaltyapp.components.pusher;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.pusher.remote.FirebaseTokenUpdater;

public final class PusherController {
    /**
     * Holds the session-change subscriptions. Each call of observeSessionChanges adds one more,
     * and logout clears them, so changes are only tracked again after observeSessionChanges is
     * called again.
     */
    private final CompositeDisposable disposables;
    private final PushTokenSource instanceIdProvider;
    private final PusherSession session;
    private final PusherTracker tracker;
    private final FirebaseTokenUpdater tokenUpdateInteractor;

    public PusherController(PusherSession session, PusherTracker tracker, PushTokenSource instanceIdProvider, FirebaseTokenUpdater tokenUpdateInteractor) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        Intrinsics.checkNotNullParameter(instanceIdProvider, "instanceIdProvider");
        Intrinsics.checkNotNullParameter(tokenUpdateInteractor, "tokenUpdateInteractor");
        this.session = session;
        this.tracker = tracker;
        this.instanceIdProvider = instanceIdProvider;
        this.tokenUpdateInteractor = tokenUpdateInteractor;
        this.disposables = new CompositeDisposable();
    }

    /**
     * These static accessors give the callbacks below access to the controller's private fields.
     */
    public static final CompositeDisposable getDisposables(PusherController controller) {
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
        // Both a member id and a token are needed: a change published with member 42 and a null
        // token is skipped.
        if (memberId != 0 && token != null) {
            this.tracker.trackMemberToken(memberId, token);
            // The result of the update is only logged; a failure leaves the session unchanged and
            // is not retried here.
            this.tokenUpdateInteractor.updateFirebaseToken(token, installationId, projectSlug).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TokenUpdateCompleteAction.instance, TokenUpdateErrorHandler.instance);
        }
    }

    public final void observeSessionChanges() {
        Observable observable = this.session.getSessionSubject();

        // Function reference to this::trackSessionChange
        final class TrackSessionChange extends FunctionReferenceImpl implements Function1 {
            TrackSessionChange(PusherController controller) {
                super(1, controller, PusherController.class, "trackSessionChange", "trackSessionChange(Lno/dravanor/loyaltyapp/components/pusher/PusherSession;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                trackSessionChange((PusherSession) value);
                return Unit.INSTANCE;
            }

            public final void trackSessionChange(PusherSession p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                PusherController.forwardSessionChange((PusherController) receiver, p1);
            }
        }

        TrackSessionChange reference = new TrackSessionChange(this);
        // A PublishSubject only emits later changes, so values set before this subscription are
        // never seen by it.
        Disposable subscription = observable.subscribe(new FunctionConsumer(reference));
        Intrinsics.checkNotNullExpressionValue(subscription, "session.observe()\n      \u2026this::trackSessionChange)");
        DisposableKt.plusAssign(this.disposables, subscription);
    }

    public final Completable refreshToken() {
        // Nothing runs until the returned Completable is subscribed. The fetched token is stored
        // through setToken, which only publishes a change when the token differs from the saved
        // one.
        Completable completable = instanceIdProvider.fetchToken().subscribeOn(Schedulers.io()).flatMapCompletable(new Function<String, CompletableSource>() {
            @Override
            public final CompletableSource apply(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PusherController.getSession(PusherController.this).setToken(it);
                return Completable.complete();
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "instanceIdProvider.getIn\u2026.complete()\n            }");
        return completable;
    }

    public final Completable logout() {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // The removal is tracked before the session is cleared, while the token can still
                // be read.
                String token = PusherController.getSession(PusherController.this).getToken();
                if (token != null) {
                    PusherController.getTracker(PusherController.this).trackTokenRemoval(token);
                }
                // blockingAwait holds this io thread until the token source's Completable ends,
                // and it rethrows that Completable's error, which skips the clearing steps below.
                PusherController.getInstanceIdProvider(PusherController.this).awaitRegistration().blockingAwait();
                PusherController.getSession(PusherController.this).clear();
                // clear disposes of the subscriptions but leaves the composite usable, so it can
                // take new ones.
                PusherController.getDisposables(PusherController.this).clear();
            }
        }).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {\u2026scribeOn(Schedulers.io())");
        return completable;
    }

    public final void setMemberId(int memberId) {
        // A change is published only when the id differs from the one already stored.
        this.session.setMemberId(memberId);
    }

    public final void setToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.session.setToken(token);
    }
}
