/*
 * Aliases of the identity screens' R.string ids under shorter field names, so the screens name
 * their texts through one class. Each field holds the id, not the text, which is looked up through
 * a context or ResourceProvider when shown. A field's name need not match its resource's name, and
 * the names mix snake case, camel case and upper case.
 */
package no.dravanor.loyaltyapp.components.identity;

/**
 * The identity screens' strings, as the R fields they stand for.
 */
public final class StringRes {
    /**
     * Holds only constants, so it cannot be instantiated.
     */
    private StringRes() {
    }

    /**
     * The password reset dialog's title, buttons, message and the notice after a reset mail is
     * sent.
     */
    public static final int password_reset_title = R.string.password_reset_title;
    public static final int password_reset_cancel = R.string.password_reset_cancel;
    public static final int password_reset_confirm = R.string.password_reset_confirm;
    public static final int password_reset_message = R.string.password_reset_message;
    public static final int password_reset_success = R.string.password_reset_success;
    /**
     * Points at the profile's guest text, not the member card's, which is message_guest_state
     * further down.
     */
    public static final int guest_message = R.string.identity_profile_guest_message;
    public static final int profile_title = R.string.identity_profile_title;
    public static final int profile_update_message = R.string.identity_profile_update_message;
    /**
     * Shared button labels and the logout confirmation.
     */
    public static final int ok = R.string.identity_ok;
    public static final int cancel = R.string.identity_cancel;
    public static final int logout = R.string.identity_logout;
    public static final int logout_message = R.string.identity_logout_message;
    /**
     * Saved and failed notices of the profile and interests forms.
     */
    public static final int profile_saved = R.string.identity_profile_saved;
    public static final int interestsSaved = R.string.identity_interests_saved;
    public static final int interestsSaveFailed = R.string.identity_interests_save_failed;
    public static final int interestsUpdated = R.string.identity_interests_updated;
    /**
     * The dropdown and date pickers' buttons and title.
     */
    public static final int dropdown_picker_positive = R.string.identity_dropdown_picker_positive;
    public static final int dropdown_picker_clear = R.string.identity_dropdown_picker_clear;
    public static final int datePickerCancel = R.string.identity_date_picker_cancel;
    public static final int datePickerTitle = R.string.identity_date_picker_title;
    /**
     * The choice that stands for a child's birth year still to come.
     */
    public static final int child_birth_year_upcoming = R.string.identity_child_birth_year_upcoming;
    /**
     * Labels of the password and sign-up fields that Keys names by their input ids.
     */
    public static final int passwordLabel = R.string.identity_password_label;
    public static final int registrationEmailLabel = R.string.identity_registration_email_label;
    public static final int registrationEmailConfirmLabel = R.string.identity_registration_email_confirm_label;
    public static final int registrationPasswordLabel = R.string.identity_registration_password_label;
    public static final int registrationPasswordConfirmLabel = R.string.identity_registration_password_confirm_label;
    /**
     * The link screen's errors; these two use upper-case names, like the link view ids in ViewIds.
     */
    public static final int GENERIC_ERROR = R.string.identity_generic_error;
    public static final int LINK_FAILED = R.string.identity_link_failed;
    /**
     * Phone number verification's error and status notices.
     */
    public static final int msisdn_verification_error = R.string.identity_msisdn_verification_error;
    public static final int msisdn_update_error = R.string.identity_msisdn_update_error;
    public static final int msisdn_verified = R.string.identity_msisdn_verified;
    public static final int msisdn_verification_sent = R.string.identity_msisdn_verification_sent;
    /**
     * The member card screen's title and the format its member id line is built with.
     */
    public static final int member_card_title = R.string.identity_member_card_title;
    /** One %d: the member id. */
    public static final int identity_member_id_format = R.string.identity_member_id_format;
    /**
     * The member card's error text and its guest text.
     */
    public static final int error_common = R.string.identity_error_common;
    public static final int message_guest_state = R.string.identity_member_card_guest_message;
    /**
     * The email verification dialog's question and its two buttons.
     */
    public static final int verification_email_confirmation = R.string.identity_verification_email_confirmation;
    public static final int verification_email_positive_button = R.string.identity_verification_email_positive;
    public static final int verification_email_negative_button = R.string.identity_verification_email_negative;
}
