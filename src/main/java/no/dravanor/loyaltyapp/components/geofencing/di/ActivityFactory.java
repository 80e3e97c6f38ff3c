/*
 * Supplies the hosting AppCompatActivity to the dependency graph by asking ActivityModule for it
 * on each get() call, and throws a NullPointerException if the module holds none.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<AppCompatActivity> {
	private final ActivityModule module;

	public ActivityFactory(final ActivityModule module) {
		this.module = module;
	}

	public static Factory<AppCompatActivity> create(final ActivityModule module) {
		return new ActivityFactory(module);
	}

	@Override
	public AppCompatActivity get() {
		final AppCompatActivity activity = this.module.getActivity();
		// Failing here stops a null activity from reaching any class that receives it.
		Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
		return activity;
	}

}
