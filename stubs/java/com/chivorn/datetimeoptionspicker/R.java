package com.chivorn.datetimeoptionspicker;

/**
 * Stand-in for the resources of the Chivorn datetimeoptionspicker library
 * (com.github.chivorns:datetimeoptionspicker), which no registry serves. It ships no resources of
 * its own: its ids and strings are the framework's, so a layout for the picker names its views
 * {@code @android:id/button1} (submit), {@code @android:id/button2} (cancel),
 * {@code @android:id/title}, {@code @android:id/widget_frame} (title bar) and
 * {@code @android:id/custom} (wheel container).
 */
public final class R {

    private R() {
    }

    public static final class id {
        public static final int btnCancel = android.R.id.button2;
        public static final int btnSubmit = android.R.id.button1;
        public static final int rv_topbar = android.R.id.widget_frame;
        public static final int timepicker = android.R.id.custom;
        public static final int tvTitle = android.R.id.title;

        private id() {
        }
    }

    public static final class string {
        public static final int datetimeoptionspicker_cancel = android.R.string.cancel;
        public static final int datetimeoptionspicker_submit = android.R.string.ok;

        private string() {
        }
    }
}
