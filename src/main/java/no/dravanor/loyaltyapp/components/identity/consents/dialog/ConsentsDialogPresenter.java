/*
 * Checks the contact typed into a consent prompt, saves it to the profile through
 * UpdateProfileInteractor, and then posts a ConsentChangedEvent with the same consent id and page
 * index, so ConsentsPresenter takes it as a fresh answer. The View interface lets it show an input
 * error or close the prompt without holding the dialog itself.
 */
package no.dravanor.loyaltyapp.components.identity.consents.dialog;

import android.util.Patterns;

import java.util.HashMap;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.consents.ConsentChangedEvent;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.UpdateProfileInteractor;
import no.dravanor.loyaltyapp.components.identity.remote.PropertyError;

import org.greenrobot.eventbus.EventBus;

/**
 * The prompt for the email (email_marketing) or phone number (sms_marketing) that a marketing
 * consent needs: the contact is saved to the profile and the consent is answered again, now with
 * the contact known; cancelled, the consent counts as denied.
 */
public class ConsentsDialogPresenter {
    public interface View {
        void showInputError();

        void dismiss();
    }

    public UpdateProfileInteractor updateProfileInteractor;
    public EventBus eventBus;
    public MsisdnParser msisdnParser;

    public void submit(final String consentId, final int index, String input, final View view) {
        // Null input reads as empty, which then fails either check.
        String value = input == null ? "" : input.trim();
        HashMap<String, String> contact = new HashMap<>();
        if ("sms_marketing".equals(consentId)) {
            // No country code is passed; a null result means the number could not be read, and
            // nothing is saved.
            String msisdn = msisdnParser.toFullMsisdn(null, value);
            if (msisdn == null) {
                view.showInputError();
                return;
            }
            contact.put("msisdn", msisdn);
        } else {
            if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                view.showInputError();
                return;
            }
            contact.put("email", value);
        }
        // The save sends a single key, msisdn or email, according to the consent.
        updateProfileInteractor.updateProperty(contact, new UpdateProfileInteractor.UpdateProfileCallback() {
            @Override
            public void onCancel() {
                // A cancelled, failed or rejected save keeps the prompt open with the input error,
                // so the member can try again or cancel.
                view.showInputError();
            }

            @Override
            public void onLogout() {
                // On logout the consent is posted as denied before the prompt closes.
                cancel(consentId, index);
                view.dismiss();
            }

            @Override
            public void onSuccess() {
                view.dismiss();
                // Only a successful save answers the consent as agreed, for the same page it was
                // asked on.
                eventBus.post(new ConsentChangedEvent(consentId, true, index));
            }

            @Override
            public void onError() {
                view.showInputError();
            }

            @Override
            public void onFieldErrors(Set<PropertyError> fieldErrors) {
                view.showInputError();
            }
        });
    }

    public void cancel(String consentId, int index) {
        eventBus.post(new ConsentChangedEvent(consentId, false, index));
    }
}
