package app.loyalty.android.components.offers;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Prepares an offer screen opened from the offers list with the card image as a shared element:
 * the enter transition waits until the offer image has loaded (ImageUtilsKt.loadImage starts it),
 * at most a second.
 */
public final class OfferInjector {

    /**
     * Intent extra (boolean) set by the offers list when it opens an offer with a shared image.
     */
    public static final String EXTRA_SHARED_IMAGE = "offers_shared_image";

    /**
     * Upper bound, in milliseconds, for how long the enter transition stays postponed.
     */
    private static final long MAX_POSTPONE_MILLIS = 1000;

    private OfferInjector() {
    }

    public static void inject(Activity activity, OfferConfig config) {
        // Does nothing for other activity types, or when the extra is absent or false, so screens
        // opened without a shared image start normally.
        if (!(activity instanceof AppCompatActivity) || !activity.getIntent().getBooleanExtra(EXTRA_SHARED_IMAGE, false)) {
            return;
        }
        final AppCompatActivity screen = (AppCompatActivity) activity;
        // Postponed here, before the image load has a chance to start the transition.
        screen.supportPostponeEnterTransition();
        // The image may fail to load or never be asked for (an error state), so the transition
        // starts anyway after a while.
        screen.getWindow().getDecorView().postDelayed(screen::supportStartPostponedEnterTransition, MAX_POSTPONE_MILLIS);
    }
}
