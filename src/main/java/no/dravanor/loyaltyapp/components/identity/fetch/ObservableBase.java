package no.dravanor.loyaltyapp.components.identity.fetch;

import s.f_2;

public abstract class ObservableBase<T> {
    protected final f_2 subscribeScheduler;
    protected final f_2 observeScheduler;

    public ObservableBase(f_2 subscribeScheduler, f_2 observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    /**
     * Runs the source on subscribeScheduler and delivers results on observeScheduler, so
     * subclasses only build the raw source.
     */
    public s.c<T> observe() {
        return createSource()
                .z(subscribeScheduler)
                .p(observeScheduler);
    }

    protected abstract s.c<T> createSource();
}
