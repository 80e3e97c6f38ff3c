/*
 * Builds a wheel-based date picker on top of BasePickerView. The Builder gathers options, and the
 * constructor copies them into fields and then runs initView. initView inflates either the default
 * top bar with submit and cancel buttons or a custom layout handed to a CustomListener, creates a
 * WheelPicker inside the timepicker layout, applies the optional numeric range, moves the
 * selection inside the min/max dates when the bounds allow, seeds the wheels at 12:00:00 and then
 * applies labels, limits and styling. A click on submit turns the wheel text into a Date for
 * OnDateSelectedListener, cancel calls OnCanceledListener, and both then dismiss the picker.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.datepicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chivorn.datetimeoptionspicker.R;
import com.chivorn.datetimeoptionspicker.lib.WheelView;
import com.chivorn.datetimeoptionspicker.listener.CustomListener;
import com.chivorn.datetimeoptionspicker.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

import no.dravanor.loyaltyapp.components.identity.Keys;
import no.dravanor.loyaltyapp.components.identity.pickers.datepicker.month.WheelPicker;

/**
 * 时间选择器
 */

public class DateTimePicker extends BasePickerView implements View.OnClickListener {
    //自定义控件
    WheelPicker wheelPicker;
    /**
     * Both buttons and titleView are found only in the default-layout branch of initView; with a
     * custom layout they stay null.
     */
    private Button submitButton, cancelButton;
    private TextView titleView;
    //自定义监听器
    private OnDateSelectedListener submitListener;
    private OnCanceledListener cancelListener;

    //按钮文字
    private String submitText;
    private String cancelText;
    //按钮颜色
    private int submitColor, cancelColor;
    //标题背景颜色
    private int titleBarColor;
    //按钮文字大小
    private int buttonTextSize;
    //标题文字 颜色 大小
    private String titleText;
    /**
     * Zero stands for unset here and for the other colour fields: initView then uses the base
     * class default instead.
     */
    private int titleColor;
    /**
     * The Builder offers no setter for this, so it keeps the Builder default of 18.
     */
    private int titleTextSize;
    //滚轮背景颜色
    private int wheelBackgroundColor;
    //内容文字大小
    private int wheelTextSize;

    /**
     * Like hasDivider and isCenterLabel, this comes only from a Builder default: false, true and
     * false respectively.
     */
    private boolean isCyclic; //是否循环
    private boolean hasDivider; //是否显示分割线
    private boolean isCenterLabel;//是否只显示中间的label文字
    /**
     * The initial value is replaced in the constructor by the Builder's gravity, which is also
     * Gravity.CENTER.
     */
    private int centerGravity = Gravity.CENTER;
    /**
     * May be null; clampSelectedDate can make it refer to the same Calendar object as minDate or
     * maxDate rather than a copy.
     */
    private Calendar selectedDate;//当前选中的时间
    private String language; //月份名字的语言
    /**
     * rangeStart and rangeEnd reach the wheels only when both are nonzero and rangeStart <=
     * rangeEnd; zero means unset.
     */
    private int rangeStart;//最小值
    private int rangeEnd;//最大值
    private String yearLabel, monthLabel, dayLabel, hourLabel, minuteLabel, secondLabel; //单位
    /**
     * Handed to wheelPicker.setLimits after the wheels are seeded; the Builder has no setters for
     * them, so they keep the int default of 0.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;
    /**
     * Six flags passed to WheelPicker; the Builder default is three true followed by three false.
     */
    private boolean[] wheelVisibility; //显示类型
    /**
     * minDate and maxDate may each be null; clamping runs only when at least one is set and, with
     * both set, minDate is not after maxDate.
     */
    private Calendar minDate;//最小显示时间
    private Calendar maxDate;//最大显示时间

    private boolean isDialog; //shown in a dialog window of its own

    private int customLayoutRes;//自定义布局
    /**
     * When null, initView inflates the built-in layout and wires its buttons; otherwise it
     * inflates customLayoutRes and hands the result to this listener.
     */
    private CustomListener customLayoutListener;//自定义布局监听
    private boolean isWheelLabelsVisible; //是否显示文字标签
    private boolean outSideCancelable; //a tap beside the picker dismisses it
    private int dividerColor;//分割线颜色
    private int textColorOut;//分割线以外的文字颜色
    private int textColorCenter;//分割线之间的文字颜色
    private WheelView.DividerType dividerType;//分割线类型
    private int contentGravity;

