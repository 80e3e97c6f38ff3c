/*
 * Forwards each get() to NetworkModule.provideInterceptor, which asks the host's NetworkComponent
 * for its interceptor. This is the kind of value OkHttpClientFactory takes through its Provider. A
 * null interceptor from the host fails here with NullPointerException.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Exposes the host-supplied Interceptor from NetworkModule.
 */
public final class InterceptorFactory implements Factory<Interceptor> {

    private final NetworkModule module;

    public InterceptorFactory(final NetworkModule module) {
        this.module = module;
    }

    public static Factory<Interceptor> create(final NetworkModule module) {
        return new InterceptorFactory(module);
    }

    @Override
    public Interceptor get() {
        Interceptor proxyInstance = module.provideInterceptor();
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
