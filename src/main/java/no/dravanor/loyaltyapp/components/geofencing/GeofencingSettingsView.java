package no.dravanor.loyaltyapp.components.geofencing;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The geofencing settings screen: adds the enabled and disabled display states to the location
 * checks.
 */
public interface GeofencingSettingsView extends GeofencingView, MvpView {

    /**
     * Shown after the presenter stores false or reads false back from the cache.
     */
    void showDisabledState();

    void showEnabledState();

}
