/*
 * Creates the main NavigationDelegate for an activity. Each get() resolves the AppCompatActivity
 * and then the GeofencingConfig and passes both to NavigationModule.provideMainNavigationDelegate.
 * That method asks the config's delegate factory to create a delegate for the activity. A null
 * delegate throws a NullPointerException. The activity comes from a provider, so the delegate is
 * built for whichever activity that provider yields when get() is called.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import javax.inject.Provider;

import androidx.appcompat.app.AppCompatActivity;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;

public final class NavigationDelegateFactory implements Factory<NavigationDelegate> {
	private final Provider<AppCompatActivity> activityProvider;
	private final Provider<GeofencingConfig> configProvider;
	private final NavigationModule module;

	public NavigationDelegateFactory(final NavigationModule module,
			final Provider<AppCompatActivity> activityProvider,
			final Provider<GeofencingConfig> configProvider) {
		this.module = module;
		this.activityProvider = activityProvider;
		this.configProvider = configProvider;
	}

	public static Factory<NavigationDelegate> create(final NavigationModule module,
			final Provider<AppCompatActivity> activityProvider, final Provider<GeofencingConfig> configProvider) {
		return new NavigationDelegateFactory(module, activityProvider, configProvider);
	}

	@Override
	public NavigationDelegate get() {
		final NavigationDelegate delegate = this.module
				.provideMainNavigationDelegate(this.activityProvider.get(), this.configProvider.get());
		Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
		return delegate;
	}

}
