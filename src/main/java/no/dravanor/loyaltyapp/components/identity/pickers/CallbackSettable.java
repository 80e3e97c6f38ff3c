package no.dravanor.loyaltyapp.components.identity.pickers;

/**
 * A simple callback given to a new picker to forward values.
 *
 */
public interface CallbackSettable<Value> {

    /**
     * Sets the callback that receives the picked values.
     *
     * @param callback   The callback to set.
     */
    void setCallback(PickerCallback<Value> callback);
}
