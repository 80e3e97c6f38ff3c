/*
 * Posts a new TermsEvent on the default EventBus each time the view passed to attachTo is clicked;
 * its tag is the fixed string "terms_and_conditions".
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

public class TermsClickHandler implements EventTrigger
{
    @Override
    public String getTag() {
        return "terms_and_conditions";
    }
    
    @Override
    public void attachTo(final View view) {
        view.setOnClickListener(this);
    }
    
    @Override
    public void onClick(final View view) {
        EventBus.getDefault().post(new TermsEvent());
    }
    
    /**
     * Has no fields, so subscribers match on its type alone.
     */
    public class TermsEvent
    {
    }
}
