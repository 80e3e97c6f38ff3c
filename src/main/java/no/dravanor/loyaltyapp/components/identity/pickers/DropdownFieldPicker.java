/*
 * Connects a text field to a dropdown dialog of options. BasePickerField calls findExistingPicker
 * when the field is attached, to pick up a dialog the fragment manager already holds. It calls
 * createPicker when the field is clicked, long-clicked or focused. createPicker builds a fresh
 * config, marks the field's current option in a selection array and shows the dialog under a fixed
 * tag.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;
import no.dravanor.loyaltyapp.components.identity.profile.options.Option;

/**
 * A field controller that lets the user pick an option in a dropdown dialog.
 *
 */
public class DropdownFieldPicker extends BasePickerField<Option>  {
    private DropdownConfig.Builder configBuilder;

    public DropdownFieldPicker(String fieldName, String title,
                               List<Option> options,
                               Formatter<Option> formatter) {
        super(fieldName, formatter);

        configBuilder = new DropdownConfig.Builder().setTitle(title)
                .setFieldName(fieldName).setOptions(options);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected CallbackSettable<Option> findExistingPicker() {
        // Uses the same tag that createPicker shows the dialog under, so a recreated dialog is
        // found again and its callback reconnected.
        return (CallbackSettable<Option>) fragmentManager
                .findFragmentByTag("fragment.dropdown_picker");
    }

    /**
     * Builds boolean[] that represents selection
     *
     * @param selectedOption   Selected option
     * @param config           DropdownConfig object
     * @return boolean[]
     */
    private boolean[] buildSelection(Option selectedOption, DropdownConfig config) {

        boolean[] selection = new boolean[config.getOptions().size()];
        // indexOf depends on Option equality, and a value not in the list yields -1 and leaves
        // every entry false; for options [A, B, C] with B current, the array is [false, true,
        // false].
        int optionPosition = config.getOptions().indexOf(selectedOption);
        if (optionPosition != -1) {
            selection[optionPosition] = true;
        }

        return selection;
    }

    @Override
    protected CallbackSettable<Option> createPicker(String fieldId,
                                                    Option existing) {
        // The builder keeps its defaults, so every dialog from this field is single choice and not
        // clearable.
        DropdownConfig config = configBuilder.build();
        DropdownPickerFragment dialog = DropdownPickerFragment
                .newInstance(config, buildSelection(existing, config));

        dialog.show(fragmentManager, "fragment.dropdown_picker");

        return dialog;
    }
}
