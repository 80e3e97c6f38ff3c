package no.dravanor.loyaltyapp.components.identity;

/**
 * The layouts and input views the identity screens name as keys, as the R fields they stand for.
 */
public final class Keys {
    private Keys() {
    }

    /**
     * These are mostly layout ids; the *Input entries are view ids. Both kinds are plain ints, so
     * mixing them up still compiles.
     */
    public static final int activity_profile = R.layout.identity_activity_profile;
    public static final int interestsFragment = R.layout.identity_fragment_interests;
    /** Its root is a CheckBox (InterestsAdapter binds the row as one). */
    public static final int interestItem = R.layout.identity_item_interest;
    public static final int forcedUpdateInterestsFragment = R.layout.identity_fragment_forced_update_interests;
    public static final int forcedUpdateInterestItem = R.layout.identity_item_forced_update_interest;
    public static final int datePickerLayout = R.layout.identity_fragment_date_picker;
    /** The wheel date picker's content: top bar with title and buttons, and the wheels' row. */
    public static final int date_picker = R.layout.identity_date_picker;
    public static final int languageItem = R.layout.identity_item_language;
    public static final int languageDropdownItem = R.layout.identity_item_language_dropdown;
    /**
     * View ids of form inputs, used with findViewById. They are not inflated.
     */
    public static final int languageInput = R.id.identity_language_input;
    public static final int passwordInput = R.id.identity_password_input;
    public static final int registrationEmailInput = R.id.identity_registration_email_input;
    public static final int registrationEmailConfirmInput = R.id.identity_registration_email_confirm_input;
    public static final int registrationPasswordInput = R.id.identity_registration_password_input;
    public static final int registrationPasswordConfirmInput = R.id.identity_registration_password_confirm_input;
    /**
     * A layout id, despite its upper-case name.
     */
    public static final int VERIFY_MSISDN_LINK_LAYOUT = R.layout.identity_activity_verify_msisdn_link;
    /** The member card screen's layout (the screen sets it as its content). */
    public static final int activity_member_card_qr_code = R.layout.identity_activity_member_card_qr_code;
}
