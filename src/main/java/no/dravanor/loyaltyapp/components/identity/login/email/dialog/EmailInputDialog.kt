package no.dravanor.loyaltyapp.components.identity.login.email.dialog

/** The login screen's name for the password reset dialog, which asks for the email. */
typealias EmailInputDialog = no.dravanor.loyaltyapp.components.identity.login.passwordReset.PasswordResetDialog
