/*
 * Gson-mapped wrapper for the scraper payload, whose "news" array becomes the articles. The
 * payload carries no id or name, so both getters return fixed constants. The article list is
 * handed out as a new list typed as the domain article type.
 */
package no.dravanor.loyaltyapp.components.articles.api.scraper.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.domain.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.domain.Article;

public class ArticleCategoryRRO implements ArticleCategory {

    /**
     * Every instance reports these same two values, so categories from this source cannot be told
     * apart by id or name.
     */
    private static final String MISSING_ID = "not_implemented";
    private static final String NAME = "scraper";

    @Expose
    @SerializedName("news")
    private final List<ArticleRRO> articles;

    public ArticleCategoryRRO(List<ArticleRRO> articles) {
        this.articles = articles;
    }

    @Override
    public List<Article> getArticles() {
        // The list is null when the "news" key is absent, and an immutable empty list is returned
        // then.
        if (articles == null) return Collections.emptyList();
        return new ArrayList<Article>(articles);
    }

    @Override
    public String getId() {
        return MISSING_ID;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
