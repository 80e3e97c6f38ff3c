/*
 * Supplies the mall opening-hours response by handing the service call to the inherited withCache
 * helper, together with a cache that this repository owns.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api;

import no.dravanor.loyaltyapp.components.networking2.BaseDataSource;
import no.dravanor.loyaltyapp.components.networking2.DataCache;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.opening_hours.api.model.OpeningHoursResponse;
import rx.Observable;

public class OpeningHoursRepository extends BaseDataSource {
    private final OpeningHoursService service;
    private final DataCache<OpeningHoursResponse> cache;

    public OpeningHoursRepository(NetworkController networkController, OpeningHoursService service) {
        super(networkController);
        this.service = service;
        // Created once per repository, so getOpeningHours and clearCache always work on the same
        // cache instance.
        this.cache = createCache();
    }

    public Observable<OpeningHoursResponse> getOpeningHours() {
        return withCache(cache, service::getShoppingMall);
    }

    /**
     * The presenter calls this when the activity receives a new intent.
     */
    public void clearCache() {
        cache.clear();
    }
}
