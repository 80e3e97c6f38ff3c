/*
 * Turns the user's cookie_tracking consent into a single on/off switch applied to both Facebook's
 * automatic app-event logging and Firebase Analytics collection.
 */
package no.dravanor.loyaltyapp.components.identity.profile

import android.content.Context
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.LinkedTreeMap
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO
import timber.log.Timber

class AnalyticsConsentHandler constructor(private val context: Context) {

    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * The nested consent may arrive as Gson's LinkedTreeMap or a plain HashMap. Any other type, or
     * a missing cookie_tracking key, returns false. For {"cookie_tracking": {"status": true}} it
     * returns true, while a nested map without status makes the !! throw.
     */
    private fun readCookieStatus(consents: HashMap<String, Any?>): Boolean {
        val cookieTracking = consents["cookie_tracking"]

        val status = when (cookieTracking) {
            is LinkedTreeMap<*, *> -> (cookieTracking as LinkedTreeMap<String, Boolean>)["status"]
            is HashMap<*, *> -> (cookieTracking as HashMap<String, Boolean>)["status"]
            else -> return false
        }

        return status!!
    }

    /**
     * Any exception is caught, including that throw. When reading the consent fails, neither SDK
     * setting is changed.
     */
    fun applyConsents(consents: HashMap<String, Any?>) {
        try {
            val enabled = readCookieStatus(consents)
            Timber.d("Updating cookie consents: $enabled")
            // Passes the cookie tracking consent to the Facebook SDK
            FacebookSdk.setAutoLogAppEventsEnabled(enabled)
            analytics.setAnalyticsCollectionEnabled(enabled)
        } catch (e: Exception) {
            // Fail silently
        }
    }

    fun applyUserConsents(body: UserRRO) {
        // Nothing is applied when the user body has no consents object or that object has no
        // consents map.
        body.consents?.consents?.let {
            applyConsents(it)
        }
    }
}
