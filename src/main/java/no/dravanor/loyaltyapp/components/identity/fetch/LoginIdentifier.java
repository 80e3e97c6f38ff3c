/*
 * Holds login credentials as a password plus one identifier: the email constructor leaves msisdn
 * null, and the msisdn constructor leaves email null.
 */
package no.dravanor.loyaltyapp.components.identity.fetch;

import no.dravanor.loyaltyapp.components.identity.flow.Msisdn;

public class LoginIdentifier {
    public final String email;
    public final String password;
    public final Msisdn msisdn;

    public LoginIdentifier(String email, String password) {
        this.email = email;
        this.password = password;
        this.msisdn = null;
    }

    public LoginIdentifier(Msisdn msisdn, String password) {
        this.email = null;
        this.msisdn = msisdn;
        this.password = password;
    }
}
