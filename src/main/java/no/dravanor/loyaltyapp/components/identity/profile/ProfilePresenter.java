/*
 * Drives the profile screen from a ProfileStore, whose listener it is while a view is attached,
 * and from a form that holds the edited values. load and resume ask the store to reload; the
 * store's callbacks reset the form and switch the view only when the screen is waiting. save
 * validates, sends only the changed values, and on success makes them the new baseline in both
 * store and form.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.tracking.api.LoginTracker;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberPropertyRRO;
import no.dravanor.loyaltyapp.components.identity.profile.properties.Option;
import no.dravanor.loyaltyapp.components.identity.profile.property.ProfilePropertyUpdater;

import retrofit2.HttpException;

/**
 * The profile screen: loads the member's profile (or shows the guest view without a session),
 * saves the edited personal details, switches between editing and reading, opens the interests and
 * multi-choice steps and logs out.
 */
public class ProfilePresenter extends BasePresenter<ProfileView> implements ProfileStore.Listener {
    private final ProfileStore store;
    private final ProfileEditPresenter form;
    private final ProfilePropertyUpdater updater;
    private final AppConfig config;
    private final LoginTracker tracker;
    /**
     * The text that form.validate puts on each empty required field.
     */
    private final String requiredMessage;
    /** A load the screen waits for (the loading view is up). */
    private boolean loading;

    public ProfilePresenter(ProfileStore store, ProfileEditPresenter form, ProfilePropertyUpdater updater,
                            AppConfig config, LoginTracker tracker, String requiredMessage) {
        this.store = store;
        this.form = form;
        this.updater = updater;
        this.config = config;
        this.tracker = tracker;
        this.requiredMessage = requiredMessage;
    }

    public ProfileEditPresenter getForm() {
        return form;
    }

    @Override
    public void attachView(ProfileView view) {
        super.attachView(view);
        store.setListener(this);
    }

    @Override
    public void destroy() {
        store.setListener(null);
        super.destroy();
    }

    public void load() {
        tracker.profileOpen();
        if (!config.isLoggedIn()) {
            showGuest();
            return;
        }
        // Marks the result as awaited; onProfileLoaded or onProfileFailed clears it.
        loading = true;
        if (isViewAttached()) {
            getView().showLoading();
        }
        store.reload();
    }

    /**
     * Back on the screen: a session that ended meanwhile shows the guest view, a new one loads the
     * profile; otherwise the profile is read again (e.g. after the licence plates were changed)
     * unless edits are pending.
     */
    public void resume() {
        if (!config.isLoggedIn()) {
            showGuest();
        } else if (store.getProfile() == null && !loading) {
            load();
        } else if (store.getProfile() != null && !loading && !form.hasChanges()) {
            store.reload();
        }
    }

    @Override
    public void onProfileLoaded(ProfileStore.Profile profile) {
        // Every loaded profile resets the form, quiet reloads included, and unsaved values are
        // lost; resume reloads only when there are no changes.
        form.setProfile(profile);
        // Only a load started by load() switches to the details and the editing options.
        if (loading && isViewAttached()) {
            getView().showPersonalDetails();
            showEditingOptions();
        }
        loading = false;
    }

    @Override
    public void onProfileFailed(Throwable error) {
        if (loading && isViewAttached()) {
            getView().showError(error);
        }
        loading = false;
    }

    @Override
    public void onSessionEnded() {
        loading = false;
        showGuest();
    }

    /** Without a session there is nothing to save or edit. */
    private void showGuest() {
        if (isViewAttached()) {
            getView().showGuestView();
            getView().disableSaveOption();
            getView().disableEditOption();
        }
    }

    /** The guest view's button: the profile flow ends (the drawer offers the login then). */
    public void onActionButtonClicked() {
        if (isViewAttached()) {
            getView().closeFlow();
        }
    }

    public void save() {
        // Stops when the form is read-only or a required field is empty; validate has already
        // marked those fields.
        if (!form.isEditable() || !form.validate(requiredMessage).isEmpty()) {
            return;
        }
        final ProfilePersonalDetails changes = form.changes();
        // Nothing differs from the values read, so the form returns to reading mode without a
        // request.
        if (changes.getProperties().isEmpty()) {
            showReadingOptions();
            return;
        }
        if (isViewAttached()) {
            // Save stays disabled while the request runs; each outcome sets the options again.
            getView().disableSaveOption();
        }
        addSubscription(updater.update(changes).subscribe(response -> {
            if (response.isSuccessful()) {
                Map<String, Object> saved = changes.getProperties();
                // The sent values become the baseline, so a later changes() no longer reports
                // them.
                store.updateValues(saved);
                form.markSaved(saved);
                tracker.profileUpdated();
                if (isViewAttached()) {
                    getView().showToast();
                }
                showReadingOptions();
            } else if (response.code() == 401) {
                onSessionEnded();
            } else {
                // Errors for specific fields go to those fields; a response without any is shown
                // as one HttpException.
                Map<String, String> errors = ProfilePropertyUpdater.fieldErrors(response);
                if (errors.isEmpty()) {
                    form.showSaveError(new HttpException(response));
                } else {
                    form.showFieldErrors(errors);
                }
                showEditingOptions();
            }
        }, error -> {
            form.showSaveError(error);
            showEditingOptions();
        }));
    }

    public void edit() {
        form.setEditable(true);
        showEditingOptions();
    }

    public void onLogoutClicked() {
        if (isViewAttached()) {
            getView().showLogoutConfirmation();
        }
    }

    /** Ends the session: the app's logout opens the login screen, and this screen closes. */
    public void logout() {
        config.getPostLogoutOperation().execute();
        if (isViewAttached()) {
            getView().closeFlow();
        }
    }

    /** A property row that opens its own step: the interests, or a multi-choice list. */
    public void onPropertyClicked(String key) {
        MemberPropertyRRO property = form.getProperty(key);
        if (property == null || !isViewAttached()) {
            return;
        }
        if (MemberPropertyRRO.INTERESTS.equals(property.type)) {
            tracker.interestsOpen();
            getView().showInterests();
        } else if (MemberPropertyRRO.MULTI_CHOICE.equals(property.type) && form.isEditable()) {
            List<Option> options = new ArrayList<>();
            for (no.dravanor.loyaltyapp.components.identity.profile.options.Option option : property.getOptions()) {
                options.add(new Option(option.getValue(), option.getLabel()));
            }
            List<Option> selected = new ArrayList<>();
            // Each value takes the label of the last option with the same value, or keeps itself
            // as its label; for example "x" with no matching option becomes ("x", "x").
            for (String value : ProfileStore.stringList(form.getValue(key))) {
                String label = value;
                for (Option option : options) {
                    if (option.getValue().equals(value)) {
                        label = option.getLabel();
                    }
                }
                selected.add(new Option(value, label));
            }
            getView().showPropertySelection(key, options, selected);
        }
    }

    private void showEditingOptions() {
        if (isViewAttached()) {
            getView().enableSaveOption();
            getView().disableEditOption();
        }
    }

    private void showReadingOptions() {
        // Reading mode also makes the form read-only, and save checks that first.
        form.setEditable(false);
        if (isViewAttached()) {
            getView().disableSaveOption();
            getView().enableEditOption();
        }
    }
}
