/*
 * Drives the toolbar search for the shop list. It acts as the SearchView's query listener and the
 * menu item's expand/collapse listener, keeps the last submitted query, and forwards submits and
 * closes to a SearchListener. Requests made before the menu exists, a query to restore or a
 * collapse, are stored as pending and applied the next time setupSearchView runs.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import no.dravanor.loyaltyapp.components.shops.ui.ColorAnimator;

public class ShopSearchController implements SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener {
    private String query;
    private SearchListener listener;
    private String pendingQuery;
    private boolean collapsePending;
    private boolean animateToolbar;
    private Toolbar toolbar;

    public ShopSearchController() {
        this.query = null;
        this.pendingQuery = null;
        this.collapsePending = false;
        this.animateToolbar = true;
    }

    public String getQuery() {
        return this.query;
    }

    public void setupSearchView(Menu menu) {
        MenuItem searchMenuItem = menu.findItem(ViewIds.searchMenuItemId);
        SearchView searchView = (SearchView)searchMenuItem.getActionView();
        ImageView icon = searchView.findViewById(ViewIds.searchIconId);
        icon.setImageResource(ShopsDrawables.searchIconDrawable);
        // A pending collapse is applied before this controller becomes the item's expand listener,
        // so on a fresh item it does not call back into onMenuItemActionCollapse.
        if (this.collapsePending) {
            searchMenuItem.collapseActionView();
            this.collapsePending = false;
        }

        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, this);
        // Restoring runs after the listeners are attached, so expanding goes through
        // onMenuItemActionExpand. Passing false to setQuery fills the field without submitting it.
        if (this.pendingQuery != null) {
            searchMenuItem.expandActionView();
            searchView.setQuery(this.pendingQuery, false);
            this.pendingQuery = null;
        }

    }

    public void hideToolbar() {
        if (this.animateToolbar) {
            ColorAnimator.fadeBackgroundOut(this.toolbar, 250);
        }

    }

    public void resetQuery() {
        // This only flags the collapse; the menu item itself is collapsed on the next
        // setupSearchView.
        this.collapsePending = true;
        this.query = null;
    }

    public void setPendingQuery(String pendingQuery) {
        this.pendingQuery = pendingQuery;
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setAnimateToolbar(boolean animateToolbar) {
        this.animateToolbar = animateToolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        this.resetQuery();
        if (this.listener != null) {
            this.listener.onSearchClosed();
        }

        if (this.animateToolbar) {
            ColorAnimator.fadeBackgroundOut(this.toolbar, 250);
        }

        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        if (this.animateToolbar) {
            ColorAnimator.fadeBackgroundIn(this.toolbar, 250);
        }

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's default handling, so only submits
        // reach the listener.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The submitted text is kept so that getQuery returns it until a collapse or resetQuery
        // clears it.
        this.query = query;
        if (this.listener != null) {
            this.listener.onSearchQuery(query);
        }

        return true;
    }

    public interface SearchListener {
        void onSearchQuery(String query);

        void onSearchClosed();
    }
}
