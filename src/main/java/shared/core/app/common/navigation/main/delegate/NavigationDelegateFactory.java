/*
 * Builds one NavigationDelegate per screen. The providers are asked at each create, not when the
 * factory is built, so each delegate gets whatever entry provider and session source they hand out
 * at that moment, and the factory itself can exist before those objects do.
 */
package shared.core.app.common.navigation.main.delegate;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import platform.loyalty.sdk.core.common.android.navigation.provider.NavigationActionProvider;

/**
 * Gives each screen its own navigation delegate over the app's drawer entries and session.
 */
public class NavigationDelegateFactory {
    private final Provider<? extends NavigationActionProvider> actionProvider;
    private final Provider<? extends AuthProvider> sessionProvider;

    public NavigationDelegateFactory(Provider<? extends NavigationActionProvider> actionProvider,
                                     Provider<? extends AuthProvider> sessionProvider) {
        this.actionProvider = actionProvider;
        this.sessionProvider = sessionProvider;
    }

    public NavigationDelegate create(AppCompatActivity activity) {
        return new NavigationDelegate(activity, actionProvider.get(), sessionProvider.get());
    }
}
