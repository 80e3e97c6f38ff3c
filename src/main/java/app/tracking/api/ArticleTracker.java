/*
 * Declares the article analytics calls: opening one article, opening the article list, or viewing
 * a category.
 */
package app.tracking.api;

public interface ArticleTracker extends FlushableTracker {

    void openArticle(String articleId, String categoryId);

    void openArticleList();

    void viewArticleCategory(String categoryId);
}
