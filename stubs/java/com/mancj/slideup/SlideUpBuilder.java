/*
 * Stand-in for SlideUp-Android's builder (com.mancj.slideup), which no registry serves. It holds
 * only the options the offers screen (CarbonActivity) sets; build() returns the working panel.
 */
package com.mancj.slideup;

import android.animation.TimeInterpolator;
import android.view.Gravity;
import android.view.View;

public class SlideUpBuilder {
    private final View sliderView;
    private SlideUp.State startState = SlideUp.State.HIDDEN;
    private int startGravity = Gravity.BOTTOM;
    private TimeInterpolator interpolator;
    private boolean hideSoftInputWhenDisplayed;

    public SlideUpBuilder(View sliderView) {
        this.sliderView = sliderView;
    }

    public SlideUpBuilder withStartState(SlideUp.State startState) {
        this.startState = startState;
        return this;
    }

    /** The edge the panel slides in from: TOP, BOTTOM, START, END, LEFT or RIGHT. */
    public SlideUpBuilder withStartGravity(int startGravity) {
        this.startGravity = startGravity;
        return this;
    }

    public SlideUpBuilder withInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** Whether showing the panel closes the soft keyboard. */
    public SlideUpBuilder withHideSoftInputWhenDisplayed(boolean hideSoftInputWhenDisplayed) {
        this.hideSoftInputWhenDisplayed = hideSoftInputWhenDisplayed;
        return this;
    }

    public SlideUp build() {
        return new SlideUp(sliderView, startState, startGravity, interpolator, hideSoftInputWhenDisplayed);
    }
}
