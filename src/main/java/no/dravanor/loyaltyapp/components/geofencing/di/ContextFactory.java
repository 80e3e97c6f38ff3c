/*
 * Provides the application Context held by GeofencingModule and throws a NullPointerException if
 * the module holds none. The module stores the context once at construction, so every get()
 * returns that same object.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
	private final GeofencingModule module;

	public ContextFactory(final GeofencingModule module) {
		this.module = module;
	}

	public static Factory<Context> create(final GeofencingModule module) {
		return new ContextFactory(module);
	}

	@Override
	public Context get() {
		final Context context = this.module.getContext();
		Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
		return context;
	}

}
