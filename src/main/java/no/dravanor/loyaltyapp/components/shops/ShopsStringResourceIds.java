package no.dravanor.loyaltyapp.components.shops;

/**
 * Fixed string resource id, which must stay in line with R.
 */
public final class ShopsStringResourceIds {

    static {
        shopsTitleStringId = 2131100186;
    }

    public final static int shopsTitleStringId;
}
