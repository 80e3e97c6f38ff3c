/*
 * Builds the offers grid screen and leaves every decision to OffersPresenter, which answers
 * through the OffersListView callbacks. onCreate injects the fields and wires a RecyclerView with
 * a grid layout, an OffersAdapter and an EndlessScrollListener that asks the presenter for the
 * next page. It then applies any link in the intent, attaches itself and starts loading filters
 * and offers. The presenter switches between the loading, list, empty and error layouts and sets
 * the liked mark and column count, while menu actions and card taps go back to the presenter.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import kotlin.Unit;

import app.loyalty.android.components.offers.OfferInjector;
import app.loyalty.android.components.offers.di.AppDependencies;
import app.loyalty.android.components.offers.di.component.ComponentFactory;
import app.loyalty.android.components.offers.di.component.OffersComponent;
import app.loyalty.android.components.offers.di.module.ActivityModule;

import no.dravanor.loyaltyapp.components.offers.R;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.tools.EndlessScrollListener;
import no.dravanor.loyaltyapp.components.offers.tools.FiltersDialogLauncher;
import no.dravanor.loyaltyapp.components.offers.tools.SpacingItemDecoration;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapper;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersDialogs;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * The offers list (the drawer's offers entry): a grid of offer cards, loaded page by page, with
 * the tag and shop filters and the liked filter. A card opens the offer (CarbonActivity). Opened by
 * an offers link, it takes the link's filters, or opens the linked offer.
 */
public final class OffersActivity extends AppCompatActivity implements OffersListView, FiltersDialogs.Host {

    /**
     * Injected fields; they stay null until component.inject runs near the top of onCreate.
     */
    public NavigationDelegate navigationDelegate;
    public OffersPresenter presenter;
    public FiltersManager filtersManager;
    public OfferDisplayMapper displayMapper;

    private OffersComponent component;
    private RecyclerView list;
    private ProgressBar progress;
    private TextView message;
    private OffersAdapter adapter;
    private GridLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    /**
     * Mirrors the presenter's liked filter and is set only through setLikedFilter; it drives the
     * menu check mark, the empty-list text and the toggle requested when the menu item is tapped.
     */
    private boolean likedOnly;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ComponentFactory.Builder builder = ComponentFactory.builder();
        builder.dependencies(AppDependencies.INSTANCE.provide(getApplication()));
        builder.activityModule(new ActivityModule(this));
        component = builder.build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        navigationDelegate.setContentLayout(R.layout.offers_activity);
        navigationDelegate.setupToolbar(R.id.toolbar);

        list = findViewById(R.id.offers_list);
        progress = findViewById(R.id.offers_progress);
        message = findViewById(R.id.offers_message);
        // The grid starts with two columns; attachListView later applies the saved column count
        // through setGridSize.
        layoutManager = new GridLayoutManager(this, 2);
        // Taps go through the presenter so that the click is tracked and stored before openOffer
        // is called back.
        adapter = new OffersAdapter(displayMapper, (offer, position) -> presenter.onOfferClicked(offer, position));
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addItemDecoration(new SpacingItemDecoration(this, R.dimen.offers_grid_spacing));
        // The listener takes a Kotlin function that returns Unit, so this Java lambda has to
        // return Unit.INSTANCE explicitly.
        scrollListener = new EndlessScrollListener(() -> {
            presenter.loadMore();
            return Unit.INSTANCE;
        });
        list.addOnScrollListener(scrollListener);

        // The link is applied before attachListView and loadOffers, so its collection, tag and
        // shop filters are already in the FiltersManager when the collection view is tracked and
        // the first page is requested.
        int linkedOfferId = presenter.applyDeepLink(getIntent().getData());
        presenter.attachListView(this);
        presenter.loadFilters();
        presenter.loadOffers();
        // The linked offer opens only on a fresh start; after a recreation savedInstanceState is
        // non-null, so the offer is not opened a second time. Position -1 means there is no shared
        // image.
        if (savedInstanceState == null && linkedOfferId != 0) {
            openOffer(linkedOfferId, -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.onResume();
        // Each resume asks the presenter to send the offer clicks stored on the device.
        presenter.onListResume();
    }

    @Override
    protected void onDestroy() {
        // Detaching clears both of the presenter's views and disposes its requests, so late
        // answers never reach this destroyed activity.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.offers_list_menu, menu);
        // The check mark follows likedOnly; setLikedFilter calls invalidateOptionsMenu, so this
        // method runs again after each change.
        menu.findItem(R.id.offers_menu_liked).setChecked(likedOnly);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.offers_menu_filters) {
            FiltersDialogLauncher.instance.showFiltersDialog(this);
            return true;
        } else if (id == R.id.offers_menu_liked) {
            // Asks for the opposite of the current state. The presenter confirms the change
            // through setLikedFilter, or resets the mark to false and sends a guest to log in.
            presenter.setLikedFilter(!likedOnly);
            return true;
        } else if (id == R.id.offers_menu_grid) {
            presenter.toggleGridSize();
            return true;
        }
        // The navigation delegate gets unhandled items first, and the default handling runs only
        // if the delegate returns false.
        return navigationDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public FiltersManager getFiltersManager() {
        return filtersManager;
    }

    @Override
    public void onFiltersChanged() {
        // The filters dialog calls this after a change; the presenter tracks it and reloads from
        // page 1.
        presenter.onFiltersChanged();
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
        message.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
    }

    @Override
    public void showOffers(List<OfferRRO> offers, boolean append) {
        adapter.setOffers(offers, append);
        progress.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // The cards are cleared so the list no longer holds offers from the previous filters.
        adapter.setOffers(java.util.Collections.<OfferRRO>emptyList(), false);
        // A different text shows when only liked offers were requested.
        showMessage(likedOnly ? R.string.offers_list_no_liked : R.string.offers_list_empty);
    }

    @Override
    public void showError() {
        showMessage(R.string.offers_list_error);
    }

    private void showMessage(int text) {
        message.setText(text);
        progress.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
    }

    @Override
    public void enableLoadMore() {
        // Re-arms the scroll listener; the presenter calls this only after a full page has come
        // back or a next-page request has failed.
        scrollListener.enableLoadMore();
    }

    @Override
    public void setLikedFilter(boolean likedOnly) {
        this.likedOnly = likedOnly;
        invalidateOptionsMenu();
    }

    @Override
    public void setGridSize(int columns) {
        // Changes the column count in place without reloading; the presenter switches between 1
        // and 2.
        layoutManager.setSpanCount(columns);
    }

    @Override
    public void openOffer(int offerId, int position) {
        Intent intent = new Intent(this, CarbonActivity.class);
        intent.putExtra(ActivityModule.EXTRA_OFFER_ID, offerId);
        // A position below 0, or a card scrolled out of view so that no holder is bound, leads to
        // a plain start without the shared-element animation.
        RecyclerView.ViewHolder holder = position < 0 ? null : list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            startActivity(intent);
            return;
        }
        View image = holder.itemView.findViewById(R.id.offers_item_image);
        // The extra tells the offer screen to expect a shared image; the transition name is the
        // offer id, the same name OffersAdapter gives each card image.
        intent.putExtra(OfferInjector.EXTRA_SHARED_IMAGE, true);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, image, String.valueOf(offerId)).toBundle());
    }
}
