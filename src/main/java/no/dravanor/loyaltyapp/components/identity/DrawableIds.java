package no.dravanor.loyaltyapp.components.identity;

/**
 * The identity screens' drawables, as the R fields they stand for.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    /** The identity screens' background picture (the login screen's). */
    public static final int BACKGROUND = R.drawable.login_background;
    /**
     * Names the same drawable as BACKGROUND, under a lowercase name.
     */
    public static final int background = R.drawable.login_background;
    public static final int ic_mail = R.drawable.identity_ic_mail;
    public static final int ic_phone = R.drawable.identity_ic_phone;
}
