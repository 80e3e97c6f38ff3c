/*
 * Exposes the OperationHost stored in ShopsConfig as the refresh token delegate. get() fetches the
 * config from its provider, and ShopsAppModule returns config.getRefreshTokenDelegate() as it is.
 * Nothing here caches, so whether callers share one delegate depends on what the config returns
 * each time. A config without a delegate makes get() throw NullPointerException.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

public final class RefreshTokenDelegateFactory implements Factory<OperationHost> {

    private final ShopsAppModule module;

    private final Provider<ShopsConfig> configProvider;

    public RefreshTokenDelegateFactory(
            final ShopsAppModule module,
            final Provider<ShopsConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<OperationHost> create(final ShopsAppModule module,
                                                final Provider<ShopsConfig> configProvider) {
        return new RefreshTokenDelegateFactory(module, configProvider);
    }

    @Override
    public OperationHost get() {
        OperationHost proxyInstance = module.provideRefreshTokenDelegate(configProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
