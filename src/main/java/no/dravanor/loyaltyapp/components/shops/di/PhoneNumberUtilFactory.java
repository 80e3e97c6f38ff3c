/*
 * Each get() takes a Context from its provider and calls PhoneNumberUtil.createInstance through
 * ShopsAppModule. Nothing here caches the utility, so every call asks the library to create a new
 * instance, which loads its metadata through that context. A failure to create it surfaces from
 * get() itself.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

/**
 * Supplies PhoneNumberUtil created from a context through ShopsAppModule.
 */
public final class PhoneNumberUtilFactory implements Factory<PhoneNumberUtil> {

    private final ShopsAppModule module;

    private final Provider<Context> contextProvider;

    public PhoneNumberUtilFactory(final ShopsAppModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<PhoneNumberUtil> create(final ShopsAppModule module,
                                              final Provider<Context> contextProvider) {
        return new PhoneNumberUtilFactory(module, contextProvider);
    }

    @Override
    public PhoneNumberUtil get() {
        PhoneNumberUtil proxyInstance = module.providePhoneNumberUtil(contextProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
