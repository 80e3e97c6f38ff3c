/*
 * Adapts the loyalty scraper endpoint to the category-provider interface. A successful response's
 * single category body becomes a one-element list carrying the original headers. A failed response
 * is rebuilt as an error with the same status code and error body. The categoryType argument is
 * ignored.
 */
package no.dravanor.loyaltyapp.components.articles.api.scrapper_loyalty;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.domain.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.domain.ArticleCategoryProvider;

import retrofit2.Response;

public class ScraperLoyaltyCategoryProvider implements ArticleCategoryProvider {

    private final ScraperLoyaltyApi api;

    public ScraperLoyaltyCategoryProvider(ScraperLoyaltyApi api) {
        this.api = api;
    }

    @Override
    public rx.Observable<Response<List<ArticleCategory>>> getCategories(String categoryType) {

        // Each upstream response maps to exactly one converted response through Observable.just.
        // Failures delivered as onError, such as network errors, pass through flatMap without
        // conversion.
        return api.getArticles().flatMap(response -> {
            final Response<List<ArticleCategory>> result;
            if (response.isSuccessful()) {
                final List<ArticleCategory> categories = new ArrayList<>();
                categories.add(response.body());

                result = Response.success(categories, response.headers());
            } else {
                result = Response.error(response.code(), response.errorBody());
            }
            return rx.Observable.just(result);
        });
    }

}
