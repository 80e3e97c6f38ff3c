package no.dravanor.loyaltyapp.components.identity;

/**
 * The identity screens' view ids, as the R fields they stand for.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int email = R.id.email;
    public static final int magic_link_button = R.id.magic_link_button;
    public static final int toolbar = R.id.toolbar;
    public static final int progress = R.id.progress;
    public static final int content = R.id.content;
    public static final int error = R.id.error;
    public static final int guest = R.id.guest;
    public static final int guest_message = R.id.guest_message;
    public static final int guest_button = R.id.guest_button;
    public static final int action_save = R.id.action_save;
    public static final int action_edit = R.id.action_edit;
    public static final int interestsList = R.id.interestsList;
    public static final int saveButton = R.id.saveButton;
    public static final int skipText = R.id.skipText;
    public static final int datePickerContainer = R.id.datePickerContainer;
}
