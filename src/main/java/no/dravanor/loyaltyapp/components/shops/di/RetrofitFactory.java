/*
 * Builds the Retrofit binding on demand: each get() pulls a ShopsConfig, an OkHttpClient and a
 * Gson from their providers and hands them to RetrofitModule.provideRetrofit. The factory keeps no
 * Retrofit instance of its own, so any reuse depends on how it is scoped where it is wired.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    private final Provider<ShopsConfig> configProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Gson> gsonProvider;

    public RetrofitFactory(RetrofitModule module, Provider<ShopsConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        // Providers are read in argument order (config, client, Gson) on every call, so each one
        // may yield a new object depending on its own scoping.
        Retrofit result = module.provideRetrofit(configProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
        // Throws if the module returns null, because this binding is not declared nullable.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    /**
     * Only wraps the arguments; no provider is touched until get() runs.
     */
    public static Factory<Retrofit> create(RetrofitModule module, Provider<ShopsConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        return new RetrofitFactory(module, configProvider, okHttpClientProvider, gsonProvider);
    }
}
