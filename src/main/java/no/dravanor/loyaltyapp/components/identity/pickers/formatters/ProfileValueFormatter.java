/*
 * Maps between Option objects and text. format shows an option's label, and parse searches a fixed
 * list for the option whose value or label equals the text. For value type "integer", values are
 * compared in their Double text form.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

import java.util.Iterator;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.profile.options.Option;

public class ProfileValueFormatter implements Formatter<Option> {
    private final List<Option> options;
    private final String valueType;

    public ProfileValueFormatter(final List<Option> options, final String valueType) {
        this.options = options;
        this.valueType = valueType;
    }

    private boolean matches(final String text, final Option option) {
        boolean matched = false;
        // For value type "integer", the value goes through Double, so "3" is compared as "3.0".
        // The text must then be "3.0" or equal the label.
        if (this.valueType.equals("integer")) {
            // For this type, every option's value must parse as a number, or Double.valueOf throws
            // NumberFormatException.
            if (Double.valueOf(option.getValue()).toString().equals(text) || (option.getLabel() != null && option.getLabel().equals(text))) {
                matched = true;
            }
            return matched;
        }
        // A null label is skipped, but the value itself must not be null.
        if (option.getValue().equals(text) || (option.getLabel() != null && option.getLabel().equals(text))) {
            matched = true;
        }
        return matched;
    }

    @Override
    public String format(final Option option) {
        return option.getLabel();
    }

    @Override
    public Option parse(final String text) {
        Option match = null;
        final Iterator<Option> iterator = this.options.iterator();
        // The loop does not stop early, so when several options match, the last one in the list
        // wins; with no match the result is null.
        while (iterator.hasNext()) {
            final Option option = iterator.next();
            if (this.matches(text, option)) {
                match = option;
            }
        }
        return match;
    }
}
