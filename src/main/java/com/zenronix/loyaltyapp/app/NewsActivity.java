/*
 * Shows article categories of the "news" type, with its empty-state text taken from a string
 * resource.
 */
package com.zenronix.loyaltyapp.app;

import com.zenronix.loyaltyapp.galeria_mosty.R;

import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity;

public final class NewsActivity extends ArticleCategoriesActivity {
    @Override
    protected String getEmptyText() {
        return getString(R.string.article_categories_empty);
    }

    @Override
    protected String getCategoryType() {
        return "news";
    }
}
