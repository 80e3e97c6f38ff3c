/*
 * Gson-mapped category from the loyalty news payload, holding an id, a name and a list of article
 * records, exposed through the domain category interface. The id and name getters return the
 * stored values; the article list is copied into a fresh list typed as the domain article type.
 */
package no.dravanor.loyaltyapp.components.articles.api.loyalty.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.domain.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.domain.Article;

public class ArticleCategoryRRO implements ArticleCategory {

    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("articles")
    private final List<ArticleRRO> articles;

    public ArticleCategoryRRO(String id, String name,  List<ArticleRRO> articles) {
        this.id = id;
        this.name = name;
        this.articles = articles;
    }

    @Override
    public List<Article> getArticles() {
        // A null list, as Gson leaves it when the "articles" key is absent, yields an immutable
        // empty list. Otherwise a new ArrayList copy is returned, so callers that change it do not
        // touch the stored list.
        if (articles == null) return Collections.emptyList();
        return new ArrayList<Article>(articles);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