    /**
     * The 1.6f here is overwritten in the constructor by the Builder's value, whose default is
     * also 1.6f.
     */
    private float lineSpacingMultiplier = 1.6f;//行距

    /**
     * Receives the chosen day with the hour set to 12, plus the base class clickView.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(Date date, View v);
    }

    public interface OnCanceledListener {
        void onCanceled();
    }

    /**
     * Copies every builder setting, then calls initView last, because initView reads these fields;
     * assigning decorView (the outer container) must also come before initView.
     */
    public DateTimePicker(Builder builder) {
        super(builder.context);
        this.submitListener = builder.submitListenerBuilder;
        this.cancelListener = builder.cancelListenerBuilder;
        this.centerGravity = builder.gravity;
        this.wheelVisibility = builder.wheelVisibilityBuilder;
        this.submitText = builder.submitTextBuilder;
        this.cancelText = builder.cancelTextBuilder;
        this.titleText = builder.titleTextBuilder;
        this.submitColor = builder.submitColorValueBuilder;
        this.cancelColor = builder.cancelColorValueBuilder;
        this.titleColor = builder.titleColorValueBuilder;
        this.wheelBackgroundColor = builder.wheelBackgroundValueBuilder;
        this.titleBarColor = builder.titleBarColorValueBuilder;
        this.buttonTextSize = builder.buttonTextSizeValueBuilder;
        this.titleTextSize = builder.titleTextSizeValueBuilder;
        this.wheelTextSize = builder.wheelTextSizeValueBuilder;
        this.rangeStart = builder.rangeStartBuilder;
        this.rangeEnd = builder.rangeEndBuilder;
        this.maxDate = builder.maxDateBuilder;
        this.minDate = builder.minDateBuilder;
        this.language = builder.languageBuilder;
        // Kept by reference; no copy of the caller's Calendar is made here.
        this.selectedDate = builder.selectedDateBuilder;

        this.isCyclic = builder.cyclicFlagBuilder;
        this.hasDivider = builder.hasDividerBuilder;
        this.isCenterLabel = builder.isCenterLabelBuilder;

        this.isWheelLabelsVisible = builder.isWheelLabelsVisibleBuilder;
        this.outSideCancelable = builder.outSideCancelableBuilder;
        this.yearLabel = builder.yearLabelBuilder;
        this.monthLabel = builder.monthLabelBuilder;
        this.dayLabel = builder.dayLabelBuilder;
        this.hourLabel = builder.hourLabelBuilder;
        this.minuteLabel = builder.minuteLabelBuilder;
        this.secondLabel = builder.secondLabelBuilder;
        this.startYear = builder.startYearBuilder;
        this.startMonth = builder.startMonthBuilder;
        this.startDay = builder.startDayBuilder;
        this.endYear = builder.endYearBuilder;
        this.endMonth = builder.endMonthBuilder;
        this.endDay = builder.endDayBuilder;
        this.textColorCenter = builder.textColorCenterBuilder;
        this.textColorOut = builder.textColorOutBuilder;
        this.dividerColor = builder.dividerColorBuilder;
        this.customLayoutListener = builder.customLayoutListenerBuilder;
        this.customLayoutRes = builder.customLayoutResBuilder;
        this.lineSpacingMultiplier = builder.lineSpacingMultiplierBuilder;
        this.isDialog = builder.isDialogBuilder;
        this.dividerType = builder.dividerType;
        this.contentGravity = builder.contentGravityBuilder;

        //设置外部布局
        decorView = builder.containerView;

        //初始化控件
        initView(builder.context);

    }

    /**
     * The Builder never sets isDialogBuilder, so this stays false unless setDialog changes it.
     */
    @Override
    public boolean isDialog() {
        return isDialog;
    }

