/*
 * Android screen that lists shops in a fast-scroll RecyclerView, with search, category and
 * favourites filters. Dependencies come from a Dagger component built once from the application's
 * shop component, and the presenter is taken from that component. Actions from the adapter and the
 * search controller go to ShopsMvpPresenter. The presenter answers through the ShopView methods to
 * update the adapter, open a shop's contact dialog or dial a number. The search query survives
 * recreation through the saved-instance bundle. The locale is reapplied in onCreate and on every
 * resume, and each resume also reloads the shops.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.l4digital.fastscroll.FastScrollRecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceActivity;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import core.lib.android.common.ui.helpers.KeyboardHelper;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.shops.injection.ShopComponentFactory;
import no.dravanor.loyaltyapp.components.shops.injection.component.DaggerShopActivityComponent;
import no.dravanor.loyaltyapp.components.shops.injection.component.ShopActivityComponent;
import no.dravanor.loyaltyapp.components.shops.di.ActivityModule;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.contact.ContactOptionsDialog;

public class ShopCollectionActivity extends MvpLceActivity implements ShopView, ShopListAdapter.ShopListener, ShopSearchController.SearchListener {

    @Inject
    ShopListAdapter adapter;
    @Inject
    ContactOptionsDialog contactOptionsDialog;
    @Inject
    PhoneNumberFormatter phoneFormatter;
    @Inject
    ErrorTextProvider errorMapper;

    @Inject
    ShopsConfig shopsConfig;

    @Inject
    Locale locale;

    @Inject
    RightOptionsMenuHandler optionsMenuHelper;

    @Inject
    NavigationDelegate navigationDelegate;

    /**
     * Built on the first injectDependencies call and reused after that, so later injections share
     * the same object graph.
     */
    private ShopActivityComponent component;

    /**
     * Created in onCreate; onDestroy, onNewIntent and the menu and state callbacks dereference it
     * without a null check.
     */
    private ShopSearchController searchController;

    /**
     * Sets the injected locale as the JVM default and writes it into the resources configuration
     * through updateConfiguration, so resources resolved afterwards use that locale.
     */
    private void applyLocale() {
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        createConfigurationContext(config);
    }

    @Override
    public void onSearchQuery(String query) {
        ((ShopsMvpPresenter) getPresenter()).searchShops(query);
    }

    @Override
    public void onSearchClosed() {
        ((ShopsMvpPresenter) getPresenter()).resetFilters();
    }

    @Override
    public void onFavouritesOnlyChanged(boolean favouritesOnly) {
        ((ShopsMvpPresenter) getPresenter()).setFavouritesOnly(favouritesOnly);
    }

    @Override
    public void onShopOpened(String id) {
        ((ShopsMvpPresenter) getPresenter()).openShop(id);
    }

    @Override
    public void showShopList(List<Shop> shops) {
        // The adapter is set again only when contentView holds a different adapter or none, which
        // avoids resetting the list's views on every update.
        if (!adapter.equals(((RecyclerView) contentView).getAdapter()))
            ((RecyclerView) contentView).setAdapter(adapter);
        adapter.submitShops(shops);
    }

    @Override
    protected String getErrorMessage(Throwable throwable, boolean displayDetails) {
        // Error text depends only on the throwable, as mapped by the injected ErrorTextProvider.
        return errorMapper.getErrorMessage(throwable);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump so that view inflation in this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * The first load and a refresh behave the same: both ask the presenter to load the shops.
     */
    @Override
    public void loadData(boolean refresh) {
        ((ShopsMvpPresenter) getPresenter()).loadShops();
    }

    @Override
    public ShopsMvpPresenter createPresenter() {
        return component.getShopPresenter();
    }

    @Override
    public void reloadShops() {
        ((ShopsMvpPresenter) getPresenter()).loadShops();
    }

    protected void injectDependencies() {
        if (component == null) {
            component =
                    DaggerShopActivityComponent.builder().setParentComponent(ShopComponentFactory.getComponent(getApplication())).setActivityModule(new ActivityModule(this)).build();
        }
        component.inject(this);
    }

    @Override
    public void onShopFavouriteChanged(String id, boolean favourite) {
        ((ShopsMvpPresenter) getPresenter()).setFavourite(id, favourite);
    }

    /**
     * Turns on fast scroll, rebuilds the category filters from the full list, then submits the
     * shops. It sets this activity as the adapter's listener again on every call.
     */
    public void setData(List<Shop> shops) {
        ((FastScrollRecyclerView) contentView).setFastScrollEnabled(true);
        adapter.updateCategories(shops);
        adapter.submitShops(shops);
        adapter.setListener(this);
    }

    @Override
    public void openShop(Shop shop) {
        // The soft keyboard is hidden before the contact dialog opens. If show throws
        // IllegalArgumentException, the stack trace is printed and no dialog appears.
        KeyboardHelper.hide(contentView);
        try {
            contactOptionsDialog.show(shop, this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Builds a tel: URI from the formatted number. ACTION_DIAL only opens the dialer with the
        // number filled in, so no call permission is needed.
        Uri data = Uri.fromParts("tel", phoneFormatter.formatPhoneNumber(phoneNumber), null);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void showFavourite(String shopId, Boolean favourite) {
        adapter.setFavourite(shopId, favourite);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must happen before super.onCreate, because createPresenter() reads the
        // component and fails while it is still null.
        injectDependencies();
        super.onCreate(savedInstanceState);
        // Applied before the layout is set, so the views inflated next resolve resources with the
        // injected locale.
        applyLocale();
        navigationDelegate.setContentLayout(R.layout.activity_shop_collection);
        navigationDelegate.setupToolbar(R.id.toolbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchController = new ShopSearchController();
        searchController.setListener(this);
        searchController.setToolbar(toolbar);
        searchController.setAnimateToolbar(shopsConfig.isShouldTintSearchViewBackground());
        ((RecyclerView) contentView).setAdapter(adapter);
        ((RecyclerView) contentView).addItemDecoration(new ShopDividerDecoration(this));
        ((RecyclerView) contentView).setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared handler adds its items first, then the shop menu is inflated into the same
        // Menu.
        optionsMenuHelper.onCreateOptionsMenu(menu, getMenuInflater());
        getMenuInflater().inflate(R.menu.menu_shops, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the controller's reference to this activity once teardown has run, so no further
        // search callbacks reach it.
        searchController.setListener(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new one. The code then
        // clears the query, rebuilds the menu, drops the presenter's cache and reattaches the
        // adapter. The reload itself happens in onResume, which runs after onNewIntent.
        setIntent(intent);
        searchController.resetQuery();
        invalidateOptionsMenu();
        ((ShopsMvpPresenter) getPresenter()).clearCache();
        ((RecyclerView) contentView).setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stops at the first handler that consumes the item: the options menu handler, then the
        // navigation delegate, then the default handling.
        return optionsMenuHelper.onOptionsItemSelected(item, this) || navigationDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs every time the menu is prepared, including after invalidateOptionsMenu, so the
        // search view is set up on the current menu.
        searchController.setupSearchView(menu);
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the key written in onSaveInstanceState; it is null when nothing was saved. The
        // query is passed as pending rather than applied at once.
        String query = savedInstanceState.getString("query");
        searchController.setPendingQuery(query);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLocale();
        navigationDelegate.onResume();
        // Shops reload on every resume, not only the first, so returning to the screen refreshes
        // the list.
        loadData(false);
        getSupportActionBar().setTitle(R.string.shops_title);
        searchController.hideToolbar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onRestoreInstanceState reads.
        outState.putString("query", searchController.getQuery());
    }

    @Override
    public void showFavouritesOnly(boolean favouritesOnly) {
        adapter.setFavouritesOnly(favouritesOnly);
    }

    // Untyped entry point of the view interface; forwards to the typed overload.
    @Override
    public void setData(Object data) {
        setData((List) data);
    }

    @Override
    public void onCategoriesChanged(List<String> categories) {
        ((ShopsMvpPresenter) getPresenter()).filterByCategories(categories);
    }
}
