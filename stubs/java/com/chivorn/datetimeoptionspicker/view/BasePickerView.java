package com.chivorn.datetimeoptionspicker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for BasePickerView of the Chivorn datetimeoptionspicker library
 * (com.github.chivorns:datetimeoptionspicker), which no registry serves. A picker lays its content
 * over a container view, or shows it in a dialog window when isDialog() says so, and a tap beside
 * the content can dismiss it.
 */
public class BasePickerView {

    protected final Context context;

    /**
     * The view the picker is laid over. A subclass may set it before init(); otherwise init() takes
     * the activity's content view.
     */
    protected ViewGroup decorView;

    /**
     * Holds the picker's own views; findViewById looks only here.
     */
    protected ViewGroup contentContainer;

    /**
     * The view passed to the last show call.
     */
    protected View clickView;

    protected int defaultButtonColor = 0xFF1565C0;
    protected int defaultTitleBarColor = 0xFFEEEEEE;
    protected int defaultTitleColor = 0xFF000000;
    protected int defaultBackgroundColor = 0xFFFFFFFF;

    private ViewGroup rootView;
    private Dialog dialog;
    private boolean outSideCancelable;
    private boolean dialogOutSideCancelable;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Builds the overlay, which fills the container, and the content box placed in it by gravity.
     */
    protected void initViews(int gravity) {
        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    protected void init() {
        if (decorView == null && context instanceof Activity) {
            decorView = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    /**
     * Taps on the content stay there; a tap beside it reaches the overlay, which dismisses the
     * picker when it is cancelable from outside.
     */
    protected void initEvents() {
        contentContainer.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (outSideCancelable) {
                dismiss();
            }
        });
    }

    public boolean isDialog() {
        return false;
    }

    public void setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
    }

    public void setDialogOutSideCancelable(boolean cancelable) {
        dialogOutSideCancelable = cancelable;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show(View v, boolean withAnim) {
        clickView = v;
        if (isDialog()) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.setContentView(rootView);
                dialog.setCanceledOnTouchOutside(dialogOutSideCancelable);
            }
            dialog.show();
        } else if (rootView.getParent() == null) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (withAnim) {
            rootView.setAlpha(0f);
            rootView.animate().alpha(1f);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
