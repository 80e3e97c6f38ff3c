package no.dravanor.loyaltyapp.components.identity.pickers.datepicker.month;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chivorn.datetimeoptionspicker.lib.WheelView;

import java.util.Calendar;
import java.util.Locale;

import no.dravanor.loyaltyapp.components.identity.pickers.datetime.month.MonthWheelAdapter;

/**
 * The wheels of the date picker, laid out in the given row: year, month (by name, in the given
 * language), day, and hour, minute and second when asked for. A wheel keeps to the date range:
 * the months of the first and last year and the days of their first and last month are cut to
 * it, and a day past the month's end moves back to its last day.
 */
public class WheelPicker {
    /**
     * These years bound the year wheel until a range or limits are set.
     */
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final boolean labelsVisible;
    private final String language;
    /** Year, month (0-based), day, hour, minute, second. */
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final TextView[] labels = new TextView[6];

    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private Calendar startDate;
    private Calendar endDate;
    private boolean cyclic;

    public WheelPicker(Context context, LinearLayout row, boolean[] visible, boolean labelsVisible, int gravity,
                       int textSize, String language) {
        this.labelsVisible = labelsVisible;
        this.language = language != null ? language : Locale.getDefault().getLanguage();
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(gravity == 0 ? Gravity.CENTER : gravity);
        // All six wheels exist even when hidden, so their indexes stay fixed. setDate and
        // getDateText also work on wheels that are not shown.
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            labels[i] = new TextView(context);
            // A label is two thirds of the text size: 18 gives 12 sp.
            labels[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize / 1.5f);
            // A visible array shorter than six hides the remaining wheels.
            if (i < visible.length && visible[i]) {
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                        i == 1 ? 2f : 1f));
                row.addView(labels[i]);
            }
        }
        // A year change redoes months and days; a month change redoes only days.
        wheels[0].setOnValueChangedListener((picker, before, after) -> onYearChanged());
        wheels[1].setOnValueChangedListener((picker, before, after) -> onMonthChanged());
        // Hours, minutes and seconds have fixed ranges. Year, month and day get theirs in setDate.
        wheels[3].setMinValue(0);
        wheels[3].setMaxValue(23);
        wheels[4].setMinValue(0);
        wheels[4].setMaxValue(59);
        wheels[5].setMinValue(0);
        wheels[5].setMaxValue(59);
    }

    /** Labels only beside the wheels' centre; the row shows one label per wheel either way. */
    public void setCenterLabel(boolean centerLabel) {
        for (TextView label : labels) {
            label.setGravity(centerLabel ? Gravity.CENTER_VERTICAL : Gravity.TOP);
        }
    }

    public void setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // A null date leaves that year bound as it was.
        if (startDate != null) {
            startYear = startDate.get(Calendar.YEAR);
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
        }
    }

    /**
     * Only the year bound changes, and only from the next setDate on. A month or day cut by
     * startDate stays.
     */
    public void setRangeStart(int startYear) {
        this.startYear = startYear;
    }

    public void setRangeEnd(int endYear) {
        this.endYear = endYear;
    }

    /** Shows the given date; the month is 0-based. */
    public void setDate(int year, int month, int day, int hour, int minute, int second) {
        wheels[0].setMinValue(startYear);
        // The max gives a reversed range a one-year wheel instead of a minimum above the maximum.
        wheels[0].setMaxValue(Math.max(startYear, endYear));
        // The year is clamped: 1850 with the default range shows 1900.
        wheels[0].setValue(Math.max(startYear, Math.min(endYear, year)));
        // Months come before days, because the day range depends on the month chosen.
        applyMonths(month);
        applyDays(day);
        wheels[3].setValue(hour);
        wheels[4].setValue(minute);
        wheels[5].setValue(second);
        // This runs last, after the ranges, since changing a NumberPicker's range can change its
        // wrapping.
        applyCyclic();
    }

    public void setLabels(String year, String month, String day, String hour, String minute, String second) {
        String[] texts = {year, month, day, hour, minute, second};
        for (int i = 0; i < labels.length; i++) {
            labels[i].setText(labelsVisible || (texts[i] != null && !texts[i].isEmpty()) ? texts[i] : null);
        }
    }

    /** Narrows the range to the given dates (month 0-based); zeros leave it as it is. */
    public void setLimits(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        // A year of 0 leaves that end of the range alone.
        if (startYear != 0) {
            Calendar start = Calendar.getInstance();
            // A day of 0 becomes 1. The time of day left in the Calendar does not matter, since
            // only year, month and day are read.
            start.set(startYear, startMonth, Math.max(1, startDay));
            this.startDate = start;
            this.startYear = startYear;
        }
        if (endYear != 0) {
            Calendar end = Calendar.getInstance();
            end.set(endYear, endMonth, Math.max(1, endDay));
            this.endDate = end;
            this.endYear = endYear;
        }
        // The current date is shown again so every wheel is cut to the new range.
        if (startYear != 0 || endYear != 0) {
            setDate(wheels[0].getValue(), selectedMonth(), wheels[2].getValue(), wheels[3].getValue(),
                    wheels[4].getValue(), wheels[5].getValue());
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        applyCyclic();
    }

    /** The wheels draw their own dividers; a colour of 0 keeps the platform's. */
    public void setDividerColor(int dividerColor) {
        // setSelectionDividerHeight exists from Android 10 (Q) only. Older devices keep the
        // platform divider.
        if (dividerColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (NumberPicker wheel : wheels) {
                // The height is at least 1 pixel, so this also brings back a divider that
                // setHasDivider(false) removed.
                wheel.setSelectionDividerHeight(Math.max(1, wheel.getSelectionDividerHeight()));
            }
        }
    }

    /** The platform wheels have one divider style; the type is taken as it comes. */
    public void setDividerType(WheelView.DividerType dividerType) {
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    public void setTextColorOut(int textColorOut) {
    }

    public void setTextColorCenter(int textColorCenter) {
        // NumberPicker.setTextColor exists from Android 10 (Q) only.
        if (textColorCenter != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (NumberPicker wheel : wheels) {
                wheel.setTextColor(textColorCenter);
            }
        }
    }

    public void setHasDivider(boolean hasDivider) {
        if (!hasDivider && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (NumberPicker wheel : wheels) {
                wheel.setSelectionDividerHeight(0);
            }
        }
    }

    /** The date shown, as "year-month-day" with a 1-based month (e.g. "2020-3-15"). */
    public String getDateText() {
        return wheels[0].getValue() + "-" + (selectedMonth() + 1) + "-" + wheels[2].getValue();
    }

    private int selectedMonth() {
        // The month wheel holds 1 to 12 so its values line up with the month names. This returns
        // the 0-based Calendar month.
        return wheels[1].getValue() - 1;
    }

    private void onYearChanged() {
        // The day is kept across the change and clamped to the new month. For example, 29 February
        // 2020 becomes 28 February when the year moves to 2021.
        int day = wheels[2].getValue();
        applyMonths(selectedMonth());
        applyDays(day);
    }

    private void onMonthChanged() {
        applyDays(wheels[2].getValue());
    }

    /** The months of the shown year within the range, by name; keeps the given one when it can. */
    private void applyMonths(int month) {
        int year = wheels[0].getValue();
        // Calendar months are 0-based, so the +1 maps them onto the wheel's 1 to 12.
        int first = startDate != null && year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int last = endDate != null && year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        MonthWheelAdapter adapter = new MonthWheelAdapter(first, last, language);
        String[] names = new String[adapter.getItemsCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) adapter.getItem(i);
        }
        // The names are cleared before the range changes, so the old array is never drawn against
        // a range it does not cover.
        wheels[1].setDisplayedValues(null);
        wheels[1].setMinValue(first);
        wheels[1].setMaxValue(last);
        wheels[1].setDisplayedValues(names);
        // For example, with a start date in May of this year, a month of 2 (March) becomes 5
        // (May).
        wheels[1].setValue(Math.max(first, Math.min(last, month + 1)));
    }

    private void applyDays(int day) {
        int year = wheels[0].getValue();
        int month = selectedMonth();
        Calendar calendar = Calendar.getInstance();
        // The Calendar is cleared and set to day 1 so getActualMaximum gives that month's length,
        // such as 29 for February 2020.
        calendar.clear();
        calendar.set(year, month, 1);
        int first = startDate != null && year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH)
                ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        int last = endDate != null && year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH)
                ? endDate.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[2].setMinValue(first);
        // The max keeps the minimum at or below the maximum, even if the end day falls before the
        // start day.
        wheels[2].setMaxValue(Math.max(first, last));
        // For example, day 31 in April becomes 30.
        wheels[2].setValue(Math.max(first, Math.min(last, day)));
    }

    private void applyCyclic() {
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }
}
