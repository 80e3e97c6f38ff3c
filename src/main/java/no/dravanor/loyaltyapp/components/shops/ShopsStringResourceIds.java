package no.dravanor.loyaltyapp.components.shops;

/**
 * Fixed resource id, which must stay in line with R: a dimension (the contact sheet's row height,
 * shops_contact_cell_height in public.xml), although the name says string.
 */
public final class ShopsStringResourceIds {

    static {
        shopsTitleStringId = 2131100186;
    }

    public final static int shopsTitleStringId;
}
