/*
 * Decides whether to show consent screens and exposes the consent state kept by a ConsentStore
 * built from the same context. Consents are offered only when a network is connected and the auth
 * provider has a session; then either the consent-link flag or a required update decides.
 */
package no.dravanor.loyaltyapp.components.identity.consents

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import no.dravanor.loyaltyapp.components.identity.AppConfig
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider

class ConsentManager(
    private val config: AppConfig,
    private val context: Context,
    private val sessionProvider: AuthProvider
) {
    private val consentStore = ConsentStore(context)

    /**
     * Computed on every read, so each shouldShowConsents call sees the current connection.
     */
    private val isNetworkConnected: Boolean
        get() {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

    fun hasStoredConsent() = consentStore.hasStoredConsent(config.consentSettings().storageKey())

    fun clearStoredConsent() {
        consentStore.clearStoredConsent()
    }

    fun shouldShowConsents() = if (!isNetworkConnected
            || sessionProvider.getSession() == null) false else {
        config.isConsentLinkEnabled() || config.consentSettings().isUpdateRequired()
    }
}
