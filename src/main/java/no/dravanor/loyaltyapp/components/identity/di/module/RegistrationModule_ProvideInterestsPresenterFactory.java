/*
 * Dagger factory that builds an InterestsPresenter through
 * RegistrationModule.provideInterestsPresenter, which returns the registration-specific
 * implementation. The three providers are stored at construction and asked for values only when
 * get() runs. Each get() therefore draws preferences, storage and the event bus as those providers
 * decide, and builds a new presenter from them.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityStorage;
import no.dravanor.loyaltyapp.components.identity.interests.InterestsPresenter;
import org.greenrobot.eventbus.EventBus;

/**
 * Provides the InterestsPresenter from RegistrationModule.provideInterestsPresenter(...).
 */
public final class RegistrationModule_ProvideInterestsPresenterFactory implements Factory<InterestsPresenter> {
    private final RegistrationModule module;
    /**
     * One provider per module parameter. None of them is called until get(), so construction never
     * fails on a missing value.
     */
    private final Provider<IdentityPreferences> preferencesProvider;
    private final Provider<IdentityStorage> storageProvider;
    private final Provider<EventBus> eventBusProvider;

    public RegistrationModule_ProvideInterestsPresenterFactory(final RegistrationModule module, final Provider<IdentityPreferences> preferencesProvider, final Provider<IdentityStorage> storageProvider, final Provider<EventBus> eventBusProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static Factory<InterestsPresenter> create(final RegistrationModule module, final Provider<IdentityPreferences> preferencesProvider, final Provider<IdentityStorage> storageProvider, final Provider<EventBus> eventBusProvider) {
        return new RegistrationModule_ProvideInterestsPresenterFactory(module, preferencesProvider, storageProvider, eventBusProvider);
    }

    @Override
    public InterestsPresenter get() {
        // The providers are read in the module method's parameter order. A null from the module
        // throws a NullPointerException with the message below instead of reaching the caller.
        return Preconditions.checkNotNull(module.provideInterestsPresenter(preferencesProvider.get(), storageProvider.get(), eventBusProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
