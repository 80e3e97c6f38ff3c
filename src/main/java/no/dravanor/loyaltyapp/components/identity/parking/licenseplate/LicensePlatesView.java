package no.dravanor.loyaltyapp.components.identity.parking.licenseplate;

import java.util.List;

/**
 * The view component in the license plate presenter, responsible for starting the presenter
 * and observing it's state
 */
public interface LicensePlatesView {

    /**
     * Starts the presenter for this view and subscribes to its result
     *
     * @param callback The callback for this view to react to the state changes it's presenter
     *                 publishes
     */
    void start(LicensePlatesCallback callback);

    /**
     * The callback through which the presenter notifies the view of state changes
     * and populates the domain model onto the view
     */
    interface LicensePlatesCallback {

        /**
         * Populates the list of plates onto the UI layer
         *
         * @param plates The model of the list of plates
         */
        void showPlates(List<String> plates);

        /**
         * Called when the presenter forces the view to go into loading state
         */
        void onLoading();

        /**
         * Notifies the listener the presenter forces the view to go into an
         * error state
         */
        void showError();
    }
}
