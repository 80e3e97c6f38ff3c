/*
 * Gives remote data sources two wrappers: one that checks connectivity at subscription time, and
 * one that answers from a DataCache and fetches, through that check, only when the cache is empty.
 * Each cache made by createCache is registered with ContentSync.
 */
package no.dravanor.loyaltyapp.components.networking2;

import no.dravanor.loyaltyapp.components.networking2.errors.NetworkException;
import platform.loyalty.sdk.core.content.ContentSync;
import rx.Observable;
import rx.functions.Func0;

/**
 * Base of the remote data sources: fails fast without a network and keeps fetched values in caches
 * that a content reset clears.
 */
public abstract class BaseDataSource {
    private final NetworkController networkController;

    protected BaseDataSource(NetworkController networkController) {
        this.networkController = networkController;
    }

    protected <T> Observable<T> withDataSourceAvailabilityCheck(Func0<Observable<T>> source) {
        // Deferred, so connectivity is read at each subscription, not when the observable is
        // built.
        return Observable.defer(() -> networkController.isNetworkAvailable()
                ? source.call()
                : Observable.<T>error(new NetworkException(NetworkException.NO_CONNECTION)));
    }

    protected <T> DataCache<T> createCache() {
        DataCache<T> cache = new DataCache<>();
        ContentSync.Companion.register(cache);
        return cache;
    }

    protected <T> Observable<T> withCache(DataCache<T> cache, Func0<Observable<T>> source) {
        return Observable.defer(() -> {
            // The cache is read at subscription too; a fetched value is stored as it passes, so
            // the next subscription gets it without a request.
            T cached = cache.get();
            return cached != null
                    ? Observable.just(cached)
                    : withDataSourceAvailabilityCheck(source).doOnNext(cache::put);
        });
    }
}
