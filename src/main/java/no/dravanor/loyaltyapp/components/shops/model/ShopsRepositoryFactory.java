package no.dravanor.loyaltyapp.components.shops.model;

import j.a;
import j.b.b;
import j.b.c;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class ShopsRepositoryFactory implements b<ShopsRepository> {
    private final a<ShopsRepository> membersInjector;

    private final l.a.a<NetworkController> networkController;

    private final l.a.a<OperationHost> refreshTokenDelegate;

    private final l.a.a<ShopsDataSource> api;

    public ShopsRepositoryFactory(a<ShopsRepository> membersInjector, l.a.a<NetworkController> networkController, l.a.a<OperationHost> refreshTokenDelegate, l.a.a<ShopsDataSource> api) {
        this.membersInjector = membersInjector;
        this.networkController = networkController;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.api = api;
    }

    /**
     * Builds the repository from the providers, then runs member injection on it before returning.
     */
    @Override
    public ShopsRepository get() {
        a<ShopsRepository> injector = this.membersInjector;
        ShopsRepository repository = new ShopsRepository(this.networkController.get(), this.refreshTokenDelegate.get(), this.api.get());
        c.a(injector, repository);
        return repository;
    }

    public static b<ShopsRepository> create(a<ShopsRepository> membersInjector, l.a.a<NetworkController> networkController, l.a.a<OperationHost> refreshTokenDelegate, l.a.a<ShopsDataSource> api) {
        return new ShopsRepositoryFactory(membersInjector, networkController, refreshTokenDelegate, api);
    }
}
