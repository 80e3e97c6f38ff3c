/*
 * Animates a view's background colour between two resource colours. fadeBackgroundIn goes from the
 * toolbar colour to the search colour, and fadeBackgroundOut goes back. Each call resolves both
 * colours from the view's context and runs its own ValueAnimator over the given duration in
 * milliseconds.
 */
package no.dravanor.loyaltyapp.components.shops.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import no.dravanor.loyaltyapp.components.shops.ShopsResourceIds;

public class ColorAnimator {

    public static void fadeBackgroundIn(View itemView, int duration) {
        int startColor = ContextCompat.getColor(itemView.getContext(), ShopsResourceIds.toolbarBackgroundColor);
        int endColor = ContextCompat.getColor(itemView.getContext(), ShopsResourceIds.searchBackgroundColor);

        // ArgbEvaluator blends alpha, red, green and blue separately, so each frame is a real mix
        // of the two colours rather than an interpolated integer.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(duration);
        // Every animation frame writes the blended colour straight to the view's background.
        colorAnimation.addUpdateListener(animation ->
                itemView.setBackgroundColor((Integer) animation.getAnimatedValue()));
        // The animator is started and not returned, so the caller has no handle to cancel or chain
        // it.
        colorAnimation.start();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void fadeBackgroundOut(View itemView, int duration) {
        // The same colours as fadeBackgroundIn, swapped, so this exactly reverses that fade.
        int startColor = ContextCompat.getColor(itemView.getContext(), ShopsResourceIds.searchBackgroundColor);
        int endColor = ContextCompat.getColor(itemView.getContext(), ShopsResourceIds.toolbarBackgroundColor);

        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(duration);
        colorAnimation.addUpdateListener(animation ->
                itemView.setBackgroundColor((Integer) animation.getAnimatedValue()));
        colorAnimation.start();
    }
}
