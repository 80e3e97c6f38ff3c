package app.deeplink.links;

import com.zenronix.loyaltyapp.app.di.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a new LinkExpander on every get(), on the shared client and the back end named in the
 * app's settings.
 */
public final class LinkExpanderFactory implements Factory<LinkExpander> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public LinkExpanderFactory(Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public LinkExpander get() {
        // The base URL is read from AppSettings on every get(), not when the factory is created.
        // The client also comes from its provider each time.
        return new LinkExpander(okHttpClientProvider.get(), AppSettings.apiBaseUrl());
    }

    public static Factory<LinkExpander> create(Provider<OkHttpClient> okHttpClientProvider) {
        return new LinkExpanderFactory(okHttpClientProvider);
    }
}
