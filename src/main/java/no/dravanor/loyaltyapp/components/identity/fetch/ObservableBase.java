/*
 * Base for requests that build an Observable in createSource and return it subscribing on
 * subscribeScheduler and delivering on observeScheduler; each observe call builds a new chain.
 */
package no.dravanor.loyaltyapp.components.identity.fetch;

import rx.Observable;
import rx.Scheduler;

public abstract class ObservableBase<T> {
    protected final Scheduler subscribeScheduler;
    protected final Scheduler observeScheduler;

    public ObservableBase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    public Observable<T> observe() {
        return createSource()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    protected abstract Observable<T> createSource();
}
