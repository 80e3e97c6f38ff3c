package no.dravanor.loyaltyapp.components.articles.domain;

import java.util.List;

import retrofit2.Response;

/**
 * Loads the article categories of a type (e.g. "news"); HTTP errors come as an unsuccessful
 * Response.
 */
public interface ArticleCategoryProvider {

    /**
     * The caller picks the threads; the list screen subscribes on IO threads.
     */
    rx.Observable<Response<List<ArticleCategory>>> getCategories(String categoryType);
}
