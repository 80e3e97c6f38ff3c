package no.dravanor.loyaltyapp.components.articles;

/**
 * Implemented by the application that hosts the article screens.
 */
public interface ArticlesDependencies {

    /**
     * ArticleCategoriesActivity casts the Application to this type. The host application must
     * implement it.
     */
    Articles getArticlesConfig();
}
