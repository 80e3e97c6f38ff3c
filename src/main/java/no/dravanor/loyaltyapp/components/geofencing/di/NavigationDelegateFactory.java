package no.dravanor.loyaltyapp.components.geofencing.di;

import javax.inject.Provider;

import androidx.appcompat.app.AppCompatActivity;

import app.loyalty.core.components.navigation.main.delegate.MainNavigationDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;

/**
 * Builds the navigation delegate on each get() call; nothing is cached, so each call asks the
 * config's factory again.
 */
public final class NavigationDelegateFactory implements Factory<MainNavigationDelegate> {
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

	public static Factory<MainNavigationDelegate> create(final NavigationModule module,
			final Provider<AppCompatActivity> activityProvider, final Provider<GeofencingConfig> configProvider) {
		return new NavigationDelegateFactory(module, activityProvider, configProvider);
	}

	@Override
	public MainNavigationDelegate get() {
		// Both providers are resolved on every call, so a scoped activity provider decides whether
		// the delegate sees the current activity.
		final MainNavigationDelegate delegate = this.module
				.provideMainNavigationDelegate(this.activityProvider.get(), this.configProvider.get());
		// Turns a null delegate into an immediate NullPointerException instead of letting it reach
		// callers.
		Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
		return delegate;
	}

}
