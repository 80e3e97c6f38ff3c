/*
 * Lets a form field be chosen from a spinner found through FieldLookup. bind stores the root and
 * installs the adapter, the prompt and the enabled state. read and showError look the spinner up
 * again under that stored root, so bind must run before either of them.
 */
package no.dravanor.loyaltyapp.components.identity.input;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

import no.dravanor.loyaltyapp.components.identity.formatting.FieldSpinnerAdapter;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource;

/**
 * A field chosen from a list in a spinner: the adapter gives the spinner its items and the
 * resource its prompt. A country's value is its format code (e.g. "PL").
 */
public class SpinnerFieldInput implements FieldInput {
    private final FieldLookup lookup;
    private final FieldSpinnerAdapter<?> adapter;
    private final int promptId;
    /**
     * Set by bind; read and showError depend on it.
     */
    private View root;

    public SpinnerFieldInput(FieldLookup lookup, FieldSpinnerAdapter<?> adapter, int promptId) {
        this.lookup = lookup;
        this.adapter = adapter;
        this.promptId = promptId;
    }

    @Override
    public void bind(View root, String label, boolean editable) {
        this.root = root;
        Spinner spinner = lookup.find(root);
        spinner.setAdapter(adapter);
        spinner.setPrompt(root.getContext().getString(promptId));
        spinner.setEnabled(editable);
        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public String read() {
        Object item = ((Spinner) lookup.find(root)).getSelectedItem();
        // A country reads as its format code in upper case. Locale.ROOT keeps the result the same
        // on every device locale, so "pl" becomes "PL".
        if (item instanceof CountryResource) {
            return ((CountryResource) item).formatCode().toUpperCase(Locale.ROOT);
        }
        // Any other item reads as its String.valueOf text, and no selection reads as null.
        return item != null ? String.valueOf(item) : null;
    }

    @Override
    public void showError(String error) {
        Spinner spinner = lookup.find(root);
        // The error can only be shown when the selected item's view is a TextView; otherwise
        // nothing is shown. A null error clears it.
        if (spinner.getSelectedView() instanceof TextView) {
            ((TextView) spinner.getSelectedView()).setError(error);
        }
    }
}