    /**
     * Whether the picker shows in a dialog window of its own (cancelable from outside) rather
     * than laid over its container.
     */
    public void setDialog(boolean isDialog) {
        this.isDialog = isDialog;
    }

    /**
     * Collects options through chained setters that each return the Builder. build runs the
     * constructor, which builds the whole view at once, so every setter must be called before
     * build. Fields without a setter keep the defaults written below.
     */
    public static class Builder {
        /**
         * Becomes the picker's decorView, the container it is laid over.
         */
        public ViewGroup containerView;
        private int textColorOutBuilder;
        private int textColorCenterBuilder;
        private int contentGravityBuilder;
        private int dividerColorBuilder;
        private String yearLabelBuilder;
        private String monthLabelBuilder;
        private String dayLabelBuilder;
        private String hourLabelBuilder;
        private String minuteLabelBuilder;
        private String secondLabelBuilder;
        private int startYearBuilder;
        private int startMonthBuilder;
        private int startDayBuilder;
        private int endYearBuilder;
        private int endMonthBuilder;
        private int endDayBuilder;
        private int buttonTextSizeValueBuilder = 17;
        private int titleTextSizeValueBuilder = 18;
        private int wheelTextSizeValueBuilder = 18;
        private int rangeStartBuilder;
        private int rangeEndBuilder;

        private boolean isDialogBuilder;
        private Context context;
        private String languageBuilder;
        private boolean isWheelLabelsVisibleBuilder = false;
        private boolean outSideCancelableBuilder = true;
        private boolean isCenterLabelBuilder = false;
        private boolean hasDividerBuilder = true;
        private boolean cyclicFlagBuilder = false;
        private Calendar selectedDateBuilder;
        private Calendar minDateBuilder;
        private Calendar maxDateBuilder;

        private OnDateSelectedListener submitListenerBuilder;
        private OnCanceledListener cancelListenerBuilder;

        private String submitTextBuilder;
        private String cancelTextBuilder;
        private String titleTextBuilder;

        private int submitColorValueBuilder;
        private int cancelColorValueBuilder;
        private int titleColorValueBuilder;
        private int wheelBackgroundValueBuilder;
        private int titleBarColorValueBuilder;

        /**
         * Used only when a CustomListener is set; the default-layout branch always inflates
         * Keys.date_picker directly.
         */
        private int customLayoutResBuilder = Keys.date_picker;
        private CustomListener customLayoutListenerBuilder;

        private WheelView.DividerType dividerType;
        private float lineSpacingMultiplierBuilder = 1.6f;
        private boolean[] wheelVisibilityBuilder = new boolean[]{true, true, true, false, false, false};
        private int gravity = Gravity.CENTER;

        /**
         * The context drives the base constructor and all inflation. A null submitListener is
         * tolerated by submitSelection.
         */
        public Builder(Context context, OnDateSelectedListener submitListener, OnCanceledListener cancelListener) {
            this.context = context;
            this.submitListenerBuilder = submitListener;
            this.cancelListenerBuilder = cancelListener;
        }

        public Builder setContentGravity(int gravity) {
            this.contentGravityBuilder = gravity;
            return this;
        }

        /**
         * Zero, the default, makes initView use the base class default button colour.
         */
        public Builder setCancelColor(int val) {
            this.cancelColorValueBuilder = val;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelTextBuilder = text;
            return this;
        }

        public Builder setWheelTextSize(int val) {
            this.wheelTextSizeValueBuilder = val;
            return this;
        }

        /**
         * The Calendar is stored by reference and only read when build runs.
         */
        public Builder setSelectedDate(Calendar date) {
            this.selectedDateBuilder = date;
            return this;
        }

        public Builder setContainer(ViewGroup viewGroup) {
            this.containerView = viewGroup;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColorBuilder = dividerColor;
            return this;
        }

        /**
         * Labels are passed to WheelPicker.setLabels in the same year-to-seconds order.
         */
        public Builder setLabels(String label_year, String label_month, String label_day, String label_hours, String label_minutes, String label_seconds) {
            yearLabelBuilder = label_year;
            monthLabelBuilder = label_month;
            dayLabelBuilder = label_day;
            hourLabelBuilder = label_hours;
            minuteLabelBuilder = label_minutes;
            secondLabelBuilder = label_seconds;
            return this;
        }

