/*
 * Login screen that asks for an email or phone identifier first and a password second. It keeps
 * the current step in LoginViewState so Mosby can restore it. Button taps and editor actions call
 * the presenter, which answers through the LoginView methods here to show errors, dialogs, the
 * password field or a finished login. Every finishing path goes through startLoginFlow, which may
 * first request a permission, and then finishOrRedirect, which starts the post-authentication
 * intent or the launcher before setting a result code and finishing.
 */
package no.dravanor.loyaltyapp.components.identity.login

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.tracking.api.LoginTracker
import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState
import com.hannesdorfmann.mosby3.mvp.viewstate.MvpViewStateActivity
import core.lib.android.common.ui.helpers.ButtonLoading
import app.client.feature.modules.base.ui.ErrorTextProvider
import core.lib.android.common.ui.helpers.KeyboardHelper
import core.lib.android.common.ui.helpers.Toasts
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.identity.AccountField
import no.dravanor.loyaltyapp.components.identity.AppConfig
import no.dravanor.loyaltyapp.components.identity.EditorActionManager
import no.dravanor.loyaltyapp.components.identity.FormatSource
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator
import no.dravanor.loyaltyapp.components.identity.LoginSetup
import no.dravanor.loyaltyapp.components.identity.PermissionHelper
import no.dravanor.loyaltyapp.components.identity.R
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator
import no.dravanor.loyaltyapp.components.identity.ScreenLauncher
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder
import no.dravanor.loyaltyapp.components.identity.di.component.AuthComponent
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerAuthComponent
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule
import no.dravanor.loyaltyapp.components.identity.flow.Msisdn
import no.dravanor.loyaltyapp.components.identity.formats.FieldSpinnerAdapter
import no.dravanor.loyaltyapp.components.identity.login.email.dialog.EmailInputDialog
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkActivity
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeAdapter
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryFormat
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivity
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationLoginWithLinkActivity

/**
 * Acts as the Mosby view, as the listener of its own text watcher and as the provider of the
 * AuthComponent built in initComponent.
 */
class LoginActivity : MvpViewStateActivity<LoginView, LoginPresenter, ViewState<LoginView>>(), LoginView, LoginTextWatcher.TextChangeListener, ComponentProvider<AuthComponent> {
    /**
     * Editor-action manager of the identifier field, set in initEditorActions; its next action to
     * the password field is switched on by showPasswordField and off by resetFields.
     */
    private lateinit var fieldEditorActionManager: EditorActionManager
    /**
     * Attached to the identifier field only while the password step is shown, and detached again
     * by resetFields.
     */
    private val textWatcher = LoginTextWatcher(this)
    /**
     * Result code kept while a permission request is open; onRequestPermissionsResult finishes
     * with it. It stays -1 if startLoginFlow never started a request.
     */
    private var pendingResultCode = -1
    /**
     * Built once per activity instance by initComponent; createPresenter and get throw if they
     * read it before that.
     */
    private var component: AuthComponent? = null

    @Inject lateinit var analyticsHelper: LoginTracker
    @Inject lateinit var launcherNavigator: LauncherNavigator
    @Inject lateinit var registrationNavigator: RegistrationNavigator
    @Inject lateinit var config: AppConfig
    @Inject lateinit var errorMessageFactory: ErrorTextProvider
    @Inject lateinit var countryCodeSpinnerAdapter: CountryCodeAdapter
    @Inject lateinit var postAuthenticationIntentInterceptor: PostAuthenticationIntentInterceptor

