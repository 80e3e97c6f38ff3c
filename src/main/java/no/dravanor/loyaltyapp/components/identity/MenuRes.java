package no.dravanor.loyaltyapp.components.identity;

/**
 * The identity screens' menus, as the R fields they stand for.
 */
public final class MenuRes {
    private MenuRes() {
    }

    /** The profile's save and edit actions. */
    public static final int profile = R.menu.identity_profile;
}
