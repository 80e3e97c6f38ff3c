package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

import java.util.Iterator;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.profile.options.Option;

/**
 * Maps between an Option and its label, searching the given option list when parsing.
 */
public class ProfileValueFormatter implements Formatter<Option> {
    private final List<Option> options;
    private final String key;

    public ProfileValueFormatter(final List<Option> options, final String key) {
        this.options = options;
        this.key = key;
    }

    private boolean matches(final String s, final Option option) {
        boolean b = false;
        // For key "integer", the value goes through Double, so "3" is compared as "3.0". The text
        // must then be "3.0" or equal the label.
        if (this.key.equals("integer")) {
            if (Double.valueOf(option.getValue()).toString().equals(s) || (option.getLabel() != null && option.getLabel().equals(s))) {
                b = true;
            }
            return b;
        }
        // Compares the raw value and the label. A null value throws here.
        if (option.getValue().equals(s) || (option.getLabel() != null && option.getLabel().equals(s))) {
            b = true;
        }
        return b;
    }

    @Override
    public String format(final Option option) {
        // Shows the label, which may be null.
        return option.getLabel();
    }

    @Override
    public Option parse(final String text) {
        Option option = null;
        final Iterator<Option> iterator = this.options.iterator();
        // No early exit: if several options match, the last one wins. No match returns null.
        while (iterator.hasNext()) {
            final Option option2 = iterator.next();
            if (this.matches(text, option2)) {
                option = option2;
            }
        }
        return option;
    }
}
