/*
 * Shows a dialog with an email field, prefilled from the fragment arguments, and sends the entered
 * address to the injected presenter when the confirm button is pressed. The presenter reports back
 * through the PasswordResetView callbacks. These shake the field, show toasts, or dismiss the
 * dialog and finish login. Dependencies are injected in onCreate before super runs. The dialog
 * registers with the presenter in onResume and unregisters in onPause, so it is attached only
 * while resumed.
 */
package no.dravanor.loyaltyapp.components.identity.login.passwordReset

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.identity.AnimationRes
import no.dravanor.loyaltyapp.components.identity.AppConfig
import no.dravanor.loyaltyapp.components.identity.LayoutIds
import no.dravanor.loyaltyapp.components.identity.LoginSetup
import no.dravanor.loyaltyapp.components.identity.StringRes
import no.dravanor.loyaltyapp.components.identity.ViewIds
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider
import no.dravanor.loyaltyapp.components.identity.di.component.AuthComponent
import common.shared.android.ui.views.helpers.BaseDialogFragment
import app.client.feature.modules.base.ui.ErrorTextProvider
import core.lib.android.common.ui.helpers.Toasts

class PasswordResetDialog : BaseDialogFragment(), PasswordResetView, View.OnClickListener {

    @Inject lateinit var passwordResetPresenter: PasswordResetPresenter
    @Inject lateinit var config: AppConfig
    @Inject lateinit var errorMessageFactory: ErrorTextProvider

    private var authComponent: AuthComponent? = null

    companion object Factory {
        private val ARGS_EMAIL = "ARGS_EMAIL"
        private val TAG = PasswordResetDialog::class.java.simpleName

        /**
         * The email travels in the arguments Bundle rather than a constructor, so the framework
         * can restore it when it recreates the fragment.
         */
        fun newInstance(email: String): PasswordResetDialog {
            val dialog = PasswordResetDialog()
            val args = Bundle()
            args.putString(ARGS_EMAIL, email)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * The host activity must implement ComponentProvider<AuthComponent>. Otherwise authComponent
     * stays null and the !! throws a NullPointerException. The component is fetched once and
     * reused on later calls.
     */
    private fun attachComponent() {
        if (authComponent == null) {
            authComponent = (activity as? ComponentProvider<AuthComponent>)?.get()
        }
        authComponent!!.inject(this)
    }

    private fun animateView(view: View?) {
        view?.startAnimation(AnimationUtils.loadAnimation(activity, AnimationRes.shake))
    }

    fun showIn(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, TAG)
    }

    override fun shakeEmailField() {
        animateView(emailField)
    }

    override fun showSuccessMessage() {
        Toasts.show(activity, StringRes.password_reset_message, Toast.LENGTH_SHORT)
    }

    override fun showError(throwable: Throwable) {
        Toasts.showText(
            activity,
            errorMessageFactory.getErrorMessage(throwable),
            Toast.LENGTH_SHORT
        )
    }

    /**
     * The dialog is dismissed first, and LoginSetup is called only when config reports a logged-in
     * session. takeIf yields null otherwise, and a null activity also skips the call.
     */
    override fun onPasswordResetSuccess() {
        Toasts.show(activity, StringRes.password_reset_success, Toast.LENGTH_SHORT)
        dialog?.dismiss()
        activity.takeIf { config.isLoggedIn() }?.let {
            LoginSetup.completeLogin(it)
        }
    }

    override fun onClick(v: View) {
        passwordResetPresenter.requestPasswordReset(emailField.text.toString())
    }

    /**
     * Injection must come before super.onCreate so the presenter and config are set before any
     * later lifecycle step reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        attachComponent()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentLayout = LayoutInflater.from(activity)
            .inflate(LayoutIds.dialog_password_reset, null, false)
        val builder = android.app.AlertDialog.Builder(activity)
            .setTitle(StringRes.password_reset_title)
            .setView(contentLayout)
            .setNegativeButton(StringRes.password_reset_cancel, null)
            .setPositiveButton(StringRes.password_reset_confirm, null)

        val dialog = builder.create()
        prepareDialog(dialog)
        return dialog
    }

    override fun onPause() {
        super.onPause()
        passwordResetPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog as android.app.AlertDialog
        // Setting the listener directly on the Button replaces AlertDialog's own handler. A
        // confirm click then no longer dismisses the dialog, so it can stay open while the
        // presenter responds.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(this)
        passwordResetPresenter.attachView(this)

        val editText = dialog.findViewById<EditText>(ViewIds.email)
        // The argument only fills an empty field, so text the user already typed survives a pause
        // and resume.
        if (editText.text.isNullOrEmpty()) {
            editText.setText(arguments?.getString(ARGS_EMAIL))
        }
        emailField = editText
    }

    /**
     * This field is assigned only in onResume. shakeEmailField and onClick read it, and reading it
     * before the first onResume throws UninitializedPropertyAccessException.
     */
    lateinit var emailField: EditText
}
