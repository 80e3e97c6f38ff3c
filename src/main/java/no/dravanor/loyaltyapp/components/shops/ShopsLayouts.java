package no.dravanor.loyaltyapp.components.shops;

/**
 * Layouts of the shop list's rows and of a category chip.
 */
public final class ShopsLayouts {

    public final static int chip = R.layout.shops_chip;

    public final static int item_alphabet_header = R.layout.shops_item_alphabet_header;

    public final static int item_category_filter = R.layout.shops_item_category_filter;

    public final static int item_shop = R.layout.shops_item_shop;

    public final static int item_empty = R.layout.shops_item_empty;

    /**
     * The private constructor keeps this a holder of layout ids; nothing in the class creates an
     * instance.
     */
    private ShopsLayouts() {
    }
}
