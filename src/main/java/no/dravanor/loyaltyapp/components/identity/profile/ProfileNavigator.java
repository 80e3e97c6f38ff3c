package no.dravanor.loyaltyapp.components.identity.profile;

import androidx.appcompat.app.AppCompatActivity;

import no.dravanor.loyaltyapp.components.identity.R;

/**
 * The fragment navigator of the identity's step screens (sign-up, profile update), on their
 * activity's step container ("identity_steps").
 */
public class ProfileNavigator extends FragmentNavigator {
    public ProfileNavigator(AppCompatActivity activity) {
        // Every step this navigator shows replaces the content of the identity_steps container.
        super(activity, R.id.identity_steps);
    }
}
