package no.dravanor.loyaltyapp.components.identity.pickers;

import java.util.Calendar;
import java.util.Date;

import androidx.fragment.app.DialogFragment;

import common.shared.android.ui.forms.validation.FieldLocaleSettings;
import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;

/**
 * A date picker implementation.
 *
 */
public class DateFieldPicker extends BasePickerField<Date>
        implements FieldController<Date> {

    private Calendar minDate;

    private Calendar maxDate;

    private String dateFormat;

    private boolean useAltPicker;

    private FieldLocaleSettings localeSettings;

    /**
     * Creates a new Picker.
     *
     * @param fieldName   The field name used for callbacks to identify this field.
     * @param formatter   The Formatter used when parsing and formatting the field value.
     */
    public DateFieldPicker(String fieldName, Formatter<Date> formatter,
                           String dateFormat, boolean useAltPicker, FieldLocaleSettings localeSettings) {
        super(fieldName, formatter);
        this.dateFormat = dateFormat;
        this.useAltPicker = useAltPicker;
        this.localeSettings = localeSettings;
    }

    public void setRange(Calendar min, Calendar max) {
        minDate = min;
        maxDate = max;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected CallbackSettable<Date> findExistingPicker() {
        // The same tag is used by both date dialog types, so either one can be found again here.
        return (CallbackSettable<Date>) fragmentManager.findFragmentByTag("fragment.date_picker");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected CallbackSettable<Date> createPicker(String fieldName, Date existing) {
        DialogFragment dialog;
        CallbackSettable picker;
        if (useAltPicker) {
            // The alternate picker gets only maxDate; minDate is not passed to it. The boolean is
            // true when the date format starts with month and day.
            no.dravanor.loyaltyapp.components.identity.pickers.datepicker.DatePickerFragment altDialog =
                    no.dravanor.loyaltyapp.components.identity.pickers.datepicker.DatePickerFragment
                            .newInstance(fieldName, existing, maxDate, dateFormat.startsWith(
                                    "MM/dd"), localeSettings);
            dialog = altDialog;
            picker = altDialog;
        } else {
            DatePickerFragment defaultDialog = no.dravanor.loyaltyapp.components.identity.pickers.DatePickerFragment
                    .newInstance(fieldName, existing, minDate, maxDate);
            dialog = defaultDialog;
            picker = defaultDialog;
        }
        // The dialog is shown under a fixed tag, and findExistingPicker depends on that tag.
        dialog.show(fragmentManager, "fragment.date_picker");

        return picker;
    }
}
