package app.deeplink;

/**
 * Holds a fixed resource id for deep-link use.
 */
public final class ResourceIds {
    // Android resource id of the string link_invalid
    public static final int linkInvalid = 2131755231;
}
