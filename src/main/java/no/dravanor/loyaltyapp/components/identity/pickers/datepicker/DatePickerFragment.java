package no.dravanor.loyaltyapp.components.identity.pickers.datepicker;

import android.os.Bundle;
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

/**
 * Dialog that hosts a DateTimePicker and reports the chosen date through the callback, along with
 * the field name.
 */
public class DatePickerFragment extends DialogFragment implements CallbackSettable<Date> {

    /**
     * A shared SimpleDateFormat; SimpleDateFormat is not thread-safe, so this instance is meant
     * for one thread.
     */
    public static final SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private FrameLayout container;
    private DateTimePicker dialog;
    private PickerCallback<Date> callback;
    private View view;

    /**
     * Dates travel through the Bundle as yyyy-MM-dd strings. A null date leaves FIELD_VALUE unset.
     * A null calendar leaves the maximum unset, and showDialog then treats the maximum as the
     * current time.
     */
    public static DatePickerFragment newInstance(final String fieldName, final Date date, final Calendar calendar, final boolean flag, final LocaleProvider localeSettings) {
        final DatePickerFragment datePickerFragment = new DatePickerFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("no.dravanor.loyaltyapp.core.getting_started.FIELD_NAME", fieldName);
        // Uses the language from localeSettings when given, otherwise the device default language.
        arguments.putString("no.dravanor.loyaltyapp.core.getting_started.FORCED_LOCALE", (localeSettings != null) ? localeSettings.getLanguage() : Locale.getDefault().getLanguage());
        if (date != null) {
            arguments.putString("no.dravanor.loyaltyapp.core.getting_started.FIELD_VALUE", DatePickerFragment.ISO_DATE_FORMAT.format(date));
        }
        if (calendar != null) {
            arguments.putString("no.dravanor.loyaltyapp.core.getting_started.FIELD_MAX_VALUE", DatePickerFragment.ISO_DATE_FORMAT.format(calendar.getTime()));
        }
        datePickerFragment.setArguments(arguments);
        return datePickerFragment;
    }

    private void showDialog() {
        // The picker is built with a select callback and dismiss as its cancel action.
        final DateTimePicker.Builder builder = new DateTimePicker.Builder(this.getActivity(), (selectedDate, selectedView) -> DatePickerFragment.this.onDateSelected(selectedDate, selectedView), this::dismiss);
        builder.setLabels("", "", "", "", "", "");
        builder.setDividerColor(-12303292);
        builder.setWheelTextSize(26);
        builder.setCancelText(this.getString(StringRes.datePickerCancel));
        builder.setTitleText(this.getString(StringRes.datePickerTitle));
        builder.setContainer(this.container);
        builder.setCancelColor(-16777216);
        builder.setSubmitColor(-16777216);
        builder.setLanguage(this.getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FORCED_LOCALE"));
        builder.setContentGravity(0);
        String s = this.getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FIELD_VALUE");
        final String string = this.getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FIELD_MAX_VALUE");
        // The range runs from 1900-01-01 to the maximum argument, or to now when no maximum was
        // passed.
        builder.setDateRange(this.parseCalendar("1900-01-01"), this.parseCalendar(string));
        Calendar calendar;
        if (s != null) {
            try {
                final Date parse = DatePickerFragment.ISO_DATE_FORMAT.parse(s);
                final Calendar instance = Calendar.getInstance();
                instance.setTime(parse);
                // Adds 7200000 ms, which is 2 hours, before re-formatting. If parsing fails, s
                // keeps the original string.
                instance.setTimeInMillis(instance.getTimeInMillis() + 7200000L);
                s = DatePickerFragment.ISO_DATE_FORMAT.format(instance.getTime());
            }
            catch (ParseException ex) {
                ex.printStackTrace();
            }
            // parseCalendar adds another 2 hours, so a stored date arrives at the picker 4 hours
            // after its midnight.
            calendar = this.parseCalendar(s);
        }
        else {
            // With no stored value, the picker starts on the maximum date, or on now if that is
            // also missing.
            calendar = this.parseCalendar(string);
        }
        builder.setSelectedDate(calendar);
        (this.dialog = builder.build()).setCancelable(false);
        this.dialog.show(this.getActivity().findViewById(ViewIds.datePickerContainer), false);
    }

    private void onDateSelected(final Date date, final View view) {
        // The callback must be set before a date can be picked; a null callback throws here.
        this.callback.onValueSelected(date, this.getArguments().getString("no.dravanor.loyaltyapp.core.getting_started.FIELD_NAME"));
        this.dismiss();
    }

    /**
     * Parses yyyy-MM-dd into a Calendar 2 hours after that midnight. If parsing fails, the
     * Calendar keeps the current time.
     */
    private Calendar parseCalendar(final String source) {
        final Calendar instance = Calendar.getInstance();
        // No stored date: fall back to the current time
        if (source == null) {
            return instance;
        }
        try {
            instance.setTime(DatePickerFragment.ISO_DATE_FORMAT.parse(source));
            instance.setTimeInMillis(instance.getTimeInMillis() + 7200000L);
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        return instance;
    }

    @Override
    public void setCallback(final PickerCallback<Date> callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // The view comes from onCreateView, so the container lookup runs only once the view
        // exists.
        this.container = (FrameLayout)this.view.findViewById(ViewIds.datePickerContainer);
        this.showDialog();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle bundle) {
        // The layout is inflated with a null parent, so its root layout params are not applied.
        this.view = layoutInflater.inflate(Keys.datePickerLayout, null);
        return this.view;
    }
}