        public Builder setLanguage(String language) {
            this.languageBuilder = language;
            return this;
        }

        /**
         * Either bound may be null. If both are set with minDate after maxDate, initView skips
         * clamping and never passes the range to the wheels.
         */
        public Builder setDateRange(Calendar minDate, Calendar maxDate) {
            this.minDateBuilder = minDate;
            this.maxDateBuilder = maxDate;
            return this;
        }

        public Builder setSubmitColor(int val) {
            this.submitColorValueBuilder = val;
            return this;
        }

        /**
         * A null or empty text falls back to the library's default submit string; setCancelText
         * behaves the same with the cancel string.
         */
        public Builder setSubmitText(String text) {
            this.submitTextBuilder = text;
            return this;
        }

        public Builder setTitleText(String text) {
            this.titleTextBuilder = text;
            return this;
        }

        public DateTimePicker build() {
            return new DateTimePicker(this);
        }

    }

    /**
     * With only one bound set, a missing selection or one beyond that bound moves to the bound.
     * With both bounds set, only a missing or out-of-range selection is moved, and always to
     * minDate.
     */
    private void clampSelectedDate() {
        // The range goes to the wheels before the selection is adjusted, including a null bound
        // when only one is set.
        wheelPicker.setDateRange(minDate, maxDate);
        if (minDate == null || maxDate == null) {
            if (minDate != null && (selectedDate == null || selectedDate.getTimeInMillis() < minDate.getTimeInMillis())) {
                selectedDate = minDate;
                return;
            }
            if (maxDate != null && (selectedDate == null || selectedDate.getTimeInMillis() > maxDate.getTimeInMillis())) {
                selectedDate = maxDate;
                return;
            }
        } else if (selectedDate == null || selectedDate.getTimeInMillis() < minDate.getTimeInMillis()
                || selectedDate.getTimeInMillis() > maxDate.getTimeInMillis()) {
            // Example: with bounds a year apart and a selection a day past maxDate, the selection
            // becomes minDate, the start of the range.
            selectedDate = minDate;
        }
    }

    /**
     * Called from initView only when both values are nonzero and in order.
     */
    private void applyRange() {
        wheelPicker.setRangeStart(rangeStart);
        wheelPicker.setRangeEnd(rangeEnd);
    }

    /**
     * Seeds the wheels from selectedDate, or from the current time when it is null, always at
     * 12:00:00. Calendar.MONTH counts from 0, and the value is passed on as such.
     */
    private void initWheelDate() {
        Calendar calendar = Calendar.getInstance();
        int year, month, day;
        if (selectedDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
        } else {
            year = selectedDate.get(Calendar.YEAR);
            month = selectedDate.get(Calendar.MONTH);
            // Pointing calendar at selectedDate makes the shared day lookup below read the
            // selected day.
            calendar = selectedDate;
        }
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Any time of day in selectedDate is dropped; hour, minute and second are fixed.
        wheelPicker.setDate(year, month, day, 12, 0, 0);

    }

