/*
 * Decides where the app goes at start. After the splash screen, it either forwards a push deep
 * link to push handling or, once resumed, walks a fixed chain of gate screens before opening the
 * home web screen: version check, consents, geofencing onboarding, welcome, login and forced
 * profile update. Gate screens started for a result report back through onActivityResult, whose
 * request code picks the handler that chooses the next step. The launcher finishes itself once
 * home, onboarding or push handling starts, or when a gate is cancelled.
 */
package com.zenronix.loyaltyapp.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.zenronix.loyaltyapp.app.di.component.DaggerLauncherComponent
import com.zenronix.loyaltyapp.app.di.component.LauncherComponent
import com.zenronix.loyaltyapp.app.di.ActivityModule
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.geofencing.Geofencing
import no.dravanor.loyaltyapp.components.geofencing.onboarding.GeofencingOnboardingActivity
import no.dravanor.loyaltyapp.components.identity.ConsentsStatus
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsAcceptanceActivity
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity
import no.dravanor.loyaltyapp.components.pusher.PushHandlingActivity
import no.dravanor.loyaltyapp.components.vcs.VersionCheckStore
import no.dravanor.loyaltyapp.components.vcs.VcsActivity
import no.dravanor.loyaltyapp.components.welcome.WelcomeActivity
import org.jetbrains.anko.intentFor

class LauncherActivity : AppCompatActivity() {

    @Inject
    lateinit var sessionProvider: AuthProvider

    @Inject
    lateinit var postAuthenticationOperation: PostAuthenticationOperation

    @Inject
    lateinit var analytics: AppOpenTracker

    private var launcherComponent: LauncherComponent? = null
    /**
     * Set only on a fresh start, so an activity recreated from saved state does not route again;
     * it is cleared after the one routing in onResume.
     */
    private var pendingRouting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to be called before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        initInjection()

        analytics.trackAppOpen()

        if (savedInstanceState == null) {
            pendingRouting = true
        }

