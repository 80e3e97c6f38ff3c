package no.dravanor.loyaltyapp.components.identity;

/**
 * The identity screens' view ids, as the R fields they stand for.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int email = R.id.email;
    public static final int magic_link_button = R.id.magic_link_button;
}
