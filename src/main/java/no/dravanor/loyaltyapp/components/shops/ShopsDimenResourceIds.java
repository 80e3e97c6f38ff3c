package no.dravanor.loyaltyapp.components.shops;

/**
 * Fixed resource id, which must stay in line with R: the contact sheet's row height,
 * shops_contact_cell_height in public.xml.
 */
public final class ShopsDimenResourceIds {

    static {
        // Assigned in a static block, so callers read it at run time instead of inlining it.
        contactCellHeightId = 2131100186;
    }

    public final static int contactCellHeightId;
}
