/*
 * Injects six dependencies into a ProfileActivity by taking one value from each provider and
 * writing it straight onto the activity's fields. create only stores the providers, and
 * injectMembers does the writes each time it is called for an instance. Providers are asked at
 * injection time, not when the injector is built. Because the fields are assigned directly rather
 * than through setters, the activity's matching fields must be visible in this package.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import java.util.Objects;

import javax.inject.Provider;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import dagger.MembersInjector;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * Fills the profile screen's fields from their providers.
 */
public final class ProfileActivityMembersInjector implements MembersInjector<ProfileActivity> {
    /**
     * The field names do not follow the types they supply: this one provides a Navigator that
     * lands in the activity's flowController field, and the others pair with their targets the
     * same way.
     */
    private final Provider<Navigator> flowControllerProvider;
    private final Provider<NavigationDelegate> toolbarHelperProvider;
    private final Provider<FragmentNavigator> fragmentNavigatorProvider;
    private final Provider<ErrorTextProvider> errorMapperProvider;
    private final Provider<AppConfig> featureFlagsProvider;
    private final Provider<RightOptionsMenuHandler> optionsMenuHelperProvider;

    public ProfileActivityMembersInjector(Provider<Navigator> flowControllerProvider,
                                          Provider<NavigationDelegate> toolbarHelperProvider,
                                          Provider<FragmentNavigator> fragmentNavigatorProvider,
                                          Provider<ErrorTextProvider> errorMapperProvider,
                                          Provider<AppConfig> featureFlagsProvider,
                                          Provider<RightOptionsMenuHandler> optionsMenuHelperProvider) {
        this.flowControllerProvider = flowControllerProvider;
        this.toolbarHelperProvider = toolbarHelperProvider;
        this.fragmentNavigatorProvider = fragmentNavigatorProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.optionsMenuHelperProvider = optionsMenuHelperProvider;
    }

    /**
     * Nothing is fetched here; the providers are only read once injectMembers runs.
     */
    public static MembersInjector<ProfileActivity> create(Provider<Navigator> flowControllerProvider,
                                                          Provider<NavigationDelegate> toolbarHelperProvider,
                                                          Provider<FragmentNavigator> fragmentNavigatorProvider,
                                                          Provider<ErrorTextProvider> errorMapperProvider,
                                                          Provider<AppConfig> featureFlagsProvider,
                                                          Provider<RightOptionsMenuHandler> optionsMenuHelperProvider) {
        return new ProfileActivityMembersInjector(flowControllerProvider, toolbarHelperProvider,
                fragmentNavigatorProvider, errorMapperProvider, featureFlagsProvider, optionsMenuHelperProvider);
    }

    @Override
    public void injectMembers(ProfileActivity instance) {
        // A null instance fails here with this message before any provider is asked.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each provider's get runs once per call, in this order; if one throws, the fields written
        // before it stay set and those after it stay unset.
        instance.flowController = flowControllerProvider.get();
        instance.toolbarHelper = toolbarHelperProvider.get();
        instance.fragmentNavigator = fragmentNavigatorProvider.get();
        instance.errorMapper = errorMapperProvider.get();
        instance.featureFlags = featureFlagsProvider.get();
        instance.optionsMenuHelper = optionsMenuHelperProvider.get();
    }
}
