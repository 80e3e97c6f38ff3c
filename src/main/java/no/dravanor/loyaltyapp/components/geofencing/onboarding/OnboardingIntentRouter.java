/*
 * Decides whether a launch intent must pass through onboarding first. resolveIntent wraps the
 * original intent in the onboarding activity's intent until onboarding has been seen, and only on
 * devices that report GPS. Otherwise the original intent is returned unchanged.
 */
package no.dravanor.loyaltyapp.components.geofencing.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class OnboardingIntentRouter {
    private final Context context;
    private final OnboardingVisitPersistence visitPersistence;

    public OnboardingIntentRouter(Context context, OnboardingVisitPersistence visitPersistence) {
        this.context = context;
        this.visitPersistence = visitPersistence;
    }

    /**
     * True until onboarding has been seen, on devices with GPS.
     */
    public final boolean isFirstVisit() {
        return !visitPersistence.hasSeen()
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    public final Intent resolveIntent(Intent originalIntent) {
        if (isFirstVisit()) {
            // The original intent is passed to the onboarding activity's intent builder.
            return GeofencingOnboardingActivity.Companion.createIntent(context, originalIntent);
        } else {
            return originalIntent;
        }
    }
}
