package no.dravanor.loyaltyapp.components.identity.flow;

import android.content.Intent;

/**
 * Holds an intent to forward, then starts the next screen with it on launch.
 */
public interface Navigator {
    void setIntent(Intent intent);

    void launch();

    /** Ends the flow: the screen the navigator is bound to closes. */
    void close();
}
