/*
 * Reads device and app facts from Android at the time of each call, caching nothing. OS version,
 * manufacturer and model come from Build constants, which do not change while the app runs. The
 * app's version and build come from its own package info.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.factory;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * The facts about the device and the installed app that every tracked event carries, read from the
 * Android context.
 */
public final class TrackerContext {
    private final Context context;

    public TrackerContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final String getAppVersion() {
        // Both version getters look up the package info on every call and return null instead of
        // throwing when it cannot be found.
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public final Integer getAppBuild() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionCode;
    }

    public final String getPackageName() {
        return context.getPackageName();
    }

    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public final String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public final String getModel() {
        return Build.MODEL;
    }

    public final DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    public final String getLanguage() {
        // The language code of the current default locale, such as "en", without the country part.
        return Locale.getDefault().getLanguage();
    }

    /**
     * Looks up this app's own package with no extra flags; NameNotFoundException leads to null.
     */
    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
