/*
 * Posts a FieldSelectedEvent on the default EventBus when its view is clicked, carrying the key,
 * title and options given to the constructor. attachTo must be called first so that it becomes the
 * view's click listener.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.view.View;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import no.dravanor.loyaltyapp.components.identity.profile.options.Option;

public class FieldClickHandler implements EventTrigger {

    String key;
    String title;
    List<Option> options;

    public FieldClickHandler(final String key, final String title, final List<Option> options) {
        this.key = key;
        this.title = title;
        this.options = options;
    }

    @Override
    public void attachTo(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getTag returns the key, so the event's key is the same value the tag reports.
        EventBus.getDefault().post(new FieldSelectedEvent(getTag(), title, options));
    }

    @Override
    public String getTag() {
        return key;
    }

}
