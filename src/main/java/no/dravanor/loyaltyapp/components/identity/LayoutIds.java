package no.dravanor.loyaltyapp.components.identity;

/**
 * The identity screens' layouts, as the R fields they stand for.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int dialog_password_reset = R.layout.dialog_password_reset;
    public static final int fragment_magic_link = R.layout.fragment_magic_link;
    public static final int activity_verify_msisdn = R.layout.identity_activity_verify_msisdn;
}
