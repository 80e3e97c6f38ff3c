package no.dravanor.loyaltyapp.components.offers.tools.customViews;

/**
 * The activation progress of the offer shown on the details screen.
 */
public final class OfferDetailsProgressView {

    /**
     * This class only holds the State enum, and the private constructor keeps it from being
     * instantiated.
     */
    private OfferDetailsProgressView() {
    }

    public enum State {
        /** The offer can be activated now. */
        USABLE,
        /** Not yet, no longer, or used up. */
        NOT_USABLE,
        /** An activation is running (its active window has not ended). */
        IN_USE
    }
}
