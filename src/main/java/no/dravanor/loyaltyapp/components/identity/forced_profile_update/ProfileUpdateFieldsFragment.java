/*
 * Reuses the profile field form for the forced update. It edits the form held by the activity's
 * presenter, so the values entered here are the ones saveFields validates and sends. Only required
 * string, date and dropdown properties are shown, and the action button triggers the save.
 */
package no.dravanor.loyaltyapp.components.identity.forced_profile_update;

import android.os.Bundle;
import android.view.View;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberPropertyRRO;
import no.dravanor.loyaltyapp.components.identity.di.component.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileEditPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.fields.ProfileFieldsFragment;

/**
 * The forced update's form: the required text, date and dropdown properties, saved with the
 * button under them.
 */
public class ProfileUpdateFieldsFragment extends ProfileFieldsFragment {

    /**
     * Works only when the host is a ProfileUpdateActivity; any other host throws a
     * ClassCastException. The presenter is fetched on each call rather than kept.
     */
    private ProfileUpdatePresenter presenter() {
        return ((ProfileUpdateActivity) requireActivity()).presenter;
    }

    @Override
    protected void injectDependencies(ProfileComponent component) {
        component.inject(this);
    }

    @Override
    protected ProfileEditPresenter form() {
        return presenter().getForm();
    }

    @Override
    protected boolean shows(MemberPropertyRRO property) {
        // A property shows only if it is both required and one of the three types. An optional
        // text property is hidden, and so is a required property of any other type.
        return property.required && (MemberPropertyRRO.STRING.equals(property.type)
                || MemberPropertyRRO.DATE.equals(property.type) || MemberPropertyRRO.DROPDOWN.equals(property.type));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionButton.setText(R.string.identity_profile_update_save);
        actionButton.setVisibility(View.VISIBLE);
        // A tap only asks the presenter to save. Validation, the request and the move to the
        // interests step all happen in saveFields.
        actionButton.setOnClickListener(v -> presenter().saveFields());
    }
}
