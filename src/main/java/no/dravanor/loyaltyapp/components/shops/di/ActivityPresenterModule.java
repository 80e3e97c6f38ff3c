package no.dravanor.loyaltyapp.components.shops.di;

import androidx.appcompat.app.AppCompatActivity;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

public class ActivityPresenterModule {

    /**
     * Each call creates a new delegate bound to the given activity.
     */
    NavigationDelegate providePresenter(final AppCompatActivity activity, final ShopsConfig component) {
        return component.getNavigationDelegateFactory().create(activity);
    }
}
