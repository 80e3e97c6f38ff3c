package no.dravanor.loyaltyapp.components.identity;

/**
 * Which answers of a consent due for a recheck bring it back: the agreed ones, the denied ones,
 * all or none.
 */
public enum ConsentFilterMode {
    Agreed,
    Denied,
    All,
    /**
     * With None, ConsentsRecheckConfig.isRecheckEnabled() is false whatever the rule.
     */
    None
}
