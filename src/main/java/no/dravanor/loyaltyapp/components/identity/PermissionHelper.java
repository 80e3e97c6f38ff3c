package no.dravanor.loyaltyapp.components.identity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * After a login push messages start: on Android 13 and later they need the notification
 * permission, asked with request code 23.
 */
public final class PermissionHelper {
    public static final int REQUEST_CODE = 23;

    private PermissionHelper() {
    }

    public static boolean needsPermission(Activity activity) {
        // Below API 33 this permission does not exist and notifications need no runtime grant, so
        // the answer is false.
        return Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity) {
        // The answer arrives in the activity's onRequestPermissionsResult under REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
    }
}
