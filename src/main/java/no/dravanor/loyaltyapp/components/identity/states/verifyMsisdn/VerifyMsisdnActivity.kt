/*
 * Asks the user for a phone number with a country-code spinner and drives verification through a
 * Mosby MVP presenter built from a Dagger AuthComponent. onCreate builds and injects the component
 * before super, sets the layout through the NavigationDelegate and binds views. Every onResume
 * asks the presenter to fetch the profile. The presenter answers through the VerifyMsisdnView
 * callbacks, which switch between the content, loading and error layouts, fill the spinner and
 * number, and show toasts or the invalid-number dialog. Finally navigateNext forwards to the
 * stored post-authentication intent or home and finishes.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.identity.AnimationRes
import no.dravanor.loyaltyapp.components.identity.AppConfig
import no.dravanor.loyaltyapp.components.identity.DrawableIds
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator
import no.dravanor.loyaltyapp.components.identity.LayoutIds
import no.dravanor.loyaltyapp.components.identity.ScreenLauncher
import no.dravanor.loyaltyapp.components.identity.StringRes
import no.dravanor.loyaltyapp.components.identity.ViewIds
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder
import no.dravanor.loyaltyapp.components.identity.di.component.AuthComponent
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerAuthComponent
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule
import no.dravanor.loyaltyapp.components.identity.login.GravityDrawableFactory
import no.dravanor.loyaltyapp.components.identity.login.InvalidMsisdnDialog
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeAdapter
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryFormat
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource
import core.lib.android.common.ui.helpers.Toasts
import shared.core.app.common.navigation.main.delegate.NavigationDelegate

open class VerifyMsisdnActivity : MvpActivity<VerifyMsisdnView, VerifyMsisdnPresenter>(),
    VerifyMsisdnView {

    @Inject lateinit var countryCodeSpinnerAdapter: CountryCodeAdapter
    @Inject lateinit var postAuthenticationIntentInterceptor: PostAuthenticationIntentInterceptor
    @Inject lateinit var launcherNavigator: LauncherNavigator
    @Inject lateinit var config: AppConfig
    @Inject lateinit var navigationDelegate: NavigationDelegate
    private var component: AuthComponent? = null

    lateinit var msisdnField: EditText
    lateinit var primaryButton: Button
    lateinit var countryCodeSpinner: Spinner
    lateinit var contentViewLayout: View
    lateinit var loadingViewLayout: View
    lateinit var errorViewLayout: View
    lateinit var errorRetryButton: Button

    companion object IntentFactory {
        /**
         * The wrapped intent may be null; buildPostAuthIntent reads it back under the same key
         * after verification.
         */
        fun newIntent(context: Context, intent: Intent?): Intent {
            return Intent(context, VerifyMsisdnActivity::class.java).apply {
                putExtra("no.dravanor.loyaltyapp.post_authentication_intent", intent)
            }
        }
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)
        // navigationDelegate is usable here only because initComponent injected it before
        // super.onCreate.
        navigationDelegate.apply {
            setContentLayout(LayoutIds.activity_verify_msisdn)
            setupToolbar(ViewIds.toolbar)
        }

        bindViews()
    }

    protected fun initComponent() {
        // Built once and reused. createPresenter() relies on it being non-null.
        if (component == null) {
            component = DaggerAuthComponent.builder()
                .identityComponent(IdentityComponentHolder.getIdentityComponent(application))
                .componentModule(ComponentModule(this))
                .build()
        }

        // inject runs on every call, even when the component already exists.
        component!!.inject(this)
    }

    private fun bindViews() {
        loadBackground()

        msisdnField = findViewById(ViewIds.msisdn)
        primaryButton = findViewById(ViewIds.primary)
        countryCodeSpinner = findViewById(ViewIds.country_code_spinner)

        contentViewLayout = findViewById(ViewIds.contentView)
        loadingViewLayout = findViewById(ViewIds.loadingView)
        errorViewLayout = findViewById(ViewIds.errorView)
        errorRetryButton = findViewById(ViewIds.errorRetry)

        // Each tap sends the country code plus the typed number to the presenter; an empty field
        // sends an empty string.
        primaryButton.setOnClickListener {
            presenter.onMsisdnChanged(getFullMsisdn())
        }
        // Retry repeats the same profile fetch that onResume starts.
        errorRetryButton.setOnClickListener {
            presenter.fetchProfile()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return navigationDelegate.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        navigationDelegate.onResume()
        // Runs on every resume, so returning to the screen fetches the profile again.
        presenter.fetchProfile()
    }

    /**
     * A bitmap background is rewrapped by GravityDrawableFactory using the gravity string
     * bottom|fill_horizontal|clip_vertical, and other drawables are used unchanged. If the
     * resource is missing, the stack trace is printed and the finally block sets the content
     * background to null.
     */
    private fun loadBackground() {
        var drawable: Drawable? = null
        try {
            drawable = ContextCompat.getDrawable(this, DrawableIds.background)
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                drawable = GravityDrawableFactory.create(resources, bitmap, "bottom|fill_horizontal|clip_vertical")
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } finally {
            findViewById<View>(ViewIds.contentView).background = drawable
        }
    }

    /**
     * Each layout is VISIBLE only when its state matches and GONE otherwise. For example, LOADING
     * hides content and error and shows loading.
     */
    override fun setViewState(currentView: VerifyMsisdnViewState) {
        with(contentViewLayout) {
            this.visibility =
                    if (currentView == VerifyMsisdnViewState.CONTENT) View.VISIBLE
                    else View.GONE
        }
        with(loadingViewLayout) {
            this.visibility =
                    if (currentView == VerifyMsisdnViewState.LOADING) View.VISIBLE
                    else View.GONE
        }
        with(errorViewLayout) {
            this.visibility =
                    if (currentView == VerifyMsisdnViewState.ERROR) View.VISIBLE
                    else View.GONE
        }
    }

    override fun showVerificationError() {
        Toasts.show(this, StringRes.msisdn_verification_error, Toast.LENGTH_LONG)
    }

    override fun showUpdateError() {
        Toasts.show(this, StringRes.msisdn_update_error, Toast.LENGTH_LONG)
    }

    override fun showMsisdnVerified() {
        Toasts.show(this, StringRes.msisdn_verified, Toast.LENGTH_LONG)
    }

    override fun showInvalidMsisdnError() {
        // The content layout is restored first so the field that receives focus is on screen
        // behind the dialog.
        setViewState(VerifyMsisdnViewState.CONTENT)
        supportFragmentManager
            .beginTransaction()
            .add(
                InvalidMsisdnDialog(),
                "invalid_msisdn"
            )
            .commit()
        msisdnField.requestFocus()
    }

    override fun showEmptyMsisdnError() {
        setViewState(VerifyMsisdnViewState.CONTENT)
        animateView(msisdnField)
        msisdnField.requestFocus()
    }

    /**
     * With magic links enabled, the user goes to the magic-link screen instead of seeing a toast.
     */
    override fun showVerificationSent() {
        if (config.isMagicLinkEnabled()) {
            ScreenLauncher.launchMagicLinkVerification(this)
        } else {
            Toasts.show(this, StringRes.msisdn_verification_sent, Toast.LENGTH_LONG)
        }
    }

    override fun showMsisdnFormats(
        supportedFormats: List<CountryFormat>,
        defaultFormat: CountryFormat
    ) {
        // The adapter gets its data and default before it is attached, so the default index
        // selected below refers to the new list.
        countryCodeSpinnerAdapter.setSupportedFormats(supportedFormats)
        countryCodeSpinnerAdapter.setDefaultFormat(defaultFormat)
        countryCodeSpinnerAdapter.notifyDataSetChanged()

        countryCodeSpinner.adapter = countryCodeSpinnerAdapter
        countryCodeSpinner.setSelection(countryCodeSpinnerAdapter.getDefaultIndex())
    }

    override fun createPresenter(): VerifyMsisdnPresenter {
        return component!!.verifyMsisdnPresenter()
    }

    override fun showPrefilledMsisdn(msisdn: String, countryCode: String) {
        msisdnField.setText(msisdn)
        // Falls back to index 0 when the country code is not among the supported formats.
        countryCodeSpinner.setSelection(findCountryIndex(countryCode))
    }

    override fun navigateNext() {
        // The result code 2 is passed unchanged to setResult for the caller.
        finishAfterAuth(2)
    }

    private fun finishAfterAuth(resultCode: Int) {
        val intent = buildPostAuthIntent()
        // A post-auth intent takes priority. Without one, a task-root activity launches home so
        // the task is not left empty; otherwise finishing returns to the previous screen.
        when {
            intent != null -> startActivity(intent)
            isTaskRoot -> launcherNavigator.launchHome()
            else -> Unit
        }
        finishWithResult(resultCode)
    }

    /**
     * A linear search that returns the first matching position. A match at position 2 returns 2,
     * and no match returns 0, the first spinner entry.
     */
    private fun findCountryIndex(countryCode: String): Int {
        countryCodeSpinnerAdapter.supportedFormats.forEachIndexed { index, format ->
            val resourceCountryCode = format.resource.countryCode
            if (countryCode == resourceCountryCode) {
                return index
            }
        }
        return 0
    }

    private fun animateView(view: View) {
        val animation = AnimationUtils.loadAnimation(applicationContext, AnimationRes.shake)
        view.startAnimation(animation)
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    private fun buildPostAuthIntent(): Intent? {
        // The interceptor receives the extra even when it is null and may itself return null, in
        // which case finishAfterAuth falls back to home or a plain finish.
        val intent = intent.getParcelableExtra<Intent?>("no.dravanor.loyaltyapp.post_authentication_intent")
        return postAuthenticationIntentInterceptor.intercept(intent)
    }

    private fun getFullMsisdn(): String {
        val msisdnText = msisdnField.text.toString()
        // The cast requires the spinner's selected item to be a CountryResource.
        val countryCode = (countryCodeSpinner.selectedItem as CountryResource).countryCode
        // Code and number are joined with no separator, so code 47 and text 12345678 give
        // 4712345678. Empty text yields an empty string without the code.
        return if (msisdnText.isEmpty()) "" else "$countryCode${msisdnText}"
    }

}
