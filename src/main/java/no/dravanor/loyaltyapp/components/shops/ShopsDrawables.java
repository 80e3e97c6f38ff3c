/*
 * Named constants for the shop component's drawable resource ids, each taken from R when the class
 * loads.
 */
package no.dravanor.loyaltyapp.components.shops;

/**
 * Drawable resources of the shop list and its contact options.
 */
public final class ShopsDrawables {

    public final static int email = R.drawable.shops_ic_email;

    public final static int phone = R.drawable.shops_ic_phone;

    public final static int website = R.drawable.shops_ic_website;

    public final static int searchIconDrawable = R.drawable.shops_ic_search;

    public final static int callEnabled = R.drawable.shops_ic_call_enabled;

    public final static int callDisabled = R.drawable.shops_ic_call_disabled;

    public final static int logoPlaceholder = R.drawable.shops_logo_placeholder;

    /**
     * Private, so the class is only a holder of constants.
     */
    private ShopsDrawables() {
    }
}
