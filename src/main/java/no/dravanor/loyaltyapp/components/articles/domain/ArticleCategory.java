package no.dravanor.loyaltyapp.components.articles.domain;

import java.util.List;

/**
 * A named group of articles.
 */
public interface ArticleCategory {

    /**
     * The list screen hides a category whose list is empty.
     */
    List<Article> getArticles();

    String getId();

    String getName();
}
