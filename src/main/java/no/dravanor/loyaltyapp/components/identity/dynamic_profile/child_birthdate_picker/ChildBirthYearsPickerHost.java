package no.dravanor.loyaltyapp.components.identity.dynamic_profile.child_birthdate_picker;

import no.dravanor.loyaltyapp.components.identity.pickers.CallbackSettable;

/**
 * A screen that shows the child birth-year picker for its profile form.
 */
public interface ChildBirthYearsPickerHost {
    /**
     * Shows the picker under the given title; years holds the ones already chosen.
     */
    CallbackSettable<Integer> showChildBirthYearsPicker(String title, int[] years);
}
