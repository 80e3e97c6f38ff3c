package no.dravanor.loyaltyapp.components.identity

/**
 * The consent recheck: which consents are asked again ([recheckRule]) and for which earlier
 * answers ([filterMode]).
 */
class ConsentsRecheckConfig(
    val recheckRule: ConsentRecheckRule,
    val filterMode: ConsentFilterMode
) {
    /**
     * Both must allow it: AllRecheckRule with None still gives false.
     */
    fun isRecheckEnabled() = recheckRule != ConsentRecheckRule.NoRecheckRule && filterMode != ConsentFilterMode.None
}
