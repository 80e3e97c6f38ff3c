package no.dravanor.loyaltyapp.components.identity.profile;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberPropertyRRO;
import no.dravanor.loyaltyapp.components.identity.dynamic_profile.child_birthdate_picker.ChildBirthYearsPickerHost;
import no.dravanor.loyaltyapp.components.identity.profile.fields.ProfileFieldsFragment;

/**
 * The profile's first step: the member's personal details as a form, with the logout button
 * under it. Child birth years are chosen in the host's picker and come back through
 * setPropertyValue.
 */
public class PersonalDetailsFragment extends ProfileFieldsFragment {

    private ProfilePresenter presenter() {
        // The host must be ProfileActivity; any other activity fails with a ClassCastException.
        return ((ProfileActivity) requireActivity()).getPresenter();
    }

    @Override
    protected ProfileEditPresenter form() {
        return presenter().getForm();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionButton.setText(R.string.identity_logout);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(v -> presenter().onLogoutClicked());
    }

    @Override
    protected void onPropertyClicked(MemberPropertyRRO property) {
        if (MemberPropertyRRO.CHILD_BIRTH_YEARS.equals(property.type)) {
            // The form keeps the years as strings.
            List<String> years = ProfileStore.stringList(form().getValue(property.key));
            int[] chosen = new int[years.size()];
            for (int i = 0; i < chosen.length; i++) {
                // An entry that is not a number throws NumberFormatException here.
                chosen[i] = Integer.parseInt(years.get(i));
            }
            ((ChildBirthYearsPickerHost) requireActivity()).showChildBirthYearsPicker(property.label, chosen);
        } else {
            presenter().onPropertyClicked(property.key);
        }
    }

    /**
     * A year picked for a list of years: a year not in the list is added, one already there is
     * taken out (the list stays in order).
     */
    public void setPropertyValue(Integer value, String key) {
        // A null value means no year was picked, and the list stays as it is.
        if (value == null) {
            return;
        }
        List<Integer> years = new ArrayList<>();
        for (String year : ProfileStore.stringList(form().getValue(key))) {
            years.add(Integer.valueOf(year));
        }
        // value is an Integer, so remove takes out the equal year, not the entry at that index.
        if (!years.remove(value)) {
            years.add(value);
        }
        // For example, [2010, 2015] with 2012 picked becomes [2010, 2012, 2015].
        Collections.sort(years);
        form().changeValue(key, years);
    }
}
