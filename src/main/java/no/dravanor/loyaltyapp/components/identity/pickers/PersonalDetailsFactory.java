/*
 * Builds the definitions for personal-details and registration form fields. Each one is returned
 * as a FieldSpec.Provider whose create method makes a new ProfileField for a given
 * FieldSpec.Environment. Every provider chains FieldBuilders.builder() through a name, required,
 * editable, a validator or none, and an input, then builds. Text inputs come from wrapRequest or
 * wrapRequestById, which differ only in the source type handed to TextFieldInput. Nothing is built
 * until create is called, so each call yields its own field and input objects.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.FieldBuilder;
import no.dravanor.loyaltyapp.components.identity.FieldName;
import no.dravanor.loyaltyapp.components.identity.FieldSpec;
import no.dravanor.loyaltyapp.components.identity.FieldBuilders;
import no.dravanor.loyaltyapp.components.identity.Keys;
import no.dravanor.loyaltyapp.components.identity.ProfileField;
import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource;
import no.dravanor.loyaltyapp.components.identity.formatting.FieldSpinnerAdapter;
import no.dravanor.loyaltyapp.components.identity.input.FieldLookup;
import no.dravanor.loyaltyapp.components.identity.input.TextFieldInput;
import no.dravanor.loyaltyapp.components.identity.input.SpinnerFieldInput;
import no.dravanor.loyaltyapp.components.identity.input.TextInputLayoutSource;
import no.dravanor.loyaltyapp.components.identity.input.EditTextSource;
import no.dravanor.loyaltyapp.components.identity.validators.EmailValidator;
import no.dravanor.loyaltyapp.components.identity.validators.PasswordValidator;

public class PersonalDetailsFactory {

    /**
     * Wraps an input referenced through an EditTextSource.
     */
    public static TextFieldInput wrapRequest(final int messageId) {
        return new TextFieldInput(new EditTextSource(messageId));
    }

    /**
     * Same as wrapRequest, but through a TextInputLayoutSource; the registration password fields use
     * this variant.
     */
    public static TextFieldInput wrapRequestById(final int messageId) {
        return new TextFieldInput(new TextInputLayoutSource(messageId));
    }

    /**
     * Language field whose value is shown and picked through a FieldSpinnerAdapter built from the given
     * countries. It is required, editable and has no validator.
     */
    public static FieldSpec.Provider languagePicker(final List<CountryResource> countries, final int resId) {
        // The countries list and resId are captured by the anonymous provider, so every create
        // call reuses them while building fresh adapter and input objects.
        return new FieldSpec.Provider() {
            @Override
            public ProfileField<ProfilePersonalDetails> create(FieldSpec.Environment environment) {
                // The adapter needs the environment's context, so it is built inside create
                // rather than once per provider.
                FieldSpinnerAdapter languageAdapter = new FieldSpinnerAdapter(environment.getContext(), countries, Keys.languageItem, Keys.languageDropdownItem);

                // The lookup locates the view by Keys.languageInput, the adapter renders rows with
                // the two Keys item values, and resId is passed unchanged to the spinner input.
                FieldLookup languageLookup = new FieldLookup(Keys.languageInput);
                SpinnerFieldInput languageInput = new SpinnerFieldInput(languageLookup, languageAdapter, resId);

                // Unlike the text fields below, the language field is built without a setLabel
                // call.
                return FieldBuilders.builder().withName(new FieldName("language")).required().editable().withoutValidator().withInput(languageInput).build();
            }
        };
    }

    /**
     * Password field for the existing-account form: it is required and editable but built
     * withoutValidator, unlike registrationPasswordField, which applies PasswordValidator. Its
     * input goes through wrapRequest, so it uses an EditTextSource.
     */
    public static FieldSpec.Provider passwordField() {
        return new FieldSpec.Provider() {
            @Override
            public ProfileField<ProfilePersonalDetails> create(FieldSpec.Environment environment) {
                FieldBuilder fieldBuilder = FieldBuilders.builder().withName(new FieldName("password")).required().editable().withoutValidator().withInput(wrapRequest(Keys.passwordInput));
                // setLabel is applied to the builder before build, so the label is set before the
                // field is created; the same order holds in every text provider below.
                fieldBuilder.setLabel(StringRes.passwordLabel);
                return fieldBuilder.build();
            }
        };
    }

    /**
     * Registration email: it is checked by EmailValidator and read through an EditTextSource.
     */
    public static FieldSpec.Provider registrationEmailField() {
        return new FieldSpec.Provider() {
            @Override
            public ProfileField<ProfilePersonalDetails> create(FieldSpec.Environment environment) {
                FieldBuilder fieldBuilder = FieldBuilders.builder().withName(new FieldName("registrationEmail")).required().editable().withValidator(new EmailValidator()).withInput(wrapRequest(Keys.registrationEmailInput));
                fieldBuilder.setLabel(StringRes.registrationEmailLabel);
                return fieldBuilder.build();
            }
        };
    }

    /**
     * Uses the same validator and source type as registrationEmailField, under its own name and
     * key; nothing here compares the two values.
     */
    public static FieldSpec.Provider registrationEmailConfirmField() {
        return new FieldSpec.Provider() {
            @Override
            public ProfileField<ProfilePersonalDetails> create(FieldSpec.Environment environment) {
                FieldBuilder fieldBuilder = FieldBuilders.builder().withName(new FieldName("registrationEmailConfirm")).required().editable().withValidator(new EmailValidator()).withInput(wrapRequest(Keys.registrationEmailConfirmInput));
                fieldBuilder.setLabel(StringRes.registrationEmailConfirmLabel);
                return fieldBuilder.build();
            }
        };
    }

    /**
     * Registration password: it is checked by PasswordValidator and read through wrapRequestById,
     * so it uses a TextInputLayoutSource.
     */
    public static FieldSpec.Provider registrationPasswordField() {
        return new FieldSpec.Provider() {
            @Override
            public ProfileField<ProfilePersonalDetails> create(FieldSpec.Environment environment) {
                FieldBuilder fieldBuilder = FieldBuilders.builder().withName(new FieldName("registrationPassword")).required().editable().withValidator(new PasswordValidator()).withInput(wrapRequestById(Keys.registrationPasswordInput));
                fieldBuilder.setLabel(StringRes.registrationPasswordLabel);
                return fieldBuilder.build();
            }
        };
    }

    /**
     * Mirrors registrationPasswordField with its own name, key and label; the two entries are not
     * compared here.
     */
    public static FieldSpec.Provider registrationPasswordConfirmField() {
        return new FieldSpec.Provider() {
            @Override
            public ProfileField<ProfilePersonalDetails> create(FieldSpec.Environment environment) {
                FieldBuilder fieldBuilder = FieldBuilders.builder().withName(new FieldName("registrationPasswordConfirm")).required().editable().withValidator(new PasswordValidator()).withInput(wrapRequestById(Keys.registrationPasswordConfirmInput));
                fieldBuilder.setLabel(StringRes.registrationPasswordConfirmLabel);
                return fieldBuilder.build();
            }
        };
    }
}
