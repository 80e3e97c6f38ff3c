/*
 * Shows a wheel-style date picker inside a DialogFragment and reports the chosen date to a
 * PickerCallback, together with the field name it was created with. newInstance packs the field
 * name, a language code and optional current and maximum dates into the arguments Bundle as
 * strings. Android then calls onCreateView, which inflates and keeps the layout, and
 * onActivityCreated, which finds the container and calls showDialog to configure and show the
 * picker. A chosen date goes through onDateSelected to the callback, and both a choice and a
 * cancel dismiss the fragment.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.datepicker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import no.dravanor.loyaltyapp.components.identity.Keys;
import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.ViewIds;
import no.dravanor.loyaltyapp.components.identity.pickers.CallbackSettable;
import no.dravanor.loyaltyapp.components.identity.pickers.PickerCallback;

import app.core.locale.LocaleProvider;

public class DatePickerFragment extends DialogFragment implements CallbackSettable<Date> {

    /**
     * Locale.US keeps the yyyy-MM-dd text independent of the device locale; the same instance
     * writes the Bundle strings and reads them back.
     */
    public static final SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private FrameLayout container;
    private DateTimePicker picker;
    private PickerCallback<Date> callback;
    private View view;

    /**
     * Dates travel through the Bundle as yyyy-MM-dd strings. A null date leaves FIELD_VALUE unset.
     * A null maxDate leaves the maximum unset, and showDialog then treats the maximum as the
     * current time.
     */
    public static DatePickerFragment newInstance(final String fieldName, final Date date, final Calendar maxDate, final boolean monthFirst, final LocaleProvider localeSettings) {
        final DatePickerFragment datePickerFragment = new DatePickerFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("no.dravanor.loyaltyapp.core.getting_started.FIELD_NAME", fieldName);
        // Without a LocaleProvider, the device's default language code is stored instead.
        arguments.putString("no.dravanor.loyaltyapp.core.getting_started.FORCED_LOCALE", (localeSettings != null) ? localeSettings.getLanguage() : Locale.getDefault().getLanguage());
        if (date != null) {
            arguments.putString("no.dravanor.loyaltyapp.core.getting_started.FIELD_VALUE", ISO_DATE_FORMAT.format(date));
        }
        if (maxDate != null) {
            arguments.putString("no.dravanor.loyaltyapp.core.getting_started.FIELD_MAX_VALUE", ISO_DATE_FORMAT.format(maxDate.getTime()));
        }
        datePickerFragment.setArguments(arguments);
        return datePickerFragment;
    }

    private void showDialog() {
        final DateTimePicker.Builder builder = new DateTimePicker.Builder(getActivity(), this::onDateSelected, this::dismiss);
        builder.setLabels("", "", "", "", "", "");
        builder.setDividerColor(Color.DKGRAY);
        builder.setWheelTextSize(26);
        builder.setCancelText(getString(StringRes.datePickerCancel));
        builder.setTitleText(getString(StringRes.datePickerTitle));
        builder.setContainer(container);
        builder.setCancelColor(Color.BLACK);
        builder.setSubmitColor(Color.BLACK);
        builder.setLanguage(getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FORCED_LOCALE"));
        builder.setContentGravity(Gravity.NO_GRAVITY);
        String value = getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FIELD_VALUE");
        final String maxValue = getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FIELD_MAX_VALUE");
        // The range runs from 1900-01-01 to the stored maximum; with no maximum,
        // parseCalendar(null) returns the current time, so the upper end is now.
        builder.setDateRange(parseCalendar("1900-01-01"), parseCalendar(maxValue));
        Calendar calendar;
        if (value != null) {
            try {
                final Date parsed = ISO_DATE_FORMAT.parse(value);
                final Calendar shifted = Calendar.getInstance();
                shifted.setTime(parsed);
                // Adds 7200000 ms, which is 2 hours, before re-formatting. If parsing fails, value
                // keeps the original string.
                shifted.setTimeInMillis(shifted.getTimeInMillis() + 7200000L);
                // Worked example: "2000-05-10" parses to local midnight, becomes 02:00 and formats
                // back to "2000-05-10". parseCalendar then parses it again and adds two hours, so
                // the wheel starts at 02:00 on that day.
                value = ISO_DATE_FORMAT.format(shifted.getTime());
            }
            catch (ParseException ex) {
                ex.printStackTrace();
            }
            calendar = parseCalendar(value);
        }
        else {
            // With no stored date the wheel starts at the maximum, or at the current time when the
            // maximum is also missing.
            calendar = parseCalendar(maxValue);
        }
        builder.setSelectedDate(calendar);
        picker = builder.build();
        picker.setDialog(false);
        picker.show(getActivity().findViewById(ViewIds.datePickerContainer), false);
    }

    private void onDateSelected(final Date date, final View view) {
        // setCallback must have been called before the user submits. The field name from the
        // arguments tells the callback which field the date belongs to.
        callback.onValueSelected(date, getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FIELD_NAME"));
        dismiss();
    }

    /**
     * Returns local midnight plus two hours for a yyyy-MM-dd string; unparsable text is logged and
     * leaves the current time.
     */
    private Calendar parseCalendar(final String source) {
        final Calendar calendar = Calendar.getInstance();
        // No stored date: fall back to the current time
        if (source == null) {
            return calendar;
        }
        try {
            calendar.setTime(ISO_DATE_FORMAT.parse(source));
            calendar.setTimeInMillis(calendar.getTimeInMillis() + 7200000L);
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        return calendar;
    }

    @Override
    public void setCallback(final PickerCallback<Date> callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This relies on onCreateView having stored view already, and the container must be found
        // before showDialog hands it to the builder.
        container = view.findViewById(ViewIds.datePickerContainer);
        showDialog();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent and kept in the field so onActivityCreated can search it.
        view = inflater.inflate(Keys.datePickerLayout, null);
        return view;
    }
}
