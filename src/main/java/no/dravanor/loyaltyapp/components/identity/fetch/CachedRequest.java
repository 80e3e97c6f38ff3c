/*
 * Shares one upstream source among all observers. The first observe call subscribes createSource
 * on the given schedulers and forwards its items and errors into a BehaviorSubject, so later
 * observers get the latest item and then live ones without subscribing the source again. reset
 * drops the upstream subscription, completes the current subject and starts a fresh one, so the
 * next observe subscribes the source anew.
 */
package no.dravanor.loyaltyapp.components.identity.fetch;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public abstract class CachedRequest<T> extends ObservableBase<T> {
    private BehaviorSubject<T> subject = BehaviorSubject.create();
    private CompositeSubscription subscription = new CompositeSubscription();

    public CachedRequest(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<T> observe() {
        if (!subscription.hasSubscriptions()) {
            subscription.add(createSource()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(new SubjectForwarder(subject)));
        }

        return subject.asObservable();
    }

    public void reset() {
        if (subscription.hasSubscriptions())
            subscription.clear();

        if (!subject.hasCompleted())
            subject.onCompleted();

        subject = BehaviorSubject.create();
    }

    private class SubjectForwarder extends Subscriber<T> {
        private final Subject<T, T> subject;

        public SubjectForwarder(Subject<T, T> subject) {
            this.subject = subject;
        }

        /**
         * Holding back upstream completion keeps the subject open and still replaying its latest
         * item; only reset completes it.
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
