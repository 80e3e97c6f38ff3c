/*
 * Dagger factory for the registration helper. get() fetches the event bus from its provider and
 * lets RegistrationModule wrap it in a new RegistrationHelper.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationHelper;
import org.greenrobot.eventbus.EventBus;

/**
 * Provides the RegistrationHelper from RegistrationModule.provideRegistrationHelper(...).
 */
public final class RegistrationModule_ProvideRegistrationHelperFactory implements Factory<RegistrationHelper> {
    private final RegistrationModule module;
    /**
     * The only input; the helper is built around the event bus this provider returns.
     */
    private final Provider<EventBus> eventBusProvider;

    public RegistrationModule_ProvideRegistrationHelperFactory(final RegistrationModule module, final Provider<EventBus> eventBusProvider) {
        this.module = module;
        this.eventBusProvider = eventBusProvider;
    }

    public static Factory<RegistrationHelper> create(final RegistrationModule module, final Provider<EventBus> eventBusProvider) {
        return new RegistrationModule_ProvideRegistrationHelperFactory(module, eventBusProvider);
    }

    @Override
    public RegistrationHelper get() {
        // Each get() builds a new helper. The event bus is whatever instance the provider returns,
        // and a null from the module becomes a NullPointerException.
        return Preconditions.checkNotNull(module.provideRegistrationHelper(eventBusProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
