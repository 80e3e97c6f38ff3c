/*
 * Declares the two kinds of member identifier; parse maps a string to one by exact constant name.
 */
package no.dravanor.loyaltyapp.components.identity.flow;

public enum IdentifierType {
    MSISDN,
    EMAIL;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public final IdentifierType parse(String enumString) {
            IdentifierType type;
            try {
                type = IdentifierType.valueOf(enumString);
            } catch (Exception exception) {
                type = MSISDN;
            }
            return type;
        }
    }
}
