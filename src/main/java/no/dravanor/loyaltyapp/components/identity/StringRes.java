package no.dravanor.loyaltyapp.components.identity;

/**
 * The identity screens' strings, as the R fields they stand for.
 */
public final class StringRes {
    private StringRes() {
    }

    public static final int password_reset_title = R.string.password_reset_title;
    public static final int password_reset_cancel = R.string.password_reset_cancel;
    public static final int password_reset_confirm = R.string.password_reset_confirm;
    public static final int password_reset_message = R.string.password_reset_message;
    public static final int password_reset_success = R.string.password_reset_success;
}
