/*
 * Screens call setContentLayout first, since it builds the drawer and the views that setupToolbar
 * looks up, then setupToolbar, and onResume on each return. The delegate keeps the entry list it
 * last put in the menu, so a drawer click on menu id n maps back to entry n - 1 of that same list,
 * and checkedItem survives each rebuild of the menu.
 */
package shared.core.app.common.navigation.main.delegate;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zenronix.loyaltyapp.galeria_mosty.R;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import platform.loyalty.sdk.core.common.android.navigation.NavigationAction;
import platform.loyalty.sdk.core.common.android.navigation.provider.NavigationActionProvider;

/**
 * Hosts a screen's layout inside the navigation drawer and runs its toolbar: top-level screens get
 * the drawer button, the others the up button. The drawer lists the entries of the current login
 * scope; an entry that requires login opens the login entry while nobody is logged in.
 */
public class NavigationDelegate {
    private final AppCompatActivity activity;
    private final NavigationActionProvider actionProvider;
    private final AuthProvider sessionProvider;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    private List<NavigationAction> actions;
    /**
     * Menu id to keep checked across rebuilds; 0 means none, and no built item uses it.
     */
    private int checkedItem;

    public NavigationDelegate(AppCompatActivity activity, NavigationActionProvider actionProvider, AuthProvider sessionProvider) {
        this.activity = activity;
        this.actionProvider = actionProvider;
        this.sessionProvider = sessionProvider;
    }

    public void setContentLayout(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent because it becomes the whole content view, with the screen's
        // own layout placed inside it.
        drawerLayout = (DrawerLayout) inflater.inflate(R.layout.navigation_drawer, null);
        ViewGroup content = drawerLayout.findViewById(R.id.navigation_content);
        inflater.inflate(layoutId, content, true);
        navigationView = drawerLayout.findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        activity.setContentView(drawerLayout);
        // Runs only after navigationView is set, since showActions returns early without it.
        showActions();
    }

    public void setupToolbar(int toolbarId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // Asks the provider anew rather than using the stored list; null when this screen is not
        // among the current entries, which gives it the up button.
        NavigationAction current = currentAction();
        if (current != null && current.getTitle() != 0) {
            actionBar.setTitle(current.getTitle());
        }
        // drawerLayout is null when setContentLayout was not called first, and then the up button
        // is used.
        if (drawerLayout != null && current != null && current.isTopLevel()) {
            drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setCheckedItem(int itemId) {
        checkedItem = itemId;
        // The id may not be in the menu yet; it is still stored so showActions can check it once
        // the item exists.
        if (navigationView != null && navigationView.getMenu().findItem(itemId) != null) {
            navigationView.setCheckedItem(itemId);
        }
    }

    /**
     * The login scope may have changed while the screen was away, so the entries are listed again.
     */
    public void onResume() {
        showActions();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        // A drawer toggle exists only on top-level screens, so the home button opens or closes the
        // drawer there and closes the screen elsewhere.
        if (drawerToggle != null) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        } else {
            activity.finish();
        }
        return true;
    }

    private void showActions() {
        if (navigationView == null) {
            return;
        }
        actions = actionProvider.getActions(activity);
        Menu menu = navigationView.getMenu();
        menu.clear();
        for (int i = 0; i < actions.size(); i++) {
            NavigationAction action = actions.get(i);
            // Ids are position + 1, e.g. the third entry gets id 3, which keeps 0 free; the order
            // argument keeps the provider's order.
            MenuItem item = menu.add(Menu.NONE, i + 1, i, action.getTitle());
            if (action.getIcon() != 0) {
                item.setIcon(action.getIcon());
            }
            item.setCheckable(true);
            // Exact class match, so a subclass of the entry's screen is not marked.
            item.setChecked(action.getActivityClass() == activity.getClass());
        }
        // menu.clear dropped the earlier check, so it is set again.
        if (checkedItem != 0) {
            setCheckedItem(checkedItem);
        }
    }

    private NavigationAction currentAction() {
        for (NavigationAction action : actionProvider.getActions(activity)) {
            if (action.getActivityClass() == activity.getClass()) {
                return action;
            }
        }
        return null;
    }

    private boolean onDrawerItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        // Reverses the id scheme of showActions; actions and the menu are replaced together, so
        // the index matches the clicked item.
        NavigationAction action = actions.get(item.getItemId() - 1);
        if (action.getActivityClass() == activity.getClass()) {
            return true;
        }
        // Without a session the entry is swapped for the login entry; the loop keeps the last
        // TYPE_LOGIN entry of the current list, and if there is none the originally chosen screen
        // opens.
        if (action.isRequiresLogin() && sessionProvider.getSession() == null) {
            for (NavigationAction login : actions) {
                if (login.getType() == NavigationAction.TYPE_LOGIN) {
                    action = login;
                }
            }
        }
        activity.startActivity(new Intent(activity, action.getActivityClass()));
        return true;
    }
}
