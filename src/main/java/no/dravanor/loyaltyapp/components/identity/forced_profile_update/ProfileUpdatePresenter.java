/*
 * Runs the forced profile update. attachView makes this the ProfileStore's listener and start
 * reloads the profile. A loaded profile fills the shared form and shows the intro, a failed load
 * shows the error, and an ended session closes the screen. onContinue and saveFields validate the
 * form with requiredMessage, and when nothing is missing they go to the interests. saveFields
 * sends only the changed properties and, on success, copies them into the store and the form. The
 * view can be null after detachView, so every call on it is guarded.
 */
package no.dravanor.loyaltyapp.components.identity.forced_profile_update;

import java.util.Map;

import app.tracking.api.LoginTracker;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileEditPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileStore;
import no.dravanor.loyaltyapp.components.identity.profile.property.ProfilePropertyUpdater;

import retrofit2.HttpException;
import rx.Subscription;

/**
 * The forced profile update: reads the member's profile, explains the update, asks for the
 * required properties the member has not filled in (if any), saves them, then offers the
 * interests (which can be skipped).
 */
public class ProfileUpdatePresenter implements ProfileStore.Listener {

    /**
     * Implemented by ProfileUpdateActivity. Each call picks the step to show or ends the screen.
     */
    public interface View {
        void showIntro();

        void showFields();

        void showInterests();

        void showError(Throwable error);

        /** The update is done (or cannot be done without a session). */
        void close();
    }

    private final ProfileStore store;
    private final ProfileEditPresenter form;
    private final ProfilePropertyUpdater updater;
    private final LoginTracker tracker;
    /**
     * Passed to each form.validate call.
     */
    private final String requiredMessage;
    private View view;
    /**
     * The latest save request, cancelled in detachView.
     */
    private Subscription saving;

    public ProfileUpdatePresenter(ProfileStore store, ProfileEditPresenter form, ProfilePropertyUpdater updater,
                                  LoginTracker tracker, String requiredMessage) {
        this.store = store;
        this.form = form;
        this.updater = updater;
        this.tracker = tracker;
        this.requiredMessage = requiredMessage;
    }

    public ProfileEditPresenter getForm() {
        return form;
    }

    public void attachView(View view) {
        this.view = view;
        // The listener is set here and cleared in detachView, so loads are only delivered while a
        // view is attached.
        store.setListener(this);
    }

    public void detachView() {
        store.setListener(null);
        if (saving != null) {
            saving.unsubscribe();
        }
        view = null;
    }

    public void start() {
        store.reload();
    }

    @Override
    public void onProfileLoaded(ProfileStore.Profile profile) {
        // The form is filled even when no view is attached, so it always holds the latest loaded
        // profile.
        form.setProfile(profile);
        if (view != null) {
            view.showIntro();
        }
    }

    @Override
    public void onProfileFailed(Throwable error) {
        if (view != null) {
            view.showError(error);
        }
    }

    @Override
    public void onSessionEnded() {
        if (view != null) {
            view.close();
        }
    }

    /** From the explanation: the missing required properties, or straight to the interests. */
    public void onContinue() {
        if (view == null) {
            return;
        }
        // An empty validation result means no required property is missing, so the fields step is
        // skipped.
        if (form.validate(requiredMessage).isEmpty()) {
            view.showInterests();
        } else {
            view.showFields();
        }
    }

    public void saveFields() {
        // An invalid form sends nothing.
        if (!form.validate(requiredMessage).isEmpty()) {
            return;
        }
        final ProfilePersonalDetails changes = form.changes();
        // When no property changed, no request is made and the flow goes straight to the
        // interests.
        if (changes.getProperties().isEmpty()) {
            if (view != null) {
                view.showInterests();
            }
            return;
        }
        // On success the store is updated before the form marks the values saved, and only then is
        // the update tracked and the interests shown.
        saving = updater.update(changes).subscribe(response -> {
            if (response.isSuccessful()) {
                store.updateValues(changes.getProperties());
                form.markSaved(changes.getProperties());
                tracker.profileUpdated();
                if (view != null) {
                    view.showInterests();
                }
            } else if (response.code() == 401) {
                // A 401 is handled like an ended session and closes the screen.
                onSessionEnded();
            } else {
                // For other failures, per-field errors from the response go to their fields. With
                // none, the whole response is shown as one save error, and errors thrown by the
                // request reach form.showSaveError too.
                Map<String, String> errors = ProfilePropertyUpdater.fieldErrors(response);
                if (errors.isEmpty()) {
                    form.showSaveError(new HttpException(response));
                } else {
                    form.showFieldErrors(errors);
                }
            }
        }, form::showSaveError);
    }
}
