package no.dravanor.loyaltyapp.components.identity;

/**
 * The layouts and input views the identity screens name as keys, as the R fields they stand for.
 */
public final class Keys {
    private Keys() {
    }

    public static final int VERIFY_MSISDN_LINK_LAYOUT = R.layout.identity_activity_verify_msisdn_link;
    /** The member card screen's layout, whatever the name says (the screen sets it as its content). */
    public static final int RESULT_ID_OK = R.layout.identity_activity_member_card_qr_code;
}
