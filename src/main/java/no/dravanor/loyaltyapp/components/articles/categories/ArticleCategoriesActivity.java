/*
 * Fetches the categories of the subclass's type off the main thread, then either lists their
 * articles or shows a single message in place of the list. The application object supplies the
 * config, which provides the tracker, the navigation delegate and the category provider. onCreate
 * must run before anything else touches these. Once loading has started, exactly one of progress,
 * message and list is visible; loadCategories, showCategories and showMessage switch between them.
 * A tap on a row in the adapter calls back into openArticle with the article and the category it
 * was listed under.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import app.tracking.api.ArticleTracker;

import no.dravanor.loyaltyapp.components.articles.Articles;
import no.dravanor.loyaltyapp.components.articles.ArticlesDependencies;
import no.dravanor.loyaltyapp.components.articles.R;
import no.dravanor.loyaltyapp.components.articles.domain.Article;
import no.dravanor.loyaltyapp.components.articles.domain.ArticleCategory;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * Lists the articles of one category type, grouped by category; an article opens its page. A
 * subclass names the type and the text shown when there are no articles.
 */
public abstract class ArticleCategoriesActivity extends AppCompatActivity {

    private NavigationDelegate navigationDelegate;
    private ArticleTracker analytics;
    private Articles articles;
    private ArticlesAdapter adapter;
    private RecyclerView list;
    private ProgressBar progress;
    private TextView message;
    /**
     * Held so onDestroy can cancel a load still in flight; otherwise the result would arrive on
     * the main thread and update the views of a destroyed screen.
     */
    private Subscription subscription;

    /**
     * Shown in the message view when the response succeeds but no category has any article.
     */
    protected abstract String getEmptyText();

    /**
     * Passed unchanged to the category provider to choose which categories to load.
     */
    protected abstract String getCategoryType();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must implement ArticlesDependencies; otherwise this cast throws and the
        // screen fails to open.
        articles = ((ArticlesDependencies) getApplication()).getArticlesConfig();
        analytics = articles.getAnalytics();
        navigationDelegate = articles.getNavigationDelegateFactory().create(this);
        // The content layout is set through the delegate before the findViewById calls below,
        // which would otherwise find no views.
        navigationDelegate.setContentLayout(R.layout.articles_categories_activity);
        navigationDelegate.setupToolbar(R.id.toolbar);

        list = findViewById(R.id.articles_list);
        progress = findViewById(R.id.articles_progress);
        message = findViewById(R.id.articles_message);
        // The adapter reports taps through openArticle and passes along the category the tapped
        // row belongs to.
        adapter = new ArticlesAdapter(this::openArticle);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        analytics.openArticleList();
        // Loading runs once per creation of the activity, so after a failed load the error text
        // stays until the activity is created again.
        loadCategories();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate stopped before loadCategories assigned it.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        analytics.flush();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation delegate gets the first chance at a menu item; only items it declines
        // fall through to the default handling.
        return navigationDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private void loadCategories() {
        progress.setVisibility(View.VISIBLE);
        message.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        // Work runs on the io scheduler and results come back on the main thread. A thrown error,
        // such as a failed connection, shows the same error text as an unsuccessful HTTP response
        // does in showCategories.
        subscription = articles.getCategoryProvider().getCategories(getCategoryType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategories, error -> showMessage(getString(R.string.articles_error)));
    }

    private void showCategories(Response<List<ArticleCategory>> response) {
        // An unsuccessful status and a missing body both lead to the error text, not the empty
        // text.
        if (!response.isSuccessful() || response.body() == null) {
            showMessage(getString(R.string.articles_error));
            return;
        }
        // Null categories and categories without articles are dropped, and a view is tracked for
        // each one kept. Example: a body of [A with two articles, B with none, null] keeps only A
        // and tracks one view. The adapter then gets a single category, which it lists without a
        // header. If nothing is kept, the subclass's empty text is shown instead of the error
        // text.
        List<ArticleCategory> categories = new ArrayList<>();
        for (ArticleCategory category : response.body()) {
            if (category != null && !category.getArticles().isEmpty()) {
                categories.add(category);
                analytics.viewArticleCategory(category.getId());
            }
        }
        if (categories.isEmpty()) {
            showMessage(getEmptyText());
            return;
        }
        adapter.setCategories(categories);
        progress.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    private void showMessage(String text) {
        message.setText(text);
        progress.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
    }

    private void openArticle(Article article, ArticleCategory category) {
        // Tracked before the URL check, so a tap on an article without a URL is still counted,
        // though nothing opens.
        analytics.openArticle(article.getId(), category.getId());
        if (article.getUrl() == null) {
            return;
        }
        try {
            // Opens the URL in whatever app handles ACTION_VIEW for it. If no app can, the error
            // message replaces the list.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getUrl())));
        } catch (ActivityNotFoundException e) {
            showMessage(getString(R.string.articles_error));
        }
    }
}
