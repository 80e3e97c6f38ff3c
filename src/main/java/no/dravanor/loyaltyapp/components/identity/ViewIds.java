/*
 * Aliases of the R.id ids that the identity screens find their views by. An id can appear in
 * several layouts; findViewById resolves it in whichever layout the screen inflated, so one field
 * serves every screen that uses that id.
 */
package no.dravanor.loyaltyapp.components.identity;

/**
 * The identity screens' view ids, as the R fields they stand for.
 */
public final class ViewIds {
    /**
     * Holds only constants, so it cannot be instantiated.
     */
    private ViewIds() {
    }

    /**
     * Views of the login link form.
     */
    public static final int email = R.id.email;
    public static final int magic_link_button = R.id.magic_link_button;
    /**
     * Views that several screens share for their loading, content and error states.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int progress = R.id.progress;
    public static final int content = R.id.content;
    public static final int error = R.id.error;
    /**
     * The profile screen's guest state and its toolbar actions.
     */
    public static final int guest = R.id.guest;
    public static final int guest_message = R.id.guest_message;
    public static final int guest_button = R.id.guest_button;
    public static final int action_save = R.id.action_save;
    public static final int action_edit = R.id.action_edit;
    /**
     * The interests screens' list and buttons, and the date picker's container.
     */
    public static final int interestsList = R.id.interestsList;
    public static final int saveButton = R.id.saveButton;
    public static final int skipText = R.id.skipText;
    public static final int datePickerContainer = R.id.datePickerContainer;
    /**
     * The link screen's views; ERROR is a different id from error above, as the names differ only
     * in case.
     */
    public static final int CLOSE_BUTTON = R.id.identity_link_close_button;
    public static final int CONTENT = R.id.identity_link_content;
    public static final int ERROR = R.id.identity_link_error;
    /**
     * The phone number verification form.
     */
    public static final int msisdn = R.id.msisdn;
    public static final int primary = R.id.primary;
    public static final int country_code_spinner = R.id.country_code_spinner;
    /**
     * A second set of loading, content and error views with a retry button.
     */
    public static final int contentView = R.id.contentView;
    public static final int loadingView = R.id.loadingView;
    public static final int errorView = R.id.errorView;
    public static final int errorRetry = R.id.errorRetry;
    /** The member card screen's toolbar. */
    public static final int memberCardQrCode = R.id.memberCardQrCode;
    /**
     * The member card screen's views: its buttons, then the card variants for guest, unverified
     * email, error and member.
     */
    public static final int loginButton = R.id.loginButton;
    public static final int sendEmailButton = R.id.sendEmailButton;
    public static final int linear_layout_guest_card = R.id.linear_layout_guest_card;
    /** A LinearLayout, whatever its name says (the screen casts it so). */
    public static final int relative_layout_unverified_email = R.id.relative_layout_unverified_email;
    public static final int linear_layout_error_card = R.id.linear_layout_error_card;
    public static final int relative_layout_member_card = R.id.relative_layout_member_card;
    /**
     * The member card's text lines, contact icon, guest message and QR code.
     */
    public static final int text_view_user_name = R.id.text_view_user_name;
    public static final int text_view_member_id = R.id.text_view_member_id;
    public static final int text_view_valid_until = R.id.text_view_valid_until;
    public static final int text_view_email_or_phone = R.id.text_view_email_or_phone;
    public static final int image_view_email_or_phone = R.id.image_view_email_or_phone;
    public static final int text_view_guest_state_message = R.id.text_view_guest_state_message;
    public static final int frame_layout_qr_code_container = R.id.frame_layout_qr_code_container;
    public static final int image_view_qr_code = R.id.image_view_qr_code;
}
