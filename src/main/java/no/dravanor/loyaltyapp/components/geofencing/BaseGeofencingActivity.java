/*
 * Shared base for geofencing screens built on Mosby MVP activities. It holds the Google API client
 * and the location request that subclasses set, checks the device's location settings on behalf of
 * a presenter, and asks for location permission. A successful settings check calls the presenter's
 * onAttach; a resolvable failure opens the system dialog, whose result comes back with the
 * resolution request code. Both request codes can be read through static methods and the Companion
 * object, and finish and onNewIntent are passed on to an optional ActivityCallback.
 */
package no.dravanor.loyaltyapp.components.geofencing;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;
import no.dravanor.loyaltyapp.components.geofencing.utils.GeofencingUtils;
import shared.core.app.common.mvp.ActivityCallback;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public abstract class BaseGeofencingActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {
    /**
     * Passed to requestPermissions, so the permission result reaches the activity with this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 222;
    /**
     * Passed to startResolutionForResult, so the outcome of the settings dialog reaches
     * onActivityResult with this code.
     */
    private static final int RESOLUTION_REQUEST_CODE = 333;
    /**
     * Assigned in the static initializer at the end of the class; its getters return the two
     * request codes.
     */
    public static final Companion Companion;
    /**
     * Set by subclasses through setGoogleApiClient; may stay null, and onDestroy allows for that.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Must be set before checkLocationSettings runs, or its not-null check throws.
     */
    private LocationRequest locationRequest;

    /**
     * Optional listener; finish and onNewIntent skip it while it is null.
     */
    private ActivityCallback callback;

    public static final int resolutionRequestCode() {
        return RESOLUTION_REQUEST_CODE;
    }

    public static final int permissionRequestCode() {
        return PERMISSION_REQUEST_CODE;
    }

    /**
     * Completion handler for the settings check. Success calls the presenter's onAttach, status 6
     * opens the system resolution dialog, status 8502 shows a not-supported toast, and any other
     * status ends here with no feedback.
     */
    private static final void handleLocationSettingsResult(BasePresenter<?> presenter, BaseGeofencingActivity<?, ?> activity, Task<LocationSettingsResponse> task) {
        Intrinsics.checkNotNullParameter(presenter, "$presenter");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            // Throws ApiException when the task failed with one; any other failure leaves this
            // handler as a RuntimeExecutionException.
            task.getResult(ApiException.class);
            // For GeofencingPresenter, onAttach enables geofencing once permission and location
            // services both check out.
            presenter.onAttach();
        } catch (ApiException exception) {
            int statusCode = exception.getStatusCode();
            // 6: resolution required, 8502: settings change unavailable on this device
            if (statusCode != 6) {
                if (statusCode == 8502) {
                    String message = activity.getString(GeofencingStringRes.deviceNotSupportedResourceId);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.geofe…ing_device_not_supported)");
                    GeofencingUtils.showToast(activity, message);
                }
            } else {
                // If the cast or the send of the resolution intent fails, the exception is
                // swallowed and no dialog appears.
                try {
                    ((ResolvableApiException) exception).startResolutionForResult(activity, RESOLUTION_REQUEST_CODE);
                } catch (IntentSender.SendIntentException | ClassCastException unused) {
                }
            }
        }
    }

    protected final GoogleApiClient getGoogleApiClient() {
        return this.googleApiClient;
    }

    protected final LocationRequest getLocationRequest() {
        return this.locationRequest;
    }

    public final boolean isLocationEnabled() {
        return GeofencingUtils.isLocationEnabled(this);
    }

    public final boolean hasLocationPermission() {
        return GeofencingUtils.hasLocationPermission(this);
    }

    /**
     * Builds a settings request from the stored location request and asks the Play services
     * settings client whether the device meets it; the answer arrives later in
     * handleLocationSettingsResult.
     */
    public void checkLocationSettings(BasePresenter<GeofencingView> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        LocationRequest request = this.locationRequest;
        // Throws if setLocationRequest was never called.
        Intrinsics.checkNotNull(request);
        LocationSettingsRequest.Builder requestBuilder = builder.addLocationRequest(request);
        LocationServices.getSettingsClient(this).checkLocationSettings(requestBuilder.build())
                .addOnCompleteListener(task -> handleLocationSettingsResult(presenter, this, task));
    }

    /**
     * The API client each screen connects in onCreate is disconnected with the screen.
     */
    @Override
    protected void onDestroy() {
        // Subclasses that never set a client reach this with null.
        if (this.googleApiClient != null) {
            this.googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    protected final void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    /**
     * Must be called before checkLocationSettings.
     */
    protected final void setLocationRequest(LocationRequest locationRequest) {
        this.locationRequest = locationRequest;
    }

    @Override
    public void finish() {
        // The callback runs after the framework finish call, so the activity already reports
        // itself as finishing.
        super.finish();
        ActivityCallback activityCallback = this.callback;
        if (activityCallback != null) {
            activityCallback.onFinish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Every new intent goes to the callback, if one is set, after the base class has handled
        // it.
        super.onNewIntent(intent);
        ActivityCallback activityCallback = this.callback;
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public final void requestLocationPermission() {
        // Asks for fine and coarse location together; the result comes back under code 222.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Subclasses register the listener here; passing null turns forwarding off.
     */
    protected final void setCallback(ActivityCallback activityCallback) {
        this.callback = activityCallback;
    }

    /**
     * Its getters call the static accessors, so code outside the class can read 222 and 333
     * without the private constants.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The static initializer calls this with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getPERMISSION_REQUEST_CODE() {
            return BaseGeofencingActivity.permissionRequestCode();
        }

        public final int getRESOLUTION_REQUEST_CODE() {
            return BaseGeofencingActivity.resolutionRequestCode();
        }
    }

    static {
        // Runs when the class loads, so Companion exists before any instance does.
        Companion = new Companion(null);
    }

    public BaseGeofencingActivity() {
    }

}
