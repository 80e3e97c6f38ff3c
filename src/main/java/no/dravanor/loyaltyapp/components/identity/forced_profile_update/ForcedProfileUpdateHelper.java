package no.dravanor.loyaltyapp.components.identity.forced_profile_update;

import android.app.Activity;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.profile.ProfileEditPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileStore;

/**
 * Whether the member with a session is to go through the forced profile update before going on:
 * the profile, read afresh, leaves a required, editable property of the member schema empty (the
 * rule of the profile form's validate). A profile that cannot be read asks for no update.
 */
public class ForcedProfileUpdateHelper {

    public interface Callback {
        void onChecked(boolean updateRequired);
    }

    private final ProfileStore store;

    public ForcedProfileUpdateHelper(ProfileStore store) {
        this.store = store;
    }

    public void check(Callback callback) {
        // Replaces any listener already set on the store; that listener hears nothing until it is
        // set again.
        store.setListener(new ProfileStore.Listener() {
            @Override
            public void onProfileLoaded(ProfileStore.Profile profile) {
                // A separate form, so the check leaves any form shown on screen untouched.
                ProfileEditPresenter form = new ProfileEditPresenter();
                form.setProfile(profile);
                // The message text is never shown here; only whether any error comes back matters.
                answer(callback, !form.validate("").isEmpty());
            }

            @Override
            public void onProfileFailed(Throwable error) {
                // A profile that cannot be read or an ended session answers false, so the member
                // is let through rather than held at the update.
                answer(callback, false);
            }

            @Override
            public void onSessionEnded() {
                answer(callback, false);
            }
        });
        store.reload();
    }

    private void answer(Callback callback, boolean updateRequired) {
        // Cleared before the callback, so a callback that calls check again keeps its new
        // listener.
        store.setListener(null);
        callback.onChecked(updateRequired);
    }

    /** Opens the forced update; it finishes with RESULT_OK once the profile is complete. */
    public void open(Activity activity, int requestCode) {
        // The caller has to look for requestCode and RESULT_OK in onActivityResult.
        activity.startActivityForResult(new Intent(activity, ProfileUpdateActivity.class), requestCode);
    }
}
