package app.deeplink;

/**
 * Holds a fixed resource id for deep-link use.
 */
public final class ResourceIds {
    // Android resource id
    public static final int resId = 2131755231;
}