    /**
     * Order matters downstream: wheelPicker must exist before applyRange and clampSelectedDate,
     * and clamping must precede initWheelDate so the wheels start on the adjusted date. Either
     * layout must contain a LinearLayout with id timepicker, as the wheels are built inside it.
     */
    private void initView(Context context) {
        setDialogOutSideCancelable(outSideCancelable);
        initViews(contentGravity);
        init();
        initEvents();

        if (customLayoutListener == null) {
            //初始化顶部按钮
            LayoutInflater.from(context).inflate(Keys.date_picker, contentContainer);
            titleView = (TextView) findViewById(R.id.tvTitle);
            submitButton = (Button) findViewById(R.id.btnSubmit);
            cancelButton = (Button) findViewById(R.id.btnCancel);
            //确定和取消按钮
            submitButton.setTag("submit");
            cancelButton.setTag("cancel");
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            //按钮文字和顶部标题
            submitButton.setText(TextUtils.isEmpty(submitText) ? context.getResources().getString(R.string.datetimeoptionspicker_submit) : submitText);
            cancelButton.setText(TextUtils.isEmpty(cancelText) ? context.getResources().getString(R.string.datetimeoptionspicker_cancel) : cancelText);
            titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
            //确定按钮文字颜色
            submitButton.setTextColor(submitColor == 0 ? defaultButtonColor : submitColor);
            //取消按钮文字颜色
            cancelButton.setTextColor(cancelColor == 0 ? defaultButtonColor : cancelColor);
            //标题
            titleView.setTextColor(titleColor == 0 ? defaultTitleColor : titleColor);
            //确定取消按钮大小
            submitButton.setTextSize(buttonTextSize);
            cancelButton.setTextSize(buttonTextSize);
            //标题
            titleView.setTextSize(titleTextSize);
            //头部
            findViewById(R.id.rv_topbar).setBackgroundColor(titleBarColor == 0 ? defaultTitleBarColor : titleBarColor);
        } else {
            // LayoutInflater.inflate with a non-null root attaches the layout and returns the
            // root, so the listener receives contentContainer itself.
            customLayoutListener.customLayout(LayoutInflater.from(context).inflate(customLayoutRes, contentContainer));
        }
        //内部view
        LinearLayout contentContainer = (LinearLayout) findViewById(R.id.timepicker);
        // From here contentContainer is this local timepicker layout, which hides the base class
        // field used for inflation above.
        contentContainer.setBackgroundColor(wheelBackgroundColor == 0 ? defaultBackgroundColor : wheelBackgroundColor);
        wheelPicker = new WheelPicker(context, contentContainer, wheelVisibility, isWheelLabelsVisible, centerGravity, wheelTextSize, language);
        wheelPicker.setCenterLabel(isCenterLabel);

        // Example: 1990 and 2030 are applied; a zero on either side, or 2030 and 1990, leaves the
        // wheels with their own range.
        if (rangeStart != 0 && rangeEnd != 0 && rangeStart <= rangeEnd) {
            applyRange();
        }

        // Equivalent to: at least one bound is set, and when both are, minDate is not later than
        // maxDate.
        if ((minDate != null && maxDate != null && minDate.getTimeInMillis() <= maxDate.getTimeInMillis()) || (minDate != null && maxDate == null) || (minDate == null && maxDate != null)) {
            clampSelectedDate();
        }

        initWheelDate();
        wheelPicker.setLabels(yearLabel, monthLabel, dayLabel, hourLabel, minuteLabel, secondLabel);
        wheelPicker.setLimits(startYear, startMonth, startDay, endYear, endMonth, endDay);

        //设置是否循环滚动
        setOutSideCancelable(outSideCancelable);
        // isCyclic, the divider settings and the text colours are passed as stored, with no
        // fallback for zero colours or a null divider type.
        wheelPicker.setCyclic(isCyclic);

        //分割线颜色
        wheelPicker.setDividerColor(dividerColor);
        //分割线类型
        wheelPicker.setDividerType(dividerType);
        wheelPicker.setLineSpacingMultiplier(lineSpacingMultiplier);
        //分割线以外文字的颜色
        wheelPicker.setTextColorOut(textColorOut);
        //分割线之间的文字的颜色
        wheelPicker.setTextColorCenter(textColorCenter);
        wheelPicker.setHasDivider(hasDivider);
    }

    @Override
    public void onClick(View v) {
        // Any tag other than "submit" is treated as cancel.
        String tag = (String) v.getTag();
        if (tag.equals("submit")) {
            submitSelection();
        } else {
            cancelListener.onCanceled();
        }
        dismiss();
    }

    /**
     * Public and callable without onClick; unlike onClick it does not dismiss the picker.
     */
    public void submitSelection() {
        if (submitListener != null) {
            // The clickView passed to the listener is the base class field, not the clicked view.
            String[] dateStr = wheelPicker.getDateText().split("-");
            // Fields not set below, such as minutes and seconds, keep the current time's values.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, Integer.parseInt(dateStr[0]));
            calendar.set(Calendar.MONTH, Integer.parseInt(dateStr[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateStr[2]));
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            submitListener.onDateSelected(calendar.getTime(), clickView);
        }
    }
}
