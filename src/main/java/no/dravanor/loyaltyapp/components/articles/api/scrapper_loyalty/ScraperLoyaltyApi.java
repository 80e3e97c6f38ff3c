/*
 * Retrofit endpoint that fetches "/mobile/news" as an Observable of the raw response, whose body
 * is the loyalty category with id, name and articles.
 */
package no.dravanor.loyaltyapp.components.articles.api.scrapper_loyalty;

import no.dravanor.loyaltyapp.components.articles.api.loyalty.rro.ArticleCategoryRRO;

import retrofit2.Response;
import retrofit2.http.GET;

public interface ScraperLoyaltyApi {

    @GET("/mobile/news")
    rx.Observable<Response<ArticleCategoryRRO>> getArticles();

}
