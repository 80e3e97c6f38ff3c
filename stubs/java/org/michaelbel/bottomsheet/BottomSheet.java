/*
 * Stand-in for BottomSheet of Michael Bel's BottomSheet library (org.michaelbel.bottomsheet), which
 * no registry serves. Only what its callers use: a dialog at the bottom of the screen with a title
 * and a list of rows (icon and label); picking a row closes the sheet and reports the row's index.
 */
package org.michaelbel.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomSheet extends Dialog {

    private CharSequence title;
    private final List<CharSequence> items = new ArrayList<>();
    private int[] icons = new int[0];
    private DialogInterface.OnClickListener itemClickListener;
    private boolean dividers;
    private int cellHeight;
    private int windowDimming = -1;
    private BottomSheetCallback callback;

    private BottomSheet(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        setOnShowListener(dialog -> {
            if (callback != null) {
                callback.onShown();
            }
        });
        setOnDismissListener(dialog -> {
            if (callback != null) {
                callback.onDismissed();
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(0, dp(8), 0, dp(8));
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.DKGRAY);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setPadding(dp(16), dp(8), dp(16), dp(8));
            content.addView(titleView);
        }

        ListView list = new ListView(context);
        if (dividers) {
            list.setDivider(new ColorDrawable(Color.LTGRAY));
            list.setDividerHeight(1);
        } else {
            list.setDivider(null);
        }
        list.setAdapter(new ArrayAdapter<CharSequence>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setText(getItem(position));
                row.setTextColor(Color.BLACK);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinHeight(cellHeight > 0 ? cellHeight : dp(48));
                row.setPadding(dp(16), 0, dp(16), 0);
                row.setCompoundDrawablePadding(dp(32));
                int icon = position < icons.length ? icons[position] : 0;
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.onClick(this, position);
            }
        });
        content.addView(list);
        setContentView(content);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (windowDimming >= 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(windowDimming / 255f);
            }
        }
    }

    public static class Builder {

        private final BottomSheet bottomSheet;

        public Builder(Context context) {
            bottomSheet = new BottomSheet(context);
        }

        public Builder setTitle(CharSequence title) {
            bottomSheet.title = title;
            return this;
        }

        /**
         * Rows in the given order; icons are drawable resource ids at the same indices as items.
         */
        public Builder setItems(CharSequence[] items, int[] icons, DialogInterface.OnClickListener listener) {
            bottomSheet.items.addAll(Arrays.asList(items));
            bottomSheet.icons = icons != null ? icons : new int[0];
            bottomSheet.itemClickListener = listener;
            return this;
        }

        public Builder setDividers(boolean dividers) {
            bottomSheet.dividers = dividers;
            return this;
        }

        /** Height of each row in pixels. */
        public Builder setCellHeight(int cellHeight) {
            bottomSheet.cellHeight = cellHeight;
            return this;
        }

        /** How far the screen behind is darkened, from 0 (not at all) to 255 (black). */
        public Builder setWindowDimming(int windowDimming) {
            bottomSheet.windowDimming = windowDimming;
            return this;
        }

        public Builder setCallback(BottomSheetCallback callback) {
            bottomSheet.callback = callback;
            return this;
        }

        public BottomSheet show() {
            bottomSheet.show();
            return bottomSheet;
        }
    }
}
