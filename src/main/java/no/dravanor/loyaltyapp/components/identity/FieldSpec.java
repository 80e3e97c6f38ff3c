package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;

/**
 * The sign-up form's fields: the ones of a sign-up by email and of one by phone number, each made
 * afresh for the screen that shows them.
 */
public class FieldSpec {

    /** Makes one field for a screen. */
    public interface Provider {
        ProfileField<ProfilePersonalDetails> create(Environment environment);
    }

    /** The screen a field is made for. */
    public interface Environment {
        Context getContext();
    }

    private final List<Provider> emailFields;
    private final List<Provider> msisdnFields;

    public FieldSpec(List<Provider> emailFields, List<Provider> msisdnFields) {
        this.emailFields = emailFields;
        this.msisdnFields = msisdnFields;
    }

    /**
     * Calls every provider of the chosen list in list order, so the form shows fields in that
     * order. If email is false, the phone-number list is used. An empty list gives an empty form.
     */
    public List<ProfileField<ProfilePersonalDetails>> create(Environment environment, boolean email) {
        List<ProfileField<ProfilePersonalDetails>> fields = new ArrayList<>();
        for (Provider provider : email ? emailFields : msisdnFields) {
            fields.add(provider.create(environment));
        }
        return fields;
    }
}
