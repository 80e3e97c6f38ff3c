/*
 * Turns an activity and the geofencing config into a main NavigationDelegate by handing the
 * activity to the delegate factory stored in the config; the module keeps no state of its own.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import androidx.appcompat.app.AppCompatActivity;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;

public final class NavigationModule {
	public final NavigationDelegate provideMainNavigationDelegate(final AppCompatActivity activity,
			final GeofencingConfig config) {
		final NavigationDelegate delegate = config.getMainNavigationActivityDelegateFactory().create(activity);
		return delegate;
	}

}
