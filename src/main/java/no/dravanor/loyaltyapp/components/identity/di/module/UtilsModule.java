package no.dravanor.loyaltyapp.components.identity.di.module;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.FieldSpec;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.ResourceProvider;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryFormat;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource;
import no.dravanor.loyaltyapp.components.identity.pickers.PersonalDetailsFactory;

/**
 * The sign-up form's helpers: its texts and its fields.
 */
public class UtilsModule {

    /**
     * A new ResourceProvider on every call; nothing in this module keeps one.
     */
    public ResourceProvider provideResourceProvider(Context context) {
        return new ResourceProvider(context);
    }

    /**
     * A sign-up by email asks for the address twice, the password twice and the language; one by
     * phone number (the number is known) for the password twice and the language. The languages
     * are those of the countries whose phone numbers the app takes.
     */
    public FieldSpec provideFieldSpec(AppConfig config) {
        List<CountryResource> countries = new ArrayList<>();
        // Countries follow the order of the parser's supported formats; with no supported formats
        // the picker gets an empty list.
        for (CountryFormat format : config.getMsisdnParser().getSupportedFormats()) {
            countries.add(format.getResource());
        }
        // One language picker object goes into both lists, so the email and phone sign-ups share
        // it.
        FieldSpec.Provider language = PersonalDetailsFactory.languagePicker(countries, R.string.identity_registration_language);
        // The first list is the email sign-up's fields, the second the phone sign-up's.
        return new FieldSpec(
                Arrays.asList(PersonalDetailsFactory.registrationEmailField(),
                        PersonalDetailsFactory.registrationEmailConfirmField(),
                        PersonalDetailsFactory.registrationPasswordField(),
                        PersonalDetailsFactory.registrationPasswordConfirmField(),
                        language),
                Arrays.asList(PersonalDetailsFactory.registrationPasswordField(),
                        PersonalDetailsFactory.registrationPasswordConfirmField(),
                        language));
    }
}
