package no.dravanor.loyaltyapp.components.shops;

/**
 * View ids of the shop list: the search menu item, the search view's icon and the row views.
 */
public final class ViewIds {

    public final static int searchMenuItemId = R.id.shops_action_search;

    /**
     * Not a shops_ id: search_button is the id of the search icon inside the appcompat SearchView
     * layout.
     */
    public final static int searchIconId = R.id.search_button;

    public final static int alphabet_letter = R.id.shops_alphabet_letter;

    public final static int empty_shops_icon = R.id.shops_empty_icon;

    private ViewIds() {
    }
}
