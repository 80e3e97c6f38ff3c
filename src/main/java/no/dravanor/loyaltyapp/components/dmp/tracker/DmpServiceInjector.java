/*
 * Dagger members injector that fills DmpService's public apiManager and dataManager fields, taking
 * a value from each provider on every injectMembers call.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.api.ApiManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.DataManager;

public final class DmpServiceInjector implements MembersInjector<DmpService> {
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<DataManager> dataManagerProvider;

    public DmpServiceInjector(Provider<ApiManager> apiManagerProvider, Provider<DataManager> dataManagerProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Static creator with the same arguments as the constructor, so the component can build the
     * injector from its providers.
     */
    public static MembersInjector<DmpService> create(Provider<ApiManager> apiManagerProvider, Provider<DataManager> dataManagerProvider) {
        return new DmpServiceInjector(apiManagerProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(DmpService dmpService) {
        // A null service throws NullPointerException with a message instead of being ignored;
        // otherwise both fields are set before returning.
        if (dmpService != null) {
            dmpService.apiManager = this.apiManagerProvider.get();
            dmpService.dataManager = this.dataManagerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
