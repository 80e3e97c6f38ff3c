/*
 * Payload posted when a field is clicked; subscribers read the key, title and option list directly
 * from its public fields.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.profile.options.Option;

public class FieldSelectedEvent {
    public String key;
    public List<Option> options;
    public String title;

    public FieldSelectedEvent(final String key, final String title, final List<Option> options) {
        this.key = key;
        this.title = title;
        this.options = options;
    }
}