    companion object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context, intent: Intent?): Intent {
            val loginIntent = Intent(context, LoginActivity::class.java)
            // The caller's intent, possibly null, is stored under the extra that
            // getPostAuthenticationIntent reads back after a successful login.
            loginIntent.putExtra("no.dravanor.loyaltyapp.post_authentication_intent", intent)

            return loginIntent
        }
    }

    /**
     * Mosby keeps this state across configuration changes, so the identifier or password step
     * survives them; nothing extra is set up when a fresh state is created.
     */
    override fun createViewState(): ViewState<LoginView> = LoginViewState()

    override fun onNewViewStateInstance() = Unit

    override fun createPresenter(): LoginPresenter = component!!.loginPresenter()

    /**
     * The safe cast gives null for any other ViewState type, so callers use ?. and skip step
     * tracking in that case.
     */
    override fun getViewState(): LoginViewState? = super.getViewState() as? LoginViewState

    override fun showError(error: Throwable) {
        Toasts.showText(this, errorMessageFactory.getErrorMessage(error), Toast.LENGTH_SHORT)
    }

    /**
     * Feature-unavailable and permission-rationale share the same switch: a full screen when the
     * config enables it, otherwise a short toast.
     */
    override fun showFeatureUnavailable() {
        if (config.isUnavailableScreenEnabled()) {
            ScreenLauncher.open(this)
        } else {
            Toasts.show(this, R.string.login_feature_missing, Toast.LENGTH_SHORT)
        }
    }

    override fun showLoading() = ButtonLoading.show(findViewById<Button>(R.id.login_submit_button))

    override fun hideLoading() = ButtonLoading.hide(findViewById<Button>(R.id.login_submit_button))

    /**
     * Moves to the second step. The identifier field's next action now targets the password field,
     * the watcher is attached, and the password layout is shown and focused before the view state
     * records the step.
     */
    override fun showPasswordField() {
        hideLoading()
        fieldEditorActionManager.activateNextAction(R.id.login_password_edittext)
        getActiveInputField()?.addTextChangedListener(textWatcher)

        findViewById<TextInputLayout>(R.id.login_password_layout).run {
            visibility = View.VISIBLE
            requestFocus()
        }

        getViewState()?.moveToPasswordStep()
    }

    /**
     * Shakes and focuses the rejected field; phone and password errors follow the same pattern.
     */
    override fun showEmailError() {
        hideLoading()
        findViewById<EditText>(R.id.login_email_edittext).run {
            shakeView(this)
            requestFocus()
        }
    }

    override fun showMsisdnError() {
        hideLoading()
        findViewById<EditText>(R.id.login_msisdn_edittext).run {
            shakeView(this)
            requestFocus()
        }
    }

    override fun showPermissionRationale() {
        if (config.isUnavailableScreenEnabled()) {
            ScreenLauncher.open(this)
        } else {
            Toasts.show(this, R.string.login_permission_rationale, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Shows the country-code row and refills the shared adapter, so the spinner bound to it in
     * updateCountrySpinner updates through notifyDataSetChanged.
     */
    override fun showCountryFormats(supportedFormats: List<CountryFormat>, defaultFormat: CountryFormat) {
        findViewById<LinearLayout>(R.id.login_country_code_layout)?.visibility = View.VISIBLE
        countryCodeSpinnerAdapter.run {
            setFormats(supportedFormats)
            setDefaultFormat(defaultFormat)
            notifyDataSetChanged()
        }
    }

    override fun showMagicLink(email: String, isAlreadyMember: Boolean?) {
        // isAlreadyMember must be non-null here, because !! throws on null.
        openMagicLink(email, isAlreadyMember!!)
    }

    override fun showInvalidEmailDialog() {
        hideLoading()
        // Each invalid-input dialog is added under its own tag in a new fragment transaction.
        supportFragmentManager.beginTransaction().run {
            add(InvalidEmailDialog(), "invalid_email")
            commit()
        }
    }

    override fun showInvalidMsisdnDialog() {
        hideLoading()
        supportFragmentManager.beginTransaction().run {
            add(InvalidMsisdnDialog(), "invalid_msisdn")
            commit()
        }
    }

    override fun showToastMessage() = Toasts.show(this, R.string.login_magic_link_sent, Toast.LENGTH_SHORT)

    override fun showEmailInput() {
        findViewById<EditText>(R.id.login_email_edittext)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.forgot_password_text_view)?.visibility = when (config.isForgotPasswordHidden()) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Fails fast if the presenter asks for a skip that the config does not allow. Code 0 is not 2,
     * 3 or 4, so no permission is requested and no post-authentication intent is started. The
     * launcher opens only when this is the task root, then the activity finishes with 0.
     */
    override fun skipAuthentication() {
        if (!config.isSkipAuthenticationEnabled()) {
            throw RuntimeException("Presenter should never be able to skip authentication if it's disabled.")
        }

        startLoginFlow(0)
    }

    override fun get(): AuthComponent = component!!

    override fun navigateToEmailVerification(email: String) {
        hideLoading()
        registrationNavigator.openEmailRegistration(email)
    }

    override fun navigateToMsisdnVerification(msisdn: Msisdn) {
        hideLoading()
        registrationNavigator.openMsisdnRegistration(msisdn)
    }

    override fun onLoggedIn() {
        // Code 2 is one of the codes that can trigger the permission request and the
        // post-authentication intent.
        startLoginFlow(2)
    }

    override fun onNoOp() = Unit

    override fun showPasswordError() {
        hideLoading()
        findViewById<TextInputLayout>(R.id.login_password_layout).run {
            shakeView(this)
            requestFocus()
        }
    }

    fun openMagicLink(email: String, isAlreadyMember: Boolean) {
        // The email and whether a link was already sent go to MagicLinkActivity as extras.
        startActivity(Intent(this, MagicLinkActivity::class.java).apply {
            putExtra("EMAIL_ADDRESS", email)
            putExtra("LINK_ALREADY_SENT", isAlreadyMember)
        })
    }

    private fun openRegistrationLink() {
        startActivity(Intent(this, RegistrationLoginWithLinkActivity::class.java))
    }

    /**
     * Returns to the identifier step. The watcher is detached and the next action switched off
     * before any field changes.
     */
    override fun resetFields() {
        getActiveInputField()?.removeTextChangedListener(textWatcher)
        fieldEditorActionManager.deactivateNextAction()

        getActiveInputField()?.run {
            // A focused identifier field keeps its text; only an unfocused one is cleared and
            // given focus.
            if (hasFocus()) return@run
            setText(null)
            requestFocus()
        }
        findViewById<TextInputEditText>(R.id.login_password_edittext).setText(null)
        findViewById<TextInputLayout>(R.id.login_password_layout).visibility = View.GONE
        getViewState()?.moveToIdentifierStep()
    }

    override fun openTermsAndConditions() {
        startActivity(Intent(this, TermsAndConditionsActivity::class.java))
    }

    /**
     * Handles only registration results. Code 5 opens link-based registration, the registered code
     * and 4 finish through startLoginFlow, and 0 hides the keyboard and returns to the identifier
     * step; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RegistrationNavigator.REQUEST_CODE) {
            when (resultCode) {
                5 -> openRegistrationLink()
                RegistrationActivity.RESULT_REGISTERED -> {
                    startLoginFlow(resultCode)
                }
                4 -> {
                    // Code 4 may carry an email extra, which is copied into the email field before
                    // the flow continues; a missing intent or extra is skipped.
                    data?.run {
                        val email = getStringExtra("email")
                        email?.let {
                            findViewById<EditText>(R.id.login_email_edittext).setText(it)
                        }
                    }
                    startLoginFlow(resultCode)
                }
                0 -> {
                    KeyboardHelper.hide(findViewById<EditText>(R.id.login_msisdn_edittext))
                    resetFields()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter() and get() dereference component with !!, and the injected fields are lateinit, so
        // both must be ready before super.onCreate and everything after it.
        initComponent()
        super.onCreate(savedInstanceState)
        LoginSetup.configure(this, config)
        setupStatusBar()
        setContentView(R.layout.private_login_activity)
        // These steps look views up by id, so they must follow setContentView. initEditorActions
        // also sets fieldEditorActionManager, which showPasswordField and resetFields need.
        bindClickListeners()
        initEditorActions()
        updateHint()
        setBackgroundImage()
        // With a translucent status bar, content is laid out behind the bar and its color becomes
        // transparent, replacing the color set in setupStatusBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && config.isTranslucentStatusBar()) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        showThankYouDialog()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so formats reload each time the screen returns to the foreground.
        updateCountrySpinner()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Any result for PermissionHelper's request finishes with the code saved in
        // startLoginFlow; grantResults is not checked.
        when (requestCode) {
            PermissionHelper.REQUEST_CODE ->
                finishOrRedirect(pendingResultCode)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump intercept view inflation in this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    protected fun initComponent() {
        // The component is created only on the first call, but inject runs on every call and fills
        // the @Inject fields from the same graph.
        if (component == null) {
            component = DaggerAuthComponent.builder()
                    .identityComponent(IdentityComponentHolder.getIdentityComponent(application))
                    .componentModule(ComponentModule(this))
                    .build()
        }
        component?.inject(this)
    }

    private fun setupStatusBar() {
        // On Lollipop and newer the window paints the status bar background in the login color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.run {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@LoginActivity, R.color.login_status_bar)
            }
        }
    }

    private fun showThankYouDialog() {
        // Shows a one-button thank-you dialog when the launch intent carries the flag, unless the
        // activity is already finishing.
        if (!isFinishing) {
            intent?.let {
                val showThankYouDialog = it.getBooleanExtra("BUNDLE_SHOW_THANK_YOU_DIALOG", false)
                if (showThankYouDialog) {
                    AlertDialog.Builder(this).run {
                        setMessage(R.string.auth_thank_you_signup)
                        setPositiveButton(R.string.auth_dialog_done, null)
                        show()
                    }
                }
            }
        }
    }

    /**
     * Changes the locale in the shared resources, then finishes this task's activities and starts
     * the same intent again. The screen is rebuilt in the new language with the same extras,
     * including any post-authentication intent and thank-you flag.
     */
    override fun restartWithLanguage(language: String) {
        val configuration = resources.configuration
        configuration.setLocale(Locale(language))
        resources.updateConfiguration(configuration, resources.displayMetrics)

        intent.run {
            finishAffinity()
            startActivity(this)
        }
    }

    override fun showLanguageChangeDialog(language: String) {
        // Works on a copy of the configuration, so the activity's own resources keep their
        // language until the user confirms.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(Locale(language))
        // Texts of the dialog are shown in the language being offered
        val localizedContext = createConfigurationContext(configuration)

        AlertDialog.Builder(this).run {
            setMessage(localizedContext.getText(R.string.language_change_message))
            setPositiveButton(localizedContext.getText(R.string.language_change_confirm)) { _, _ ->
                onLanguageConfirmed(language)
            }
            // The dialog has only a confirm button and cannot be dismissed with back, so the
            // language changes only through onLanguageConfirmed.
            setCancelable(false)
        }.create().show()
    }

    private fun setBackgroundImage() {
        // A bitmap background is wrapped so it sits at the bottom, fills the width and is clipped
        // vertically; other drawable types are used as they are. The finally block always assigns,
        // so a missing resource leaves the root with no background.
        var background: Drawable? = null

        try {
            background = ContextCompat.getDrawable(this, R.drawable.login_background)

            if (background is BitmapDrawable) {
                val bmp = background.bitmap
                background = GravityDrawableFactory.create(resources, bmp, "bottom|fill_horizontal|clip_vertical")
            }
        } catch (ex: Resources.NotFoundException) {
            ex.printStackTrace()
        } finally {
            findViewById<View>(R.id.login_root).background = background
        }
    }

    private fun applyForegroundOverlay() {
        // Covers the screen while the permission request started in startLoginFlow is open.
        findViewById<View>(R.id.login_root).foreground = ColorDrawable(
                ContextCompat.getColor(this, R.color.login_foreground_overlay))
    }

    private fun shakeView(view: View?) {
        view?.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.shake))
    }

    private fun initEditorActions() {
        // The identifier field gets a submit action and a next action to the password field, which
        // stays off until showPasswordField. The password field only submits. Only the first
        // manager is kept, because it is the one switched between steps.
        EditorActionManager(getActiveInputField()).run {
            addSubmitAction(getString(R.string.login_go), R.id.login_submit_button)
            addNextAction(getString(R.string.login_go), R.id.login_password_edittext)
            init()
            fieldEditorActionManager = this
        }

        EditorActionManager(findViewById<TextInputEditText>(R.id.login_password_edittext)).run {
            addSubmitAction(getString(R.string.login_go_submit), R.id.login_submit_button)
            init()
        }
    }

    private fun submitLogin() {
        // A null view state counts as the password step, because only a true isIdentifierStep
        // selects submitIdentifier.
        when (getViewState()?.isIdentifierStep() == true) {
            // The identifier goes to the presenter with the selected country code, which is null
            // for email accounts.
            true -> presenter.submitIdentifier(getActiveInput(), getSelectedCountryCode(), true)
            false -> presenter.login(getActiveInput(), findViewById<TextInputEditText>(R.id.login_password_edittext).text.toString())
        }
    }

    private fun updateHint() {
        val editText = findViewById<EditText>(R.id.login_password_edittext)

        // Any account field other than phone or email gets an empty hint.
        val text = when (config.accountField()) {
            AccountField.Msisdn -> getString(R.string.login_msisdn_password_hint)
            AccountField.Email -> getString(R.string.login_email_password_hint)
            else -> ""
        }

        editText.hint = text
    }

    private fun updateCountrySpinner() {
        // The country spinner is bound only for phone accounts. The formats spinner is set up only
        // when the config reports loaded formats with a non-null list; otherwise it stays as
        // inflated.
        presenter.loadCountryFormats()

        (findViewById<Spinner>(R.id.login_country_code_spinner))
                ?.takeIf { config.accountField() == AccountField.Msisdn }
                ?.let { spinner ->
                    spinner.adapter = countryCodeSpinnerAdapter
                    // Starts at the adapter's default position as it is when the spinner is bound.
                    spinner.setSelection(countryCodeSpinnerAdapter.defaultPosition())
                }

        (config.formatSource())
                .let { formatSource ->
                    when (formatSource) {
                        is FormatSource.FormatsLoaded -> formatSource
                        else -> null
                    }
                }?.let { formatsLoaded ->
                    formatsLoaded.formats()?.let { formats ->
                        findViewById<Spinner>(R.id.login_formats_spinner).apply {
                            visibility = View.VISIBLE

                            adapter = FieldSpinnerAdapter(
                                    this@LoginActivity,
                                    formats,
                                    R.layout.format_spinner_item,
                                    R.layout.format_spinner_dropdown_item)

                            // Preselects the config's default format without animation, before the
                            // listener is attached.
                            setSelection(CountryResource.indexOf(
                                    config.defaultFormat(),
                                    formats), false)

                            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                        parent: AdapterView<*>?,
                                        view: View?,
                                        position: Int,
                                        id: Long
                                ) {
                                    // position indexes the same formats list given to the adapter,
                                    // so it maps straight to a format code.
                                    presenter.onFormatSelected(formats[position].formatCode())
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                            }
                        } ?: run {
                            findViewById<Spinner>(R.id.login_formats_spinner)?.visibility = View.GONE
                        }
                    }
                }
    }

    private fun bindClickListeners() {
        findViewById<Button>(R.id.login_submit_button).setOnClickListener { submitLogin() }
        findViewById<TextView>(R.id.forgot_password_text_view).setOnClickListener { requestEmailLink() }
        findViewById<TextView>(R.id.login_sign_up_text_view).run {
            // The sign-up link is visible only when skipping authentication is enabled, and the
            // recovery link only when account recovery is enabled.
            visibility = if (config.isSkipAuthenticationEnabled()) View.VISIBLE else View.GONE
            setOnClickListener { onRegisterClicked() }
        }
        findViewById<TextView>(R.id.recover_account_text_view).run {
            visibility = if (config.isAccountRecoveryEnabled()) View.VISIBLE else View.GONE
            setOnClickListener { startAccountRecovery() }
        }
    }

    private fun finishOrRedirect(resultCode: Int) {
        // Example: with code 3 and an interceptor that returns an intent, that intent is started.
        // With code 0, or with no intent, the launcher opens only when this is the task root.
        // setResult and finish follow in every case.
        if (listOf(2, 3, 4)
                        .contains(resultCode) && getPostAuthenticationIntent() != null) {
            startActivity(getPostAuthenticationIntent())
        } else if (isTaskRoot) {
            launcherNavigator.openLauncher()
        }
        finishWithResult(resultCode)
    }

    private fun startLoginFlow(resultCode: Int) {
        // Codes 2, 3 and 4 need PermissionHelper's permission before finishing. If it is missing,
        // the screen gets an overlay, the code is saved and a request is made, and
        // onRequestPermissionsResult finishes later. Other codes, or a permission already granted,
        // finish at once.
        if (listOf(2, 3, 4)
                        .contains(resultCode) && PermissionHelper.needsPermission(this)
        ) {
            applyForegroundOverlay()
            pendingResultCode = resultCode
            PermissionHelper.requestPermission(this)
        } else {
            finishOrRedirect(resultCode)
        }
    }

    private fun finishWithResult(result: Int) {
        setResult(result)
        finish()
    }

    /**
     * For any non-email account the selected item is cast to CountryResource, so the spinner needs
     * the adapter and selection set in updateCountrySpinner.
     */
    private fun getSelectedCountryCode(): String? = when (config.accountField()) {
        AccountField.Email -> null
        else -> (findViewById<Spinner>(R.id.login_country_code_spinner)
                .selectedItem as CountryResource).countryCode()
    }

    private fun onRegisterClicked() {
        presenter.onSignUpClicked()
    }

    private fun getEmailInput(): String {
        return findViewById<EditText>(R.id.login_email_edittext).text.toString()
    }

    private fun getMsisdnInput(): String {
        return findViewById<EditText>(R.id.login_msisdn_edittext).text.toString()
    }

    private fun getPostAuthenticationIntent(): Intent? {
        // Reads the intent stored by createIntent and lets the interceptor decide what to start;
        // null means no redirect.
        return postAuthenticationIntentInterceptor
                .intercept(intent.getParcelableExtra("no.dravanor.loyaltyapp.post_authentication_intent"))
    }

    private fun getActiveInputField(): EditText? {
        // Email accounts use the email field, and every other account field uses the phone field.
        return findViewById(when (config.accountField()) {
            AccountField.Email -> R.id.login_email_edittext
            else -> R.id.login_msisdn_edittext
        })
    }

    private fun getActiveInput(): String = when (config.accountField()) {
        AccountField.Email -> getEmailInput()
        else -> getMsisdnInput()
    }

    private fun onLanguageConfirmed(language: String) {
        presenter.changeLanguage(language)
    }

    private fun startAccountRecovery() {
        presenter.onRecoverAccountClicked()
    }

    private fun requestEmailLink() {
        // The dialog is prefilled with whatever is typed in the email field.
        EmailInputDialog.newInstance(getEmailInput()).showIn(this)
    }
}
