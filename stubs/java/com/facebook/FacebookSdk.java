package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core), an analytics
 * service that is not rebuilt here. It sends nothing; it only keeps the flag it was given.
 */
public final class FacebookSdk {
    private static boolean autoLogAppEventsEnabled = true;

    private FacebookSdk() {
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
        autoLogAppEventsEnabled = flag;
    }

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }
}