        val data = intent?.extras
        // A push deep link is followed only when a session exists; otherwise the launch goes
        // through normal routing. Calling finish() in onCreate means onResume never runs, so the
        // pending routing is skipped.
        if (data?.containsKey("uri") == true && sessionProvider.getSession() != null) {
            val pushHandlingIntent = intentFor<PushHandlingActivity>(
                    "uri" to intent.extras!!.getString("uri")
            )
            pushHandlingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            pushHandlingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(pushHandlingIntent)
            finish()
        }
    }

    private fun initInjection() {
        launcherComponent = DaggerLauncherComponent.builder()
                .setAppDependencies((application as App).component)
                .setActivityModule(ActivityModule(this))
                .build()

        launcherComponent!!.injectLauncher(this)
    }

    public override fun onDestroy() {
        analytics.flush()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (pendingRouting) {
            routeAfterLaunch()
            pendingRouting = false
        }
    }

    private fun routeAfterLaunch() {
        // Checks run in priority order and only the first match opens. For example, with a pending
        // version check and unaccepted consents, the version check screen opens, and consents are
        // handled later from its result.
        when {
            VersionCheckStore.isPending() -> {
                openVcs()
            }
            ConsentsStatus.needsAcceptance() -> {
                openConsentsAcceptance()
            }
            Geofencing.shouldShowOnboarding() -> {
                openGeofencingOnboarding()
            }
            WelcomeActivity.shouldShow(this) -> {
                openWelcome()
            }
            else -> {
                if (sessionProvider.getSession() != null) {
                    // Post-authentication work runs only for a signed-in member, and it runs
                    // before home opens.
                    postAuthenticationOperation.execute(sessionProvider.getSession())
                }
                openHome()
            }
        }
    }

    // Result codes 0 and 3 of the login screen lead home; 2 may still require consents first
    private fun handleLoginResult(resultCode: Int) {
        // Any other result code, such as RESULT_OK, falls through and leaves the launcher open
        // with nothing started.
        when (resultCode) {
            RESULT_CANCELED, 3 -> {
                openHome()
            }
            2 -> {
                if (ConsentsStatus.needsAcceptance()) {
                    openConsentsAcceptance()
                } else {
                    openHome()
                }
            }
        }
    }

    private fun proceedAfterWelcome() {
        // Reached when the consents screen returns, whatever its result code.
        if (WelcomeActivity.shouldShow(this)) {
            openWelcome()
        } else {
            if (sessionProvider.getSession() != null) {
                postAuthenticationOperation.execute(sessionProvider.getSession())
            }
            openHome()
        }
    }

    private fun handleScanResult(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> {
                // After a successful version check the order differs from routeAfterLaunch:
                // welcome is checked before consents, and geofencing onboarding is not checked.
                when {
                    WelcomeActivity.shouldShow(this) -> {
                        openWelcome()
                    }
                    ConsentsStatus.needsAcceptance() -> {
                        openConsentsAcceptance()
                    }
                    else -> {
                        if (sessionProvider.getSession() != null) {
                            postAuthenticationOperation.execute(sessionProvider.getSession())
                        }
                        openHome()
                    }
                }
            }
            // Cancelling the version check closes the launcher without opening home.
            RESULT_CANCELED -> finish()
        }
    }

    private fun handleWelcomeResult(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> openLogin()
            RESULT_CANCELED -> finish()
        }
    }

    private fun openConsentsAcceptance() {
        startActivityForResult(intentFor<ConsentsAcceptanceActivity>(), REQUEST_CONSENTS)
    }

    private fun openGeofencingOnboarding() {
        // Onboarding gets the home screen intent to open when it is done, and the launcher
        // finishes without waiting for a result.
        startActivity(GeofencingOnboardingActivity.createIntent(
                this,
                intentFor<HomeWebActivity>()
        ))
        finish()
    }

    private fun openLogin() {
        startActivityForResult(LoginActivity.createIntent(this, null), REQUEST_LOGIN)
    }

    // A member with a session whose profile lacks a required property passes the forced update.
    private fun openHome() {
        // Without a session the forced profile update check is skipped and home opens directly.
        if (sessionProvider.getSession() == null) {
            showHome()
            return
        }
        val forcedUpdate = IdentityComponentHolder.getIdentityComponent(application).forcedProfileUpdateHelper
        // The check answers through a callback: if an update is required, the update screen opens
        // under REQUEST_PROFILE_UPDATE, otherwise home opens.
        forcedUpdate.check { required ->
            if (required) forcedUpdate.open(this, REQUEST_PROFILE_UPDATE) else showHome()
        }
    }

    private fun showHome() {
        // Finishing takes the launcher off the back stack, so pressing back from home does not
        // return here.
        startActivity(intentFor<HomeWebActivity>())
        finish()
    }

    private fun openVcs() {
        // The version check screen reports back under REQUEST_SCANNED, which is routed to
        // handleScanResult.
        startActivityForResult(intentFor<VcsActivity>(), REQUEST_SCANNED)
    }

    private fun openWelcome() {
        startActivityForResult(intentFor<WelcomeActivity>(), REQUEST_WELCOME)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CONSENTS -> {
                proceedAfterWelcome()
            }
            REQUEST_LOGIN -> handleLoginResult(resultCode)
            REQUEST_WELCOME -> handleWelcomeResult(resultCode)
            REQUEST_SCANNED -> handleScanResult(resultCode)
            // Only a completed profile update opens home; any other result closes the launcher.
            REQUEST_PROFILE_UPDATE -> if (resultCode == RESULT_OK) showHome() else finish()
        }
    }
}

/**
 * Request codes tell onActivityResult which screen returned, so each one must stay distinct.
 */
private const val REQUEST_LOGIN = 1
private const val REQUEST_WELCOME = 2
private const val REQUEST_SCANNED = 4
private const val REQUEST_CONSENTS = 5
private const val REQUEST_PROFILE_UPDATE = 6
