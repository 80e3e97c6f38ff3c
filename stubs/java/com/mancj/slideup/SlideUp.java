/*
 * Stand-in for SlideUp-Android (com.mancj.slideup), which no registry serves. It holds only what
 * the offers screen (CarbonActivity) calls: a panel view that slides in from the edge given by its
 * start gravity and slides out again, starting in the state the builder was given.
 */
package com.mancj.slideup;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;

/**
 * Unlike the library's panel, this one cannot be dragged or swiped by touch and tells no listeners
 * when it slides or changes visibility.
 */
public class SlideUp {
    private static final long DURATION_MS = 300;

    public enum State {
        HIDDEN,
        SHOWED
    }

    private final View sliderView;
    private final int startGravity;
    private final TimeInterpolator interpolator;
    private final boolean hideSoftInputWhenDisplayed;

    SlideUp(View sliderView, State startState, int startGravity, TimeInterpolator interpolator,
            boolean hideSoftInputWhenDisplayed) {
        this.sliderView = sliderView;
        this.startGravity = startGravity;
        this.interpolator = interpolator;
        this.hideSoftInputWhenDisplayed = hideSoftInputWhenDisplayed;
        // A hidden panel stays INVISIBLE rather than GONE, so it keeps its size for the slide in.
        sliderView.setVisibility(startState == State.HIDDEN ? View.INVISIBLE : View.VISIBLE);
    }

    /** Slides the panel in from its edge. */
    public void show() {
        sliderView.animate().cancel();
        if (sliderView.getVisibility() != View.VISIBLE) {
            moveOut();
            sliderView.setVisibility(View.VISIBLE);
        }
        hideSoftInputIfAsked();
        animation().translationX(0f).translationY(0f).start();
    }

    /** Puts the panel in place at once, without sliding. */
    public void showImmediately() {
        sliderView.animate().cancel();
        sliderView.setTranslationX(0f);
        sliderView.setTranslationY(0f);
        sliderView.setVisibility(View.VISIBLE);
        hideSoftInputIfAsked();
    }

    /** Slides the panel out to its edge and then makes it invisible. */
    public void hide() {
        sliderView.animate().cancel();
        if (sliderView.getVisibility() != View.VISIBLE) {
            return;
        }
        animation().translationX(hiddenTranslationX()).translationY(hiddenTranslationY())
                .withEndAction(() -> sliderView.setVisibility(View.INVISIBLE))
                .start();
    }

    private ViewPropertyAnimator animation() {
        ViewPropertyAnimator animator = sliderView.animate().setDuration(DURATION_MS);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }

    private void moveOut() {
        sliderView.setTranslationX(hiddenTranslationX());
        sliderView.setTranslationY(hiddenTranslationY());
    }

    private int absoluteGravity() {
        return Gravity.getAbsoluteGravity(startGravity, sliderView.getLayoutDirection());
    }

    private float hiddenTranslationX() {
        int gravity = absoluteGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (gravity == Gravity.LEFT) {
            return -sliderView.getWidth();
        }
        return gravity == Gravity.RIGHT ? sliderView.getWidth() : 0f;
    }

    private float hiddenTranslationY() {
        if ((absoluteGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) != 0) {
            return 0f;
        }
        int gravity = absoluteGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        return gravity == Gravity.TOP ? -sliderView.getHeight() : sliderView.getHeight();
    }

    private void hideSoftInputIfAsked() {
        if (!hideSoftInputWhenDisplayed) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) sliderView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(sliderView.getWindowToken(), 0);
        }
    }
}
