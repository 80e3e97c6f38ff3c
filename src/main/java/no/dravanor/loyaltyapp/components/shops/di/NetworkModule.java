package no.dravanor.loyaltyapp.components.shops.di;

import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;

import okhttp3.Interceptor;
import retrofit2.Retrofit;

/**
 * Module for the network parts the host supplies: the shops data source and the interceptor.
 */
public class NetworkModule {

    /**
     * Supplied by the host so this module does not build the API or client itself.
     */
    public interface NetworkComponent {
        ShopsDataSource shopsApi(Retrofit retrofit);

        Interceptor interceptor();
    }

    private final NetworkComponent component;

    public NetworkModule(NetworkComponent component) {
        this.component = component;
    }

    /**
     * Delegates straight to the component; the result depends entirely on the host implementation.
     */
    public ShopsDataSource provideShopsApi(Retrofit retrofit) {
        return component.shopsApi(retrofit);
    }

    public Interceptor provideInterceptor() {
        return component.interceptor();
    }
}
