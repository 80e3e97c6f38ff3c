package no.dravanor.loyaltyapp.components.identity.pickers;

/**
 * A callback for pickers. This is used to forward values from pickers to field controls.
 *
 * @param <Value> The value type to forward.
 */
public interface PickerCallback<Value> {

    /**
     * The callback method to be invoked on value selection.
     *
     * @param selection     The selected value.
     * @param callbackKey   The field key identifying the field which needs to receive the value.
     */
    void onValueSelected(Value selection, String callbackKey);
}
