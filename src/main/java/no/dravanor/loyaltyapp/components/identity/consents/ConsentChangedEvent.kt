package no.dravanor.loyaltyapp.components.identity.consents

/**
 * The member answered the consent on page [index] (counted from 1) of the consents screen.
 */
class ConsentChangedEvent(val consentId: String, val agreed: Boolean, val index: Int)
