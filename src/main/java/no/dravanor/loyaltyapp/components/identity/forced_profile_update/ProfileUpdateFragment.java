/*
 * Shows the first step of the forced update, and its continue button asks the activity's
 * presenter, through onContinue, which step comes next.
 */
package no.dravanor.loyaltyapp.components.identity.forced_profile_update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.component.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragment;

/**
 * The forced update's first step: why the profile is to be completed, and a button to go on.
 */
public class ProfileUpdateFragment extends ProfileFragment {

    @Override
    protected void injectDependencies(ProfileComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.identity_fragment_profile_update, container, false);
        view.findViewById(R.id.identity_profile_update_continue)
                .setOnClickListener(v -> ((ProfileUpdateActivity) requireActivity()).presenter.onContinue());
        return view;
    }
}
