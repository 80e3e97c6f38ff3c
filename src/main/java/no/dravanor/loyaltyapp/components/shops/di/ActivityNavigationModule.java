/*
 * Turns an activity and a ShopsConfig into a NavigationDelegate through the config's navigation
 * delegate factory. The method is package-private, so the factory in this package can reach it.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import androidx.appcompat.app.AppCompatActivity;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

public class ActivityNavigationModule {

    NavigationDelegate provideNavigationDelegate(final AppCompatActivity activity, final ShopsConfig config) {
        return config.getNavigationDelegateFactory().create(activity);
    }
}
