/*
 * Posts a new RewardsStatusEvent on the default EventBus each time the view passed to attachTo is
 * clicked; its tag is the fixed string "rewards_status".
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

public class RewardsStatusClickHandler implements EventTrigger
{
    @Override
    public void attachTo(final View view) {
        view.setOnClickListener(this);
    }
    
    @Override
    public void onClick(final View view) {
        EventBus.getDefault().post(new RewardsStatusEvent());
    }

    @Override
    public String getTag() {
        return "rewards_status";
    }
    
    /**
     * Has no fields, so subscribers match on its type alone.
     */
    public class RewardsStatusEvent
    {
    }
}
