package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn

/** The phone number screen's name for its [ViewState]. */
typealias VerifyMsisdnViewState = ViewState
