/*
 * Hosts the profile flow as a Mosby MVP activity with a restorable view state. initComponent
 * builds the Dagger component before super.onCreate, because the presenter comes from it. The
 * presenter then drives the screen through the ProfileView methods. Each of these switches the
 * visible views or fragments and records the step or display state in ProfileViewState, so it can
 * be replayed after recreation. Back presses and new intents return to personal details, and the
 * save and edit menu items follow flags that onPrepareOptionsMenu applies.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.hannesdorfmann.mosby3.mvp.lce.LceAnimator;
import com.hannesdorfmann.mosby3.mvp.viewstate.MvpViewStateActivity;
import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

import java.util.ArrayList;
import java.util.List;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import common.shared.android.ui.views.helpers.ProgressBarTint;
import core.lib.android.common.ui.helpers.KeyboardHelper;
import core.lib.android.common.ui.helpers.Toasts;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.Keys;
import no.dravanor.loyaltyapp.components.identity.LoginSetup;
import no.dravanor.loyaltyapp.components.identity.MenuRes;
import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.ViewIds;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerProfileComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;
import no.dravanor.loyaltyapp.components.identity.dynamic_profile.child_birthdate_picker.ChildBirthYearsPickerDialog;
import no.dravanor.loyaltyapp.components.identity.dynamic_profile.child_birthdate_picker.ChildBirthYearsPickerHost;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.interests.ProfileInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.parking.ParkingActivity;
import no.dravanor.loyaltyapp.components.identity.pickers.CallbackSettable;
import no.dravanor.loyaltyapp.components.identity.profile.properties.Option;
import no.dravanor.loyaltyapp.components.identity.profile.properties.PropertySelectionFragment;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

public class ProfileActivity extends MvpViewStateActivity<ProfileView, ProfilePresenter, ViewState<ProfileView>>
        implements ProfileView, ComponentProvider<ProfileComponent>, ChildBirthYearsPickerHost {

    View progressView;
    View contentView;
    TextView errorText;
    View guestView;
    TextView guestText;
    Button actionButton;

    Navigator flowController;
    NavigationDelegate toolbarHelper;
    FragmentNavigator fragmentNavigator;
    ErrorTextProvider errorMapper;
    AppConfig featureFlags;
    RightOptionsMenuHandler optionsMenuHelper;

    /**
     * Read in onPrepareOptionsMenu; the enable and disable methods change them and call
     * invalidateOptionsMenu so the menu is prepared again.
     */
    boolean saveMenuVisible = true;
    boolean editMenuVisible = false;
    /**
     * Set from the PROFILE_UPDATE_DIALOG intent extra in onCreate and acted on in bindViews.
     */
    boolean showUpdateDialog = false;

    /**
     * Created once in initComponent and also returned by get for ComponentProvider callers.
     */
    private ProfileComponent profileComponent;

    @Override
    public ProfilePresenter createPresenter() {
        // Needs profileComponent, which is why initComponent runs before super.onCreate, where the
        // base class asks for the presenter.
        return profileComponent.profilePresenter();
    }

    @Override
    public ViewState<ProfileView> createViewState() {
        // Starts at the personal-details step in the loading state.
        return new ProfileViewState();
    }

    @Override
    public ProfileComponent get() {
        return profileComponent;
    }

    @Override
    public void closeFlow() {
        flowController.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initComponent();
        super.onCreate(savedInstanceState);
        // LoginSetup runs here and again in every onResume.
        LoginSetup.setup(this, featureFlags);
        toolbarHelper.setContentLayout(Keys.activity_profile);
        toolbarHelper.setupToolbar(ViewIds.toolbar);

        if (getIntent() != null) {
            // Read before bindViews, which is where the dialog is shown.
            showUpdateDialog = getIntent().getBooleanExtra("PROFILE_UPDATE_DIALOG", false);
        }
        bindViews();
    }

    @Override
    public void onNewViewStateInstance() {
    }

    public CharSequence getGuestMessage() {
        return getString(StringRes.guest_message);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only a fresh start loads; after recreation the restored view state replays the recorded
        // state.
        if (savedInstanceState == null) {
            getPresenter().load();
        }
    }

    private void bindViews() {
        progressView = findViewById(ViewIds.progress);
        contentView = findViewById(ViewIds.content);
        errorText = findViewById(ViewIds.error);
        guestView = findViewById(ViewIds.guest);
        guestText = findViewById(ViewIds.guest_message);

        actionButton = findViewById(ViewIds.guest_button);
        actionButton.setOnClickListener(view -> onActionButtonClick(view));
        if (showUpdateDialog) {
            showProfileUpdateDialog();
        }
    }

    public void performAction() {
        getPresenter().onActionButtonClicked();
    }

    public void showProfileUpdateDialog() {
        if (!isFinishing()) {
            showUpdateInfoDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one; the update-dialog flag
        // is not read again here.
        setIntent(intent);

        // Whatever step was open, the screen returns to personal details before reloading.
        resetToPersonalDetails();

        getPresenter().load();
    }

    @Override
    public void showGuestView() {
        errorText.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);

        guestView.setVisibility(View.VISIBLE);

        guestText.setText(getGuestMessage());
        // Recorded so ProfileViewState.apply shows the guest view again after recreation.
        getViewState().showGuest();
    }

    @Override
    public void showLoading() {
        guestView.setVisibility(View.GONE);

        // The progress view is cast to ProgressBar, so the layout's progress id must be one.
        ProgressBarTint.apply((ProgressBar) progressView, this);

        LceAnimator.showLoading(progressView, contentView, errorText);
        getViewState().showLoading();
    }

    @Override
    public void showError(Throwable throwable) {
        guestView.setVisibility(View.GONE);

        // errorMapper turns the Throwable into the text shown; the Throwable itself is kept in the
        // view state.
        errorText.setText(errorMapper.getErrorMessage(throwable));
        LceAnimator.showErrorView(progressView, contentView, errorText);
        getViewState().showError(throwable);
    }

    @Override
    public void showToast() {
        Toasts.show(this, StringRes.profile_saved, Toast.LENGTH_LONG);
    }

    @Override
    public void showScreen(String title) {
        // The keyboard is closed before each fragment switch so it does not stay over the next
        // screen.
        KeyboardHelper.hide(contentView);
        fragmentNavigator.openFragment(ScreenFragment.newInstance(title));
    }

    @Override
    public ProfileViewState getViewState() {
        // The cast holds because createViewState builds a ProfileViewState.
        return ((ProfileViewState) super.getViewState());
    }

    @Override
    public void showInterests() {
        KeyboardHelper.hide(contentView);
        fragmentNavigator.showFragment(new ProfileInterestsFragment());
        // Recording the interests step makes back presses and showPersonalDetails pop back instead
        // of replacing the fragment.
        getViewState().moveToInterests();
    }

    private void resetToPersonalDetails() {
        // Pops one back-stack entry, then records the personal-details step with content shown and
        // restores the title.
        fragmentNavigator.popBackStack();

        getViewState().moveToPersonalDetails();
        getViewState().showContent();
        getSupportActionBar().setTitle(StringRes.profile_title);
    }

    @Override
    public void showPersonalDetails() {
        // From the interests step this pops back; otherwise a new PersonalDetailsFragment replaces
        // the current one and content is shown.
        if (getViewState().isInterestsStep()) {
            resetToPersonalDetails();
        } else {
            fragmentNavigator.replaceFragment(new PersonalDetailsFragment());
            LceAnimator.showContent(progressView, contentView, errorText);
            getViewState().showContent();
        }
    }

    /**
     * Matched case-insensitively against the property key in showPropertySelection.
     */
    private static final String LICENSE_PLATE_KEY = "license_plate";

    @Override
    public void showPropertySelection(String propertyKey, List<Option> options, List<Option> selectedOptions) {
        // While the base class restores the view state the fragment manager has put the step back
        // already, so nothing is added; the empty options sent on restore are then unused.
        if (isRestoringViewState()) {
            fragmentNavigator.restore();
        } else {
            KeyboardHelper.hide(contentView);
            // A license-plate key with parking enabled opens ParkingActivity and leaves the
            // recorded step unchanged.
            if (propertyKey.equalsIgnoreCase(LICENSE_PLATE_KEY) && featureFlags.isParkingEnabled()) {
                Intent intent = new Intent(this, ParkingActivity.class);
                startActivity(intent);
            } else {
                // The lists are copied into ArrayLists before going to the fragment; the step is
                // then recorded so back returns to personal details.
                fragmentNavigator.addFragment(PropertySelectionFragment.newInstance(new ArrayList<Option>(options),
                        new ArrayList<Option>(selectedOptions), propertyKey));
                getViewState().moveToMultiChoice();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The helper's items are added first, then the profile menu.
        optionsMenuHelper.onCreateOptionsMenu(menu, getMenuInflater());
        getMenuInflater().inflate(MenuRes.profile, menu);
        return true;
    }

    @Override
    public void enableSaveOption() {
        saveMenuVisible = true;
        invalidateOptionsMenu();
    }

    @Override
    public void disableSaveOption() {
        saveMenuVisible = false;
        invalidateOptionsMenu();
    }

    @Override
    public void enableEditOption() {
        editMenuVisible = true;
        invalidateOptionsMenu();
    }

    @Override
    public void disableEditOption() {
        editMenuVisible = false;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Both items must exist in the inflated menus, as findItem's result is used directly.
        menu.findItem(ViewIds.action_save).setVisible(saveMenuVisible);
        menu.findItem(ViewIds.action_edit).setVisible(editMenuVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Order of handling: the helper, then save and edit through the presenter, then the
        // toolbar helper and finally the base class.
        if (optionsMenuHelper.onOptionsItemSelected(item, this)) {
            return true;
        }
        if (item.getItemId() == ViewIds.action_save) {
            getPresenter().save();
            return true;
        }
        if (item.getItemId() == ViewIds.action_edit) {
            getPresenter().edit();
            return true;
        }
        return toolbarHelper.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginSetup.setup(this, featureFlags);
        toolbarHelper.onResume();

        getPresenter().resume();
        // The title is set again on each resume.
        getSupportActionBar().setTitle(StringRes.profile_title);
    }

    @Override
    public CallbackSettable<Integer> showChildBirthYearsPicker(final String title, int[] years) {
        ChildBirthYearsPickerDialog dialog = ChildBirthYearsPickerDialog.newInstance(title, years);
        dialog.setCallback(this::onChildBirthYearsPicked);
        // Shown under the tag test_child; the dialog is returned so the caller can use its
        // CallbackSettable interface.
        dialog.show(getSupportFragmentManager(), "test_child");
        return dialog;
    }

    /**
     * Ignores the key argument and always writes to ChildBirthYearsPickerDialog.KEY; the current
     * fragment must be a PersonalDetailsFragment for the cast to hold.
     */
    private void onChildBirthYearsPicked(Integer year, String key) {
        ((PersonalDetailsFragment) fragmentNavigator.getCurrentFragment()).setPropertyValue(year,
                ChildBirthYearsPickerDialog.KEY);
    }

    private void onActionButtonClick(View view) {
        performAction();
    }

    private void showUpdateInfoDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(StringRes.profile_update_message);
        dialogBuilder.setPositiveButton(StringRes.ok,
                (dialog, which) -> dialog.dismiss());
        dialogBuilder.create().show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on views inflated by
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void showLogoutConfirmation() {
        if (!isFinishing()) showLogoutDialog();
    }

    @Override
    public void onBackPressed() {
        // From the interests or multi-choice step, back returns to personal details instead of
        // leaving the activity.
        if (getViewState().isInterestsStep() || getViewState().isMultiChoiceStep()) {
            resetToPersonalDetails();
        } else {
            super.onBackPressed();
        }
    }

    private void showLogoutDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(StringRes.logout_message);
        dialogBuilder.setPositiveButton(StringRes.logout,
                (dialog, which) -> onLogoutConfirmed(dialog, which));
        // A null listener means the cancel button only closes the dialog.
        dialogBuilder.setNegativeButton(StringRes.cancel, null);
        dialogBuilder.create().show();
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        getPresenter().logout();
    }

    protected void initComponent() {
        // The component is built once per activity instance, but inject runs on every call.
        if (this.profileComponent == null) {
            DaggerProfileComponent.Builder builder = DaggerProfileComponent.builder();
            builder.identityComponent(IdentityComponentHolder.getIdentityComponent(getApplication()));
            builder.componentModule(new ComponentModule(this));
            this.profileComponent = builder.build();
        }
        profileComponent.inject(this);
    }
}
