/*
 * Posts a new GeofencingEvent to the default EventBus each time the attached view is clicked.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a {@link GeofencingEvent} when the attached view is clicked.
 *
 */
public class GeofencingTrigger implements EventTrigger {

    @Override
    public void attachTo(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new GeofencingEvent());
    }

    @Override
    public String getTag() {
        return "geofencing";
    }

    /**
     * Being an inner class, each event holds a reference to the trigger that posted it.
     */
    public class GeofencingEvent {
    }
}
