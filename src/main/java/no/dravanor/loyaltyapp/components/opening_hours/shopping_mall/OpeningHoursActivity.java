/*
 * Screen that shows the shopping mall's opening hours as a grouped list, built on Mosby's loading,
 * content and error activity. Before super.onCreate it builds a Dagger component, which injects
 * its collaborators and later supplies the presenter. Each onResume asks the presenter to load,
 * and the presenter pushes groups back through setData, which passes them to the adapter together
 * with the configured exceptional shops. A new intent clears the repository cache first, while
 * menu handling and navigation drawer state go to injected delegates.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import javax.inject.Inject;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceActivity;
import app.main.DividerDecoration;
import app.openinghours.R;
import app.main.Scrapper;
import app.openinghours.di.OpeningHoursComponentProvider;
import app.openinghours.di.component.DaggerOpeningHoursComponent;
import app.openinghours.di.component.OpeningHoursComponent;
import app.openinghours.di.module.OpeningHoursModule;
import kotlin.jvm.internal.Intrinsics;

public final class OpeningHoursActivity extends MvpLceActivity<RecyclerView, List<? extends OpeningHoursGroup>, OpeningHoursView, OpeningHoursPresenter> implements OpeningHoursView {
    /**
     * These fields are filled by initComponent through component.inject; the getters below throw
     * if a field is read before that.
     */
    @Inject
    public NavigationDelegate navigationDelegate;
    @Inject
    public ErrorTextProvider errorMessageFactory;
    @Inject
    public OpeningHoursAdapter openingHoursAdapter;
    @Inject
    public Scrapper config;
    @Inject
    public RightOptionsMenuHandler rightOptionsMenuHandler;

    /**
     * Set once in initComponent and required by createPresenter.
     */
    private OpeningHoursComponent component;

    @Override
    protected void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // Wrapping with ViewPump lets its interceptors act on the views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because the Mosby base creates the presenter there
        // through createPresenter, which throws while component is unset.
        initComponent();
        super.onCreate(savedInstanceState);
        getNavigationDelegate().setContentLayout(R.layout.activity_opening_hours);
        getNavigationDelegate().setupToolbar(R.id.toolbar);
        getNavigationDelegate().setCheckedItem(R.id.nav_opening_hours);

        // Runs after setContentLayout because contentView is only expected to exist once the
        // layout is in place; if it is still null, the list setup is skipped.
        setupRecyclerView();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.opening_hours);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNavigationDelegate().onResume();

        // Reloads on every resume, including the first one after onCreate; loadData does not use
        // pullToRefresh.
        loadData(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        setIntent(intent);

        // Android calls onResume after onNewIntent, so the cache is emptied before the load that
        // onResume starts.
        getPresenter().clearCache();

        RecyclerView view = contentView;
        if (view != null) {
            view.setAdapter(getOpeningHoursAdapter());
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.opening_hours);
        }
    }

    /**
     * fullScreen is ignored, so inline and full-screen errors get the same text from the provider.
     */
    @Override
    protected String getErrorMessage(Throwable throwable, boolean fullScreen) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");

        String message = getErrorMessageFactory().getErrorMessage(throwable);
        Intrinsics.checkNotNullExpressionValue(message, "errorMessageFactory.getMessage(throwable)");
        return message;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        RightOptionsMenuHandler menuHandler = getRightOptionsMenuHandler();
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");

        return menuHandler.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Handlers are tried in order, and the first one that returns true stops the chain: the
        // injected menu handler, then the navigation delegate, then the default.
        return getRightOptionsMenuHandler().onOptionsItemSelected(item, this) || getNavigationDelegate().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * The Mosby base calls this during onCreate; the presenter comes from the Dagger component, so
     * it exists only after initComponent has run.
     */
    @Override
    public OpeningHoursPresenter createPresenter() {
        OpeningHoursComponent openingHoursComponent = component;
        if (openingHoursComponent != null) {
            OpeningHoursPresenter presenter = openingHoursComponent.getPresenter();
            Intrinsics.checkNotNullExpressionValue(presenter, "component.presenter()");
            return presenter;
        } else {
            // Intrinsics.throwUninitializedPropertyAccessException throws, so createPresenter
            // fails if it is called before initComponent.
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Each call subscribes anew and also sends a tracking event through the presenter.
        getPresenter().loadOpeningHours();
    }

    @Override
    public void setData(List<? extends OpeningHoursGroup> data) {
        Intrinsics.checkNotNullParameter(data, "groups");
        // The adapter receives the exceptional shops from config alongside the groups built from
        // the response.
        getOpeningHoursAdapter().setGroups(data, getConfig().getExceptionalShops());
    }

    /**
     * Each getter returns its injected field, or throws UninitializedPropertyAccessException if
     * injection has not yet run.
     */
    public final Scrapper getConfig() {
        Scrapper scrapper = config;
        if (scrapper != null) {
            return scrapper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("config");
        throw null;
    }

    public final ErrorTextProvider getErrorMessageFactory() {
        ErrorTextProvider factory = errorMessageFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("errorMessageFactory");
        throw null;
    }

    public final NavigationDelegate getNavigationDelegate() {
        NavigationDelegate delegate = navigationDelegate;
        if (delegate != null) {
            return delegate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationDelegate");
        throw null;
    }

    public final OpeningHoursAdapter getOpeningHoursAdapter() {
        OpeningHoursAdapter adapter = openingHoursAdapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("openingHoursAdapter");
        throw null;
    }

    public final RightOptionsMenuHandler getRightOptionsMenuHandler() {
        RightOptionsMenuHandler menuHandler = rightOptionsMenuHandler;
        if (menuHandler != null) {
            return menuHandler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rightOptionsMenuHandler");
        throw null;
    }

    private void setupRecyclerView() {
        RecyclerView view = contentView;
        if (view != null) {
            // A vertical list with dividers between rows, bound to the same injected adapter that
            // setData fills and onNewIntent reattaches.
            view.setLayoutManager(new LinearLayoutManager(this));
            view.setAdapter(getOpeningHoursAdapter());
            view.addItemDecoration(new DividerDecoration(this));
        }
    }

    private void initComponent() {
        DaggerOpeningHoursComponent.Builder builder = DaggerOpeningHoursComponent.builder();

        // The component depends on the application-level component and on a module that receives
        // this activity.
        builder.setDependencies(OpeningHoursComponentProvider.getComponent(getApplication()));
        builder.setModule(new OpeningHoursModule(this));
        component = builder.build();
        Intrinsics.checkNotNullExpressionValue(component, "builder()\n            .a\u2026is))\n            .build()");
        // Injects the five @Inject fields, so every getter call must come after this line.
        component.inject(this);
    }
}
