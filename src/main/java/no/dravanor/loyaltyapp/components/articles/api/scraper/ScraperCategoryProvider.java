/*
 * Adapts the scraper endpoint to the category-provider interface. Each successful response's
 * single category body is wrapped into a one-element list and keeps its headers. Error responses
 * are rebuilt with the same status code and error body. The categoryType argument is not used.
 */
package no.dravanor.loyaltyapp.components.articles.api.scraper;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.domain.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.domain.ArticleCategoryProvider;

import retrofit2.Response;

public class ScraperCategoryProvider implements ArticleCategoryProvider {

    private final ScraperApi scraperApi;

    public ScraperCategoryProvider(ScraperApi scraperApi) {
        this.scraperApi = scraperApi;
    }

    @Override
    public rx.Observable<Response<List<ArticleCategory>>> getCategories(final String categoryType) {
        return scraperApi.getArticles().flatMap(response -> {
            final Response<List<ArticleCategory>> result;
            if (response.isSuccessful()) {
                final List<ArticleCategory> categories = new ArrayList<>();
                // The list always holds exactly one element on success. That element is null when
                // Retrofit gives no body.
                categories.add(response.body());

                result = Response.success(categories, response.headers());
            } else {
                // The error path carries the original status code and error body but not the
                // original headers.
                result = Response.error(response.code(), response.errorBody());
            }
            return rx.Observable.just(result);
        });
    }
}
