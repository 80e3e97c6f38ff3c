package no.dravanor.loyaltyapp.components.identity.pickers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.StringRes;

/**
 * Specialized picker for selecting the year of birth of a child.
 *
 */
public class ChildBirthYearPicker extends NumberPicker {

    /**
     * Read when the picker is created, so a picker shown after New Year starts from the new year.
     */
    public final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * The extra year after the current one is shown with the "upcoming" label instead of a number.
     */
    public final int maxYear = currentYear + 1;

    /**
     * Creates this picker view. The minimum and maximum values will be initialized to <em>2000</em>
     * and <em>the year after the current year</em>.
     *
     * @param context   An accessor for Android's resources.
     * @param attrs     The attributes for this picker.
     */
    public ChildBirthYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    /**
     * Builds the list of values to display in this picker.
     *
     * @return A list of displayable values.
     */
    private String[] buildDisplayedValues() {
        final List<String> displayedValues = new ArrayList<>();

        // Labels run from 2000 to currentYear, followed by one label for maxYear, so there is
        // exactly one label per value from min to max.
        for (int i = 2000; i <= currentYear; i++) {
            displayedValues.add(String.valueOf(i));
        }

        // Label shown for the year after the current one
        displayedValues.add(getContext().getString(StringRes.child_birth_year_upcoming));
        return displayedValues.toArray(new String[displayedValues.size()]);
    }

    /**
     * Performs necessary configuration on the picker.
     */
    protected void configure() {
        // Min and max must keep matching the labels built below, or setDisplayedValues gets an
        // array of the wrong length.
        setMinValue(maxYear >= 2000 ? 2000 : maxYear);
        setMaxValue(maxYear <= currentYear ? currentYear : maxYear);

        setWrapSelectorWheel(false);
        // Blocks descendant focus so the picker's inner text field cannot be edited by typing.
        setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setDisplayedValues(buildDisplayedValues());
    }
}
