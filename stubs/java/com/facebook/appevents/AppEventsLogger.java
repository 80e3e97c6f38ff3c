package com.facebook.appevents;

import android.app.Application;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.android:facebook-core), an
 * analytics service that is not rebuilt here. It sends nothing; it only records the activation.
 */
public final class AppEventsLogger {
    private static Application activatedApplication;

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        activatedApplication = application;
    }
}
