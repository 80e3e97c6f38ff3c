package no.dravanor.loyaltyapp.components.identity.fetch;

import no.dravanor.loyaltyapp.components.identity.AccountField;
import no.dravanor.loyaltyapp.components.identity.flow.Msisdn;

/**
 * Holds exactly one identifier kind: either email or msisdn is set and the other is null.
 */
public class LoginIdentifier {
    public final String email;
    public final String value;
    public final Msisdn msisdn;

    public LoginIdentifier(String email, String password) {
        this.email = email;
        this.value = password;
        this.msisdn = null;
        AccountField field = AccountField.Email;
    }

    public LoginIdentifier(Msisdn msisdn, String password) {
        this.email = null;
        this.msisdn = msisdn;
        this.value = password;
        AccountField field = AccountField.Msisdn;
    }
}
