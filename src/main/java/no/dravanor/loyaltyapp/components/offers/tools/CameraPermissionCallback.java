package no.dravanor.loyaltyapp.components.offers.tools;

/**
 * Callback for the camera permission check
 */
public interface CameraPermissionCallback
{
    /**
     * Called when the camera permission is granted
     */
    void onPermissionGranted();

    /**
     * Called when the camera permission is not granted
     */
    void onPermissionDenied();
}
