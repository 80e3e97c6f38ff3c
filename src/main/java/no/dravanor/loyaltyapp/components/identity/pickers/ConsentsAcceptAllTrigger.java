package no.dravanor.loyaltyapp.components.identity.pickers;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a {@link ConsentsAcceptAllEvent} when the attached view is clicked.
 *
 */
public final class ConsentsAcceptAllTrigger implements EventTrigger {

    @Override
    public void attachTo(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Posts a new event on the default EventBus instance for each click.
        EventBus.getDefault().post(new ConsentsAcceptAllEvent());
    }

    @Override
    public String getTag() {
        return "consentsAcceptAll";
    }

    /**
     * Indicates that the user wants to accept all consents.
     *
     */
    public static final class ConsentsAcceptAllEvent {
    }
}
