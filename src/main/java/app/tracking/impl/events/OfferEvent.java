/*
 * Gives each offer tracking event its area:action name. CollectionView alone uses the
 * offer_collection area, and Shared maps to offer:share.
 */
package app.tracking.impl.events;

/**
 * Event names of the offer screens.
 */
public enum OfferEvent {
    Open("offer:open"),
    Click("offer:click"),
    CollectionView("offer_collection:view"),
    FiltersSelected("offer:filters_selected"),
    Like("offer:like"),
    Dislike("offer:dislike"),
    LikeSelected("offer:like_selected"),
    LikeDeselected("offer:like_deselected"),
    Shared("offer:share"),
    Activate("offer:activate"),
    ActivateConfirm("offer:activate_confirm"),
    Activated("offer:activated");

    /**
     * Fixed per constant; read through getEventName.
     */
    private final String eventName;

    OfferEvent(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }
}
