package no.dravanor.loyaltyapp.components.identity.consents

/**
 * The member goes back over the shown consents from the first one.
 */
class ConsentsRecheckEvent
