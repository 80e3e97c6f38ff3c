/*
 * Turns article calls into events on the injected EventTracker. Each method with ids builds an
 * EventProperties holding them under snake_case keys and sends it under a fixed colon-separated
 * name. openArticleList sends a bare event, and flush just forwards to the wrapped tracker.
 */
package app.tracking.impl;

import app.tracking.api.ArticleTracker;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

public final class ArticleTrackerImpl implements ArticleTracker {

    private final EventTracker tracker;

    public ArticleTrackerImpl(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void flush() {
        tracker.flush();
    }


    @Override
    public void openArticle(String articleId, String categoryId) {
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString("article_id", articleId);
        eventProperties.putString("category_id", categoryId);
        tracker.trackWithProperties("article:open", eventProperties);
    }


    @Override
    public void openArticleList() {
        // The plural name articles:open is distinct from the single-article article:open event.
        tracker.track("articles:open");
    }

    @Override
    public void viewArticleCategory(String categoryId) {
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString("category_id", categoryId);
        tracker.trackWithProperties("article_category:view", eventProperties);
    }
}
