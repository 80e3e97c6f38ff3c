/*
 * Builds the version check's collaborators from the Application, which it casts to
 * VcsConfigProvider to read VcsConfig. provideApi turns that config into a Retrofit VcsApi, and
 * provideManager wraps the API with a NetworkController over the Application. provideUpdateState
 * hands out the process-wide VersionCheckStore, installing it first if startup has not. The module
 * caches nothing and builds anew on each call, so any reuse comes from the graph that calls it.
 */
package no.dravanor.loyaltyapp.components.vcs.di;

import android.app.Application;

import com.google.gson.Gson;

import app.tracking.api.UpdateTracker;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.vcs.VersionCheckStore;
import no.dravanor.loyaltyapp.components.vcs.VersionCheckState;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfigProvider;
import no.dravanor.loyaltyapp.components.vcs.VcsInitializer;
import no.dravanor.loyaltyapp.components.vcs.api.VcsApi;
import no.dravanor.loyaltyapp.components.vcs.api.VcsManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The version check's objects, built from the app's config.
 */
public final class VcsModule {

    private final Application application;

    private VcsModule(Application application) {
        this.application = application;
    }

    public static VcsModule create(Application application) {
        return new VcsModule(application);
    }

    public VcsConfig provideConfig() {
        // Throws ClassCastException if the Application does not implement VcsConfigProvider; each
        // call asks the Application again.
        return ((VcsConfigProvider) application).getConfig();
    }

    public VcsApi provideApi(VcsConfig config) {
        // Retrofit rejects a base URL whose path does not end in a slash, and
        // config.getApiBaseUrl() is passed in unchanged.
        return new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(config.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(VcsApi.class);
    }

    public VcsManager provideManager(VcsApi api, VcsConfig config) {
        return new VcsManager(new NetworkController(application), api, config);
    }

    /**
     * The state the app set up at start; set up here if that has not happened.
     */
    public VersionCheckState provideUpdateState() {
        // If the graph is used before VcsInitializer has run at startup, this installs the store
        // now so that the returned state is not null.
        if (VersionCheckStore.getInstance() == null) {
            VcsInitializer.initialize(application);
        }
        return VersionCheckStore.getInstance();
    }

    public UpdateTracker provideAnalytics(VcsConfig config) {
        return config.getAnalytics();
    }
}
