package no.dravanor.loyaltyapp.components.offers.tools.ui;

import android.transition.Transition;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Follows the shared-element enter transition of the offer image: while it runs the image carries
 * the shared name; once it has ended (or was cancelled) the listener removes itself, so a reloaded
 * image does not add a second one.
 */
public final class SharedElementEnterListener implements Transition.TransitionListener {

    private final AppCompatActivity activity;
    private final String transitionName;
    private final ImageView imageView;

    public SharedElementEnterListener(AppCompatActivity activity, String transitionName, ImageView imageView) {
        this.activity = activity;
        this.transitionName = transitionName;
        this.imageView = imageView;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // The shared name is set only from this point, so the image is not matched before the
        // transition runs.
        imageView.setTransitionName(transitionName);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        finish(transition);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        finish(transition);
    }

    /**
     * Pause and resume change nothing; the name stays set until end or cancel.
     */
    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }

    /**
     * End and cancel both arrive here. Afterwards the listener gets no further callbacks, so a
     * reloaded image can attach a fresh one.
     */
    private void finish(Transition transition) {
        transition.removeListener(this);
        // Only the window's transition keeps the listener; the activity drops it as well.
        activity.getWindow().getSharedElementEnterTransition().removeListener(this);
    }
}
