/*
 * Holds one fixed resource id, assigned once when the class loads.
 */
package no.dravanor.loyaltyapp.components.pusher;

// Generated resource id
public final class PusherColorRes {
    public static final int resId;

    static {
        resId = 2131165556;
    }
}
