package no.dravanor.loyaltyapp.components.identity.fetch;

import s.f_2;
import s.i_2;

/**
 * Shares one upstream request among all observers through a subject, until reset starts a fresh
 * one.
 */
public abstract class CachedRequest<T> extends ObservableBase<T> {
    private s.s.a<T> subject = s.s.a.J();
    private s.t.b subscription = new s.t.b();

    public CachedRequest(f_2 subscribeScheduler, f_2 observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public s.c<T> observe() {
        // Only one upstream subscription is made while one is active, so repeated observe calls do
        // not repeat the request.
        if (!subscription.c()) {
            subscription.a(createSource()
                    .z(subscribeScheduler)
                    .p(observeScheduler)
                    .w(new SubjectForwarder(subject)));
        }

        // Observers see the subject rather than the source, so late observers still get the values
        // it replays.
        return subject.a();
    }

    /**
     * Cancels the running request, completes the old subject if it has not already terminated, and
     * installs a new subject so the next observe call fetches again.
     */
    public void reset() {
        if (subscription.c())
            subscription.b();

        if (!subject.L())
            subject.onCompleted();

        subject = s.s.a.J();
    }

    private class SubjectForwarder extends i_2<T> {
        private final s.s.c<T, T> subject;

        public SubjectForwarder(s.s.c<T, T> subject) {
            this.subject = subject;
        }

        /**
         * Not forwarding completion keeps the subject open, so observers that arrive later still
         * receive the cached value.
         */
        @Override
        public void onCompleted() {
            // completion is not forwarded to the subject
        }

        @Override
        public void onError(Throwable e) {
            subject.onError(e);
        }

        @Override
        public void onNext(T t) {
            subject.onNext(t);
        }
    }
}
