package no.dravanor.loyaltyapp.components.geofencing.di;

import androidx.appcompat.app.AppCompatActivity;

import app.loyalty.core.components.navigation.main.delegate.MainNavigationDelegate;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;

public final class NavigationModule {
	/**
	 * Navigation is delegated to whatever factory the config supplies, so this module itself has
	 * no activity-specific logic.
	 */
	public final MainNavigationDelegate provideMainNavigationDelegate(final AppCompatActivity activity,
			final GeofencingConfig config) {
		// A null delegate returned here is rejected by NavigationDelegateFactory with a
		// NullPointerException.
		final MainNavigationDelegate delegate = config.getMainNavigationActivityDelegateFactory().getDelegate(activity);
		return delegate;
	}

}
