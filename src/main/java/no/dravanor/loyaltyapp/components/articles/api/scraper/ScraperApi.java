/*
 * Retrofit endpoint that fetches "/api/news" as an Observable of the raw response holding one
 * scraper category.
 */
package no.dravanor.loyaltyapp.components.articles.api.scraper;

import no.dravanor.loyaltyapp.components.articles.api.scraper.rro.ArticleCategoryRRO;

import retrofit2.Response;
import retrofit2.http.GET;

public interface ScraperApi {

    @GET("/api/news")
    rx.Observable<Response<ArticleCategoryRRO>> getArticles();
}
