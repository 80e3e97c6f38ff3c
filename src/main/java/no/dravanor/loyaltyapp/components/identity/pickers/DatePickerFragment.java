package no.dravanor.loyaltyapp.components.identity.pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.fragment.app.DialogFragment;

import common.shared.android.ui.views.helpers.DialogHelper;

/**
 * A dialogFragment fragment that prompts the user with a date picker.
 *
 */
public class DatePickerFragment extends DialogFragment
        implements CallbackSettable<Date>, DatePickerDialog.OnDateSetListener {

    private static final String FIELD_VALUE = "no.dravanor.loyaltyapp.core.getting_started.FIELD_VALUE";
    private static final String FIELD_MIN_VALUE =
            "no.dravanor.loyaltyapp.core.getting_started.FIELD_MIN_VALUE";
    private static final String FIELD_MAX_VALUE =
            "no.dravanor.loyaltyapp.core.getting_started.FIELD_MAX_VALUE";
    private static final String FIELD_NAME = "no.dravanor.loyaltyapp.core.getting_started.FIELD_NAME";
    /**
     * SimpleDateFormat is not thread safe; this shared instance should only be used from one
     * thread.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private PickerCallback<Date> callback;

    /**
     * Creates a new datepicker fragment.
     *
     * @param fieldName   The field name used for callbacks.
     * @param date        If provided, the datepicker will show this date as current.
     * @param min         The earliest date acceptable for the user to pick.
     * @param max         The latest date acceptable for the user to pick.
     * @return A dialogFragment fragment suitable for selecting a date.
     */
    public static DatePickerFragment newInstance(String fieldName, Date date, Calendar min,
                                                 Calendar max) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle arguments = new Bundle();
        arguments.putString(FIELD_NAME, fieldName);
        if (date != null) {
            // Dates are stored as yyyy-MM-dd strings in the arguments, so any time of day is
            // dropped.
            arguments.putString(FIELD_VALUE, DATE_FORMAT.format(date));
        }
        if (min != null) {
            arguments.putString(FIELD_MIN_VALUE, DATE_FORMAT.format(min.getTime()));
        }
        if (max != null) {
            arguments.putString(FIELD_MAX_VALUE, DATE_FORMAT.format(max.getTime()));
        }
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void setCallback(PickerCallback<Date> callback) {
        this.callback = callback;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the given value as the default date in the picker
        final Calendar calendar = Calendar.getInstance();
        // Without a stored value, the dialog opens on today's date.
        final String valueString = getArguments().getString(FIELD_VALUE);
        if (valueString != null) {
            Calendar initial = parseDate(valueString);
            calendar.setTime(initial.getTime());
        }

        final DatePickerDialog dialog = createDialog(calendar);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                DialogHelper.styleButtons(dialog);
            }
        });

        // If either min or max value is set, apply it to the picker.
        final String maxValueString = getArguments().getString(FIELD_MAX_VALUE);
        // Max is applied before min; each bound is stored as a day string and parsed back with the
        // two-hour shift.
        if (maxValueString != null) {
            applyMaxDate(dialog, parseDate(maxValueString));
        }

        final String minValueString = getArguments().getString(FIELD_MIN_VALUE);
        if (minValueString != null) {
            applyMinDate(dialog, parseDate(minValueString));
        }

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Submit the selected day to the field handling callback
        final Calendar selectedDate = Calendar.getInstance();
        // Month is zero-based here, matching Calendar. The time is set to 00:00:00, but
        // milliseconds keep their current value.
        selectedDate.set(year, month, day, 0, 0, 0);
        // A selection made while no callback is attached, for example after onPause, is dropped.
        if (callback != null) {
            callback.onValueSelected(selectedDate.getTime(), getArguments().getString(FIELD_NAME));
        }
    }

    private DatePickerDialog createDialog(Calendar initial) {
        final int year = initial.get(Calendar.YEAR);
        final int month = initial.get(Calendar.MONTH);
        final int day = initial.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    private void applyMinDate(final DatePickerDialog dialog, Calendar min) {
        DatePicker picker = dialog.getDatePicker();

        picker.setMinDate(min.getTimeInMillis());
    }

    private void applyMaxDate(final DatePickerDialog dialog, Calendar max) {
        DatePicker picker = dialog.getDatePicker();

        picker.setMaxDate(max.getTimeInMillis());
    }

    private Calendar parseDate(String dateString) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DATE_FORMAT.parse(dateString));
            // Moves parsed midnight forward two hours. For example, "2020-05-01" becomes 02:00
            // that day.
            calendar.setTimeInMillis(calendar.getTimeInMillis() + 7200000L);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar;
    }
}
