package no.dravanor.loyaltyapp.components.identity.pickers;

import android.view.View;

/**
 * Interface definition for a callback to be invoked
 * when a view is clicked also able to return view identify
 *
 */

public interface EventTrigger extends View.OnClickListener {
    /**
     * Registering a callback to be invoked when this view is
     * clicked.
     *
     * @param fieldView The view to attach to.
     */
    void attachTo(View fieldView);

    /**
     * Returns unique view identifier
     * @return source view identifier
     */
    String getTag();
}
