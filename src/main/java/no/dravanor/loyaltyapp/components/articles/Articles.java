/*
 * Immutable holder that the app fills once with the article category source, the drawer factory
 * and the article tracker; the article screens read them back through the getters.
 */
package no.dravanor.loyaltyapp.components.articles;

import app.tracking.api.ArticleTracker;

import no.dravanor.loyaltyapp.components.articles.domain.ArticleCategoryProvider;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * What the article screens get from the app: where the articles come from, the drawer and the
 * analytics.
 */
public final class Articles {

    private final ArticleCategoryProvider categoryProvider;
    private final NavigationDelegateFactory navigationDelegateFactory;
    private final ArticleTracker analytics;

    /**
     * Arguments are stored as given, with no null checks, so a getter returns null if null was
     * passed.
     */
    public Articles(ArticleCategoryProvider categoryProvider, NavigationDelegateFactory navigationDelegateFactory, ArticleTracker analytics) {
        this.categoryProvider = categoryProvider;
        this.navigationDelegateFactory = navigationDelegateFactory;
        this.analytics = analytics;
    }

    public ArticleCategoryProvider getCategoryProvider() {
        return categoryProvider;
    }

    public NavigationDelegateFactory getNavigationDelegateFactory() {
        return navigationDelegateFactory;
    }

    public ArticleTracker getAnalytics() {
        return analytics;
    }
}
