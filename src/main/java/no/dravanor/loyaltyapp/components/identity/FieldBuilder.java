/*
 * Fluent builder that collects a field's name, flags, validator, input and label. build() wraps
 * them in a ProfileField whose saver lambda puts the value into the details under the given key,
 * storing an empty string as null.
 */
package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.input.FieldInput;
import no.dravanor.loyaltyapp.components.identity.validators.Validator;

/**
 * Builds a personal-details form field; the value is saved under the field's name.
 */
public class FieldBuilder {
    private FieldName name;
    private boolean required;
    private boolean editable;
    private Validator validator;
    private FieldInput input;
    private int label;

    public FieldBuilder withName(FieldName name) {
        this.name = name;
        return this;
    }

    public FieldBuilder required() {
        this.required = true;
        return this;
    }

    public FieldBuilder editable() {
        this.editable = true;
        return this;
    }

    /**
     * Clears any validator set earlier, so build() then passes null.
     */
    public FieldBuilder withoutValidator() {
        this.validator = null;
        return this;
    }

    public FieldBuilder withValidator(Validator validator) {
        this.validator = validator;
        return this;
    }

    public FieldBuilder withInput(FieldInput input) {
        this.input = input;
        return this;
    }

    /**
     * Unlike the with methods this returns nothing, so it cannot be chained. The label stays 0 if
     * never set.
     */
    public void setLabel(int label) {
        this.label = label;
    }

    public ProfileField<ProfilePersonalDetails> build() {
        // Only name and input are mandatory. A null validator is allowed, and required and
        // editable default to false.
        if (name == null || input == null) {
            throw new IllegalStateException("A field needs a name and an input");
        }
        return new ProfileField<>(name, required, editable, validator, input, label,
                (details, key, value) -> details.put(key, value == null || value.isEmpty() ? null : value));
    }
}
