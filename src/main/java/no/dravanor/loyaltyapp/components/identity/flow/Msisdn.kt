package no.dravanor.loyaltyapp.components.identity.flow

/** A phone number as its parts: calling code (client id), national number (path), full number (scope). */
typealias Msisdn = LinkConfig
