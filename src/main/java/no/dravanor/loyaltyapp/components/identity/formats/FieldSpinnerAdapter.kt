package no.dravanor.loyaltyapp.components.identity.formats

/** The login screen's name for the form field spinner adapter. */
typealias FieldSpinnerAdapter<T> = no.dravanor.loyaltyapp.components.identity.formatting.FieldSpinnerAdapter<T>
