package no.dravanor.loyaltyapp.components.identity

/**
 * Which consents are asked again after the member has answered them once.
 */
sealed class ConsentRecheckRule {
    object NoRecheckRule : ConsentRecheckRule()

    object AllRecheckRule : ConsentRecheckRule()

    /**
     * Plain class: two instances with equal consentIds are not equal.
     */
    class SelectedRecheckRule(val consentIds: Set<String>) : ConsentRecheckRule()
}
