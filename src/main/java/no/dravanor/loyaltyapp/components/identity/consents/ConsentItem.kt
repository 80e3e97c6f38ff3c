package no.dravanor.loyaltyapp.components.identity.consents

/**
 * One consent as the consents screen shows it: its texts by the consent's translation keys.
 */
data class ConsentItem(
    val id: String,
    val title: String,
    val copy: String,
    val readMoreTitle: String,
    val yes: String,
    val no: String
)
