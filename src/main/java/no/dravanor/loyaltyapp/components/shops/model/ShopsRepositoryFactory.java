/*
 * Dagger factory that builds a ShopsRepository from three providers. It then runs members
 * injection on the new instance before returning it.
 */
package no.dravanor.loyaltyapp.components.shops.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

/**
 * Holds providers rather than instances, so each dependency is resolved when get is called.
 */
public final class ShopsRepositoryFactory implements Factory<ShopsRepository> {
    private final MembersInjector<ShopsRepository> membersInjector;

    private final Provider<NetworkController> networkController;

    private final Provider<OperationHost> refreshTokenDelegate;

    private final Provider<ShopsDataSource> api;

    public ShopsRepositoryFactory(MembersInjector<ShopsRepository> membersInjector, Provider<NetworkController> networkController, Provider<OperationHost> refreshTokenDelegate, Provider<ShopsDataSource> api) {
        this.membersInjector = membersInjector;
        this.networkController = networkController;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.api = api;
    }

    @Override
    public ShopsRepository get() {
        MembersInjector<ShopsRepository> injector = this.membersInjector;
        // Constructor injection happens first; the repository must exist before members can be
        // injected into it.
        ShopsRepository repository = new ShopsRepository(this.networkController.get(), this.refreshTokenDelegate.get(), this.api.get());
        // Runs the members injector on the fully constructed repository; the returned value is
        // ignored because the same instance is returned below.
        MembersInjectors.injectMembers(injector, repository);
        return repository;
    }

    /**
     * Static entry point that simply calls the constructor with the same four arguments.
     */
    public static Factory<ShopsRepository> create(MembersInjector<ShopsRepository> membersInjector, Provider<NetworkController> networkController, Provider<OperationHost> refreshTokenDelegate, Provider<ShopsDataSource> api) {
        return new ShopsRepositoryFactory(membersInjector, networkController, refreshTokenDelegate, api);
    }
}
