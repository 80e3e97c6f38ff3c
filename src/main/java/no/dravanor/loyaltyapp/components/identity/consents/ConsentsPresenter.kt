/*
 * Presenter for the consents step after sign-in. loadConsents registers it on the EventBus and
 * asks the schema interactor for the schema. When the loaded event arrives, it filters the
 * schema's consents down to those the user must answer, or must re-check, and shows them as pages.
 * Each ConsentChangedEvent records an answer and either advances a page or, after the last page,
 * saves every answer through ProfileSaver. The saver's events then end the flow with proceed.
 * onPause unregisters from the bus, so events that arrive after it are not received until
 * loadConsents registers again.
 */
package no.dravanor.loyaltyapp.components.identity.consents

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter
import app.tracking.api.LoginTracker
import com.google.gson.internal.LinkedTreeMap
import no.dravanor.loyaltyapp.components.identity.Authenticator
import no.dravanor.loyaltyapp.components.identity.ConsentFilterMode
import no.dravanor.loyaltyapp.components.identity.ConsentRecheckRule
import no.dravanor.loyaltyapp.components.identity.ConsentsRecheckConfig
import no.dravanor.loyaltyapp.components.identity.api.rro.UserConsentsRRO
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileFormSchemaInteractor
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileSaver
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class ConsentsPresenter (
    private val eventBus: EventBus,
    private val profileFormSchemaInteractor: ProfileFormSchemaInteractor,
    private val sessionProvider: AuthProvider,
    private val translationsManager: IdentityTranslations,
    private val profileSaver: ProfileSaver,
    private val consentManager: ConsentManager,
    private val analytics: LoginTracker,
    private val authenticator: Authenticator,
    private val consentsRecheckConfig: ConsentsRecheckConfig
): BasePresenter<ConsentsView>() {

    /**
     * Count of consent pages in the current batch. It is compared with each answer's index to
     * choose between the next page and saving.
     */
    private var pendingCount: Int = 0
    /**
     * Maps a consent id to a map {"status": agreed}. This is the shape passed to
     * profileSaver.save, and the map is cleared whenever a new batch is shown.
     */
    private val answeredConsents = HashMap<String, Any>()

    /**
     * Missing means the user's stored consents lack this key and the schema marks it required; an
     * unreadable required flag counts as required.
     */
    private fun isMissingRequiredConsent(entry: Map.Entry<String, Any>, consentsRRO: UserConsentsRRO) =
            !hasUserConsent(entry.key, consentsRRO) && isRequired(entry.value)

    /**
     * Whether the configured recheck rule covers this consent: none, all, or only the listed ids.
     */
    private fun shouldRecheck(entry: Map.Entry<String, Any>) = when (val rule = consentsRecheckConfig.recheckRule) {
        ConsentRecheckRule.NoRecheckRule -> false
        ConsentRecheckRule.AllRecheckRule -> true
        is ConsentRecheckRule.SelectedRecheckRule -> entry.key in rule.consentIds
    }

    private fun isRecheckRequired(entry: Map.Entry<String, Any>, rro: UserConsentsRRO) = shouldRecheck(entry) &&
            matchesDisplayMode(entry, rro)

    /**
     * Shown only if show_in_profile allows it, which it does when unreadable. It must also be
     * either missing while required, or both stored and due for recheck under the filter mode. An
     * optional consent the user already answered can therefore appear only through the recheck
     * path.
     */
    private fun isConsentVisible(entry: Map.Entry<String, Any>, consentsRRO: UserConsentsRRO, hasStoredConsent: Boolean) =
            isShownInProfile(entry.value) && (isMissingRequiredConsent(entry, consentsRRO) || (hasStoredConsent && isRecheckRequired(entry, consentsRRO)))

    /**
     * Filters recheck candidates by the user's current answer. None suppresses every recheck, and
     * All keeps every one.
     */
    private fun matchesDisplayMode(entry: Map.Entry<String, Any>, rro: UserConsentsRRO) = when (consentsRecheckConfig.filterMode) {
        ConsentFilterMode.Agreed -> isConsentAgreed(entry, rro)
        ConsentFilterMode.Denied -> !isConsentAgreed(entry, rro)
        ConsentFilterMode.All -> true
        ConsentFilterMode.None -> false
    }

    fun loadConsents() {
        analytics.consentsScreenOpen()
        // With no session there is no profile to save into, so the screen is skipped.
        if (sessionProvider.session == null) {
            view?.proceed()
        } else {
            // Registers only once, since EventBus throws when the same subscriber is registered
            // twice.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
            if (isViewAttached) view?.showLoading()
            profileFormSchemaInteractor.fetchSchema()
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConsentChangedEvent) {
        if (!isViewAttached)
            return
        // The answer is stored before the branches so it is kept even when a prompt interrupts.
        answeredConsents[event.consentId] = HashMap<String, Any>().apply { this["status"] = event.agreed }
        // Agreeing to email or SMS marketing without a stored email or phone number opens a prompt
        // instead of advancing. The answer is still recorded above.
        if (event.consentId == "email_marketing" && event.agreed && authenticator.email.isNullOrEmpty())
            view?.showConsentPrompt("email_marketing", event.index)
        else if (event.consentId == "sms_marketing" && event.agreed && authenticator.msisdn?.fullNumber.isNullOrEmpty())
            view?.showConsentPrompt("sms_marketing", event.index)
        else if (pendingCount > event.index) {
                view?.showPage(event.index + 1)
            } else
                saveAnsweredConsents()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConsentsRecheckEvent?) {
        if (isViewAttached) {
            // Restarts the consent pages from page 1.
            view?.showPage(1)
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileSaver.PersonalDetailsSavedEvent?) {
        // A saved and a changed profile end the step the same way: success is tracked, and the
        // view is refreshed before moving on.
        analytics.consentsSuccess()
        if (isViewAttached) {
            view?.refresh()
            view?.proceed()
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileSaver.PersonalDetailsChangedEvent?) {
        analytics.consentsSuccess()
        if (isViewAttached) {
            view?.refresh()
            view?.proceed()
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileSaver.PersonalDetailsResetEvent?) {
        // Failure is tracked even when no view is attached. The stored consent is cleared only
        // when a view is attached.
        analytics.consentsFailure()
        if (isViewAttached) {
            consentManager.clearStoredConsent()
            view?.showReset()
            view?.proceed()
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileFormSchemaInteractor.ProfileFormSchemaErrorEvent?) {
        if (isViewAttached) {
            view?.proceed()
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileFormSchemaInteractor.ProfileConsentsLoadedEvent) {
        if (!isViewAttached)
            return

        val consents = event.schema.consents
        val userConsents = event.user.consents

        // A stored consent only counts when rechecking is enabled in the config.
        val hasStoredConsent = consentsRecheckConfig.isRecheckEnabled() && consentManager.hasStoredConsent()

        // mapNotNull acts as a filter here. The visible entries keep the schema map's iteration
        // order and become translated items.
        consents
            .entries
            .mapNotNull { if (isConsentVisible(it, userConsents, hasStoredConsent)) it else null }
            .map { e -> toConsentItem(e.key) }
            .also { items ->
                if (items.isNotEmpty()) {
                    // Earlier answers are dropped so the save covers only this batch.
                    answeredConsents.clear()
                    pendingCount = items.size
                    view?.run {
                        showConsents(items)
                        hideLoading()
                    }
                } else
                    view?.proceed()
            }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileFormSchemaInteractor.ProfileFormSchemaFailedEvent?) {
        if (isViewAttached) {
            view?.proceed()
        }
    }

    /**
     * After this no bus events reach the presenter, including save results that arrive later.
     */
    override fun onPause() {
        eventBus.unregister(this)
    }

    private fun saveAnsweredConsents() {
        if (isViewAttached) view?.showLoading()
        // No profile form fields are passed, only the consent answers.
        profileSaver.save(null, answeredConsents)
    }

    /**
     * Looks up five translation keys built from the id; for "email_marketing" they are
     * "email_marketing", ".__yes__", ".__no__", ".read_more" and ".title" suffixed forms.
     */
    private fun toConsentItem(consentId: String): ConsentItem {
        val copy = translationsManager.translate(consentId)
        val yesCopy = translationsManager.translate("$consentId.__yes__")
        val noCopy = translationsManager.translate("$consentId.__no__")
        val readMoreTitle = translationsManager.translate("$consentId.read_more")
        val title = translationsManager.translate("$consentId.title")
        return ConsentItem(consentId, title, copy, readMoreTitle, yesCopy, noCopy)
    }

    /**
     * Any failure counts as not agreed: a missing key, a value that is not a map, or a status that
     * is not a Boolean.
     */
    private fun isConsentAgreed(entry: Map.Entry<String, Any>, consentsRRO: UserConsentsRRO) =
            try {
                val userConsent = consentsRRO.consents[entry.key]
                (userConsent as LinkedTreeMap<String, Any>)["status"] as Boolean
            } catch (ex: Exception) {
                false
            }

    /**
     * Only the presence of the key matters; the stored value is ignored.
     */
    private fun hasUserConsent(consentId: String, rro: UserConsentsRRO) = rro.consents.any { entry ->
        entry.key == consentId
    }

    /**
     * Defaults to required when the flag is missing or not a Boolean, because the failed cast is
     * caught.
     */
    private fun isRequired(consent: Any) = try {
        (consent as LinkedTreeMap<*, *>)["required"] as Boolean
    } catch (ex: Exception) {
        true
    }

    /**
     * Defaults to shown when show_in_profile is missing or not a Boolean.
     */
    private fun isShownInProfile(consent: Any) = try {
        (consent as LinkedTreeMap<*, *>)["show_in_profile"] as Boolean
    } catch (ex: Exception) {
        true
    }
}
