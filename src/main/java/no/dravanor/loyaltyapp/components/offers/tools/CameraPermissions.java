/*
 * Wraps the Android camera permission calls behind one shared Companion instance. Checking reports
 * the current state at once through a callback. Requesting opens the system prompt, and the result
 * arrives later in the activity's own permission result handler, not through the callback.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

/**
 * Utility class for managing camera permission requests
 */
public final class CameraPermissions
{
    public static final class Companion
    {
        private Companion()
        {
        }

        public void requestCameraPermission(final Activity activity)
        {
            // Request code 1 is what the activity sees in onRequestPermissionsResult, and it has
            // to match there to tell this request apart.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        }

        /**
         * Works synchronously and calls exactly one of the two callback methods. It never prompts
         * the user.
         */
        public void checkCameraPermission(final Activity activity, final CameraPermissionCallback callbackListener)
            {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            {
                callbackListener.onPermissionGranted();
            }
            else
                {
                callbackListener.onPermissionDenied();
            }
        }
    }

    /**
     * The only Companion instance, because its constructor is private.
     */
    public static final CameraPermissions.Companion companion = new CameraPermissions.Companion();
}
