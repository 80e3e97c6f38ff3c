/*
 * Resource ids for the shops screens: three fixed numbers assigned once below, and two colours
 * taken from R.
 */
package no.dravanor.loyaltyapp.components.shops;

public final class ShopsResourceIds {

    static {
        // These are assigned in a static block, so they are not compile-time constants and callers
        // read them at run time.
        shopsListItemId = 2131034277;
        shopsSearchHintId = 2131034577;
        shopsSearchIconId = 2131034578;
    }

    public final static int shopsListItemId;

    public final static int shopsSearchHintId;

    public final static int shopsSearchIconId;

    // The toolbar's colour while searching, and its colour otherwise.
    public final static int searchBackgroundColor = R.color.shops_search_background;

    public final static int toolbarBackgroundColor = R.color.shops_toolbar_background;

}
