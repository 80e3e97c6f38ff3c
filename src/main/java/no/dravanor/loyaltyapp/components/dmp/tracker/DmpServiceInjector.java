package no.dravanor.loyaltyapp.components.dmp.tracker;

import j.a;

import no.dravanor.loyaltyapp.components.dmp.tracker.api.ApiManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.DataManager;

public final class DmpServiceInjector implements a<DmpService> {
    private final l.a.a<ApiManager> apiProvider;
    private final l.a.a<DataManager> dataManagerProvider;

    public DmpServiceInjector(l.a.a<ApiManager> apiManagerProvider, l.a.a<DataManager> dataManagerProvider) {
        this.apiProvider = apiManagerProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static a<DmpService> create(l.a.a<ApiManager> apiManagerProvider, l.a.a<DataManager> dataManagerProvider) {
        return new DmpServiceInjector(apiManagerProvider, dataManagerProvider);
    }

    @Override
    public void a(DmpService dmpService) {
        if (dmpService != null) {
            dmpService.apiManager = this.apiProvider.get();
            dmpService.dataManager = this.dataManagerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
