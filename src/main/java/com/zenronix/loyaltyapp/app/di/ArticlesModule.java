package com.zenronix.loyaltyapp.app.di;

import app.deeplink.matching.DeepLinkResolver;
import app.tracking.impl.ArticleTrackerImpl;

import no.dravanor.loyaltyapp.components.articles.Articles;
import no.dravanor.loyaltyapp.components.articles.api.scrapper_loyalty.ApiKeyHeaderInterceptor;
import no.dravanor.loyaltyapp.components.articles.api.scrapper_loyalty.ScraperLoyaltyApi;
import no.dravanor.loyaltyapp.components.articles.api.scrapper_loyalty.ScraperLoyaltyCategoryProvider;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Builds the articles' config. The news come from the loyalty API (GET mobile/news with the app's
 * key in the X-Api-Key header), as the rest of the app's content.
 */
public final class ArticlesModule {

    /**
     * The session, navigators, operation host, logout operation and link resolver are not needed
     * by the article screens, whose content is public.
     */
    public Articles provideArticles(EventTracker eventTracker, AuthProvider authProvider, NavigationDelegateFactory navigationDelegateFactory, NavigatorFactory navigatorFactory, NavigatorFactory secondaryNavigatorFactory, OperationHost operationHost, PostLogoutOperation postLogoutOperation, OkHttpClient okHttpClient, DeepLinkResolver deepLinkResolver) {
        // Retrofit requires the base URL to end with a slash and rejects a null one, so a missing
        // or malformed api.base.url entry fails here. newBuilder shares the given client's
        // connection pool and dispatcher, and the key interceptor is added only to the copy,
        // leaving the shared client unchanged. Each call builds a new Retrofit instance.
        ScraperLoyaltyApi api = new Retrofit.Builder()
                .baseUrl(AppSettings.apiBaseUrl())
                .client(okHttpClient.newBuilder().addInterceptor(new ApiKeyHeaderInterceptor(ApiClientModule.API_KEY)).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ScraperLoyaltyApi.class);
        // Each call wraps the event tracker in a new ArticleTrackerImpl.
        return new Articles(new ScraperLoyaltyCategoryProvider(api), navigationDelegateFactory, new ArticleTrackerImpl(eventTracker));
    }
}
