package no.dravanor.loyaltyapp.components.identity.input;

import android.view.View;

/**
 * A form's input view found by its id.
 */
public class FieldLookup {
    private final int id;

    public FieldLookup(int id) {
        this.id = id;
    }

    /**
     * The caller picks V; a wrong type fails with ClassCastException where the result is assigned,
     * not here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V find(View root) {
        return (V) root.findViewById(id);
    }
}
