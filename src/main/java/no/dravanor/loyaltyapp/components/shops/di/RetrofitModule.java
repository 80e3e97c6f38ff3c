package no.dravanor.loyaltyapp.components.shops.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.model.LanguageInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the shops API's Gson, OkHttpClient and Retrofit, and the NetworkController; unlike
 * NetworkModule it needs nothing from the host, so a component gets a default one.
 */
public class RetrofitModule {

    public Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        // Gson reads and writes only fields marked @Expose; a model field without it keeps its
        // default value when parsing.
        builder.excludeFieldsWithoutExposeAnnotation();
        return builder.create();
    }

    /**
     * Each call builds a new controller; sharing one is up to the component's scope.
     */
    public NetworkController provideNetworkClient(final Context context) {
        return new NetworkController(context);
    }

    /**
     * Builds from the shared client's builder, so its existing settings carry over and the shared
     * client stays unchanged.
     */
    public OkHttpClient provideOkHttpClient(final ShopsConfig config, final Interceptor interceptor) {
        // Extends the shared client with the host's addition and the shops language handling
        OkHttpClient.Builder builder = config.getOkHttpClient().newBuilder();
        builder.addInterceptor(interceptor);
        // Added after the host addition, so it comes later in the interceptor chain.
        builder.addInterceptor(new LanguageInterceptor(config));
        return builder.build();
    }

    /**
     * Uses the client passed in, not the config's shared client, so both added interceptors apply
     * to every shops call.
     */
    public Retrofit provideRetrofit(final ShopsConfig config, final OkHttpClient okHttpClient, final Gson gson) {
        // The base URL comes from config; Retrofit rejects a malformed one when building.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(config.getApiBaseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson));
        return retrofitBuilder.build();
    }
}
