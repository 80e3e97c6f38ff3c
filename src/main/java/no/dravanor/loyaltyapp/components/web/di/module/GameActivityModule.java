/*
 * Supplies per-screen objects for the games graph: a navigation delegate bound to the screen, a
 * Retrofit GameApi built from the web config's base URL and HTTP client, and a GameInteractor that
 * pairs that API with the config's session source. Each method builds a new object per call, and
 * any sharing is left to the component.
 */
package no.dravanor.loyaltyapp.components.web.di.module;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import no.dravanor.loyaltyapp.components.web.WebConfig;
import no.dravanor.loyaltyapp.components.web.game.api.GameApi;
import no.dravanor.loyaltyapp.components.web.interactor.game.GameInteractor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * What a games screen gives its graph: itself; and the games API it reaches through the app's
 * client.
 */
public final class GameActivityModule {

    private final AppCompatActivity activity;

    public GameActivityModule(Activity activity) {
        // The cast throws ClassCastException at construction if the activity is not an
        // AppCompatActivity, rather than later when the delegate is created.
        this.activity = (AppCompatActivity) activity;
    }

    public NavigationDelegate provideNavigationDelegate(WebConfig config) {
        return config.getNavigationDelegateFactory().create(activity);
    }

    public GameApi provideGameApi(WebConfig config) {
        // Uses the RxJava 2 call adapter, which matches the io.reactivex Observable that
        // GameInteractor returns.
        return new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(config.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(GameApi.class);
    }

    public GameInteractor provideGameInteractor(GameApi api, WebConfig config) {
        return new GameInteractor(api, config.getAuthProvider());
    }
}
