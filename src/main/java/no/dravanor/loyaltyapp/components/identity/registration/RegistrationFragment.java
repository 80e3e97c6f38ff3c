/*
 * Builds the sign-up form from FieldSpec and gathers its entries into the RegistrationStore.
 * onCreateView asks the store whether this is an email or a phone sign-up, creates and binds the
 * fields to match, and shows a phone number read-only. next validates every field, checks that the
 * email and password pairs match, and then sorts each entry into the identifier, the password or
 * the personal details. When that is done, RegistrationHelper.formCompleted posts the event that
 * makes the activity show the summary.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import no.dravanor.loyaltyapp.components.identity.FieldSpec;
import no.dravanor.loyaltyapp.components.identity.ProfileField;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.ResourceProvider;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.component.RegistrationComponent;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryFormat;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationStore;
import no.dravanor.loyaltyapp.components.identity.service.RegistrationService;

/**
 * The sign-up's form: the fields of the FieldSpec for a sign-up by email (the address twice) or by
 * phone number (the number shown), the password twice and the personal details. "Next" checks
 * each field and that the repeated ones match, keeps the entries in the sign-up store and moves on
 * to the summary.
 */
public class RegistrationFragment extends Fragment {
    /**
     * Names the field spec gives to the repeat fields and the password; next() and matches() look
     * fields up by these names.
     */
    private static final String EMAIL_CONFIRM = "registrationEmailConfirm";
    private static final String PASSWORD = "registrationPassword";
    private static final String PASSWORD_CONFIRM = "registrationPasswordConfirm";

    ResourceProvider resources;
    FieldSpec fieldSpec;
    MsisdnParser msisdnParser;
    ErrorTextProvider errorMapper;

    private RegistrationComponent component;
    /**
     * Rebuilt on every onCreateView and read by field(), next() and matches().
     */
    private final List<ProfileField<ProfilePersonalDetails>> fields = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ComponentProvider, or this cast throws ClassCastException.
        component = ((ComponentProvider<RegistrationComponent>) context).get();
        component.inject(this);
    }

    private RegistrationStore store() {
        // The store is reached through the hosting RegistrationActivity, so this fragment only
        // works inside that activity.
        return ((RegistrationActivity) requireActivity()).getStore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.identity_fragment_registration, container, false);
        boolean email = store().isEmailRegistration();
        TextView identifier = view.findViewById(R.id.identity_registration_identifier);
        // A phone sign-up has no entry for the number, so it is shown as text instead, in the
        // format displayMsisdn gives.
        if (!email) {
            identifier.setText(resources.getString(R.string.identity_registration_summary_identifier,
                    displayMsisdn(store().getIdentifier())));
            identifier.setVisibility(View.VISIBLE);
        }
        // Cleared first so a recreated view does not keep fields bound to the old view.
        fields.clear();
        fields.addAll(fieldSpec.create(() -> requireContext(), email));
        for (ProfileField<ProfilePersonalDetails> field : fields) {
            field.bind(view);
        }
        // The known address is filled in only on a fresh view, so it does not overwrite what a
        // restored view brings back.
        if (email && savedInstanceState == null && store().getIdentifier() != null) {
            TextView address = view.findViewById(R.id.identity_registration_email_input);
            address.setText(store().getIdentifier());
        }
        view.findViewById(R.id.identity_registration_next).setOnClickListener(v -> next());
        return view;
    }

    /** A number as its country's calling code and the national number ("+48 600100200"). */
    private String displayMsisdn(String msisdn) {
        // For "+48600100200" with a country code of "+48", the code's length of 3 gives
        // substring(3) = "600100200", shown as "+48 600100200". A null number, or one with no
        // known format, comes back unchanged.
        CountryFormat format = msisdn == null ? null : msisdnParser.findFormat(msisdn);
        if (format == null) {
            return msisdn;
        }
        String code = format.getResource().countryCode();
        // Math.min keeps substring from throwing when the number is shorter than the code.
        return code + " " + msisdn.substring(Math.min(msisdn.length(), code.length()));
    }

    /**
     * A linear search by name; it returns null when the spec created no such field.
     */
    private ProfileField<ProfilePersonalDetails> field(String name) {
        for (ProfileField<ProfilePersonalDetails> field : fields) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    private void next() {
        boolean valid = true;
        // &= instead of && so every field is validated and shows its own error, rather than
        // stopping at the first failure.
        for (ProfileField<ProfilePersonalDetails> field : fields) {
            valid &= field.validate(requireContext()) == null;
        }
        valid &= matches(RegistrationService.EMAIL_FIELD, EMAIL_CONFIRM, R.string.identity_registration_email_mismatch);
        valid &= matches(PASSWORD, PASSWORD_CONFIRM, R.string.identity_registration_password_mismatch);
        // An invalid form is only reported to analytics through the activity; the fields show
        // their own errors and nothing is stored.
        if (!valid) {
            ((RegistrationActivity) requireActivity()).onFormInvalid();
            return;
        }
        RegistrationStore store = store();
        ProfilePersonalDetails details = new ProfilePersonalDetails();
        for (ProfileField<ProfilePersonalDetails> field : fields) {
            // The email field replaces the identifier set at start, the password goes to the
            // store, the repeat fields are dropped, and every other field writes itself into the
            // details.
            switch (field.getName()) {
                case RegistrationService.EMAIL_FIELD:
                    store.setIdentifier(field.read());
                    break;
                case PASSWORD:
                case "password":
                    store.setPassword(field.read());
                    break;
                case EMAIL_CONFIRM:
                case PASSWORD_CONFIRM:
                    break;
                default:
                    field.writeTo(details);
                    break;
            }
        }
        // The details are replaced as a whole, so details from an earlier pass through the form do
        // not linger.
        store.setDetails(details);
        // Posts FormCompletedEvent, which RegistrationActivity answers by showing the summary.
        component.registrationHelper().formCompleted();
    }

    /** A repeated entry that differs gets the message on its repeat. */
    private boolean matches(String name, String repeat, int message) {
        ProfileField<ProfilePersonalDetails> first = field(name);
        ProfileField<ProfilePersonalDetails> second = field(repeat);
        // A missing field counts as a match; a phone sign-up, for example, has no email pair, so
        // that check passes.
        if (first == null || second == null || first.read().equals(second.read())) {
            return true;
        }
        second.showError(resources.getString(message));
        return false;
    }
}
