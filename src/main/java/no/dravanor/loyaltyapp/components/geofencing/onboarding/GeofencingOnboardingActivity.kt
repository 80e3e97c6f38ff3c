/*
 * Runs the onboarding screen that asks for location access for geofencing. The start and skip
 * buttons forward to the presenter's onNextClicked and onSkipClicked, and the presenter answers
 * through the view methods: it can show success, require location services or return to the app.
 * onCreate sets the callback and builds and injects the Dagger component before super.onCreate,
 * because createPresenter and the menu handler read what injection supplies. The activity then
 * connects a Google API client with a high-accuracy location request. A permission grant retries
 * the next step, and coming back from the settings resolution screen reattaches the presenter.
 */
package no.dravanor.loyaltyapp.components.geofencing.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import shared.core.app.common.mvp.ActivityCallback
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.geofencing.BaseGeofencingActivity
import no.dravanor.loyaltyapp.components.geofencing.GeofencingView
import no.dravanor.loyaltyapp.components.geofencing.R
import no.dravanor.loyaltyapp.components.geofencing.di2.GeofencingComponentHolder
import no.dravanor.loyaltyapp.components.geofencing.di.component.DaggerGeofencingActivityComponent
import no.dravanor.loyaltyapp.components.geofencing.di.component.GeofencingActivityComponent
import no.dravanor.loyaltyapp.components.geofencing.di.ActivityModule
import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter as BaseGeofencingPresenter
import no.dravanor.loyaltyapp.components.geofencing.utils.showToast
import timber.log.Timber

internal class GeofencingOnboardingActivity
    : BaseGeofencingActivity<GeofencingOnboardingView, GeofencingOnboardingPresenter>(), GeofencingOnboardingView {

    companion object {
        /**
         * Extra key for the optional intent that is started once onboarding ends.
         */
        private val NEXT_INTENT_EXTRA = "next_intent"

        fun createIntent(context: Context, nextIntent: Intent?): Intent {
            return Intent(context, GeofencingOnboardingActivity::class.java)
                .apply {
                    // A null nextIntent is stored as a null extra, so the nextIntent getter later
                    // returns null and returnToApp falls back to the task-root check.
                    putExtra(NEXT_INTENT_EXTRA, nextIntent)
                    // Brings an existing instance of this activity to the front instead of
                    // stacking a second one on top of it.
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
        }
    }

    @Inject
    lateinit var rightOptionsMenuHandler: RightOptionsMenuHandler

    // Assigned in setupComponent, and createPresenter reads it, so it must be built before
    // anything asks for the presenter.
    lateinit var component: GeofencingActivityComponent
    // A getter that rereads the extra from the current intent on every access, not a value cached
    // at creation.
    private val nextIntent: Intent? get() = intent.getParcelableExtra(NEXT_INTENT_EXTRA)

    // Colours the status bar on API 21 and above.
    private fun configureStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statusBarColor only takes effect while the window draws the system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.statusBarColor = ContextCompat.getColor(this, R.color.geofencing_status_bar)
        }
    }

    private fun setupViews() {
        findViewById<Button>(R.id.start_button).setOnClickListener(::onPrimaryClicked)
        findViewById<Button>(R.id.skip_button).setOnClickListener(::onSecondaryClicked)
        // The explanation is a format template from geofencing_onboarding_title, with the
        // menu_title string put into its placeholder.
        findViewById<TextView>(R.id.explanation_text).text = String.format(
            getString(R.string.geofencing_onboarding_title), getString(R.string.menu_title)
        )
    }

    private fun startLauncherActivity() {
        // Clearing the flags drops those the launch intent carries, such as
        // FLAG_ACTIVITY_NEW_TASK, so the launcher activity opens in the current task.
        val intent = packageManager.getLaunchIntentForPackage(packageName)?.apply { flags = 0 }
        startActivity(intent)
    }

    // region View methods
    override fun isLocationPermissionGranted() = super.hasLocationPermission()

    override fun isLocationServiceEnabled() = super.isLocationEnabled()

    // Sets RESULT_OK for any caller that started this screen for a result, then picks where to go.
    // A supplied next intent wins. Otherwise, if this activity is the root of its task, the app's
    // launcher activity is started so finishing does not leave the user with nothing of the app.
    // In every other case it only finishes, which uncovers the activity below it.
    override fun returnToApp() {
        setResult(Activity.RESULT_OK)
        // Logs each input to the branch below for debugging.
        Timber.d("""Going to app with:
            | next intent = $nextIntent
            | is task root? $isTaskRoot
            | packageName: $packageName
            | launcherIntent: ${packageManager.getLaunchIntentForPackage(packageName)}
        """.trimMargin())
        when {
            nextIntent != null -> startActivity(nextIntent)
            isTaskRoot -> startLauncherActivity()
        }
        finish()
    }

    override fun showOnboardingSuccess() {
        showToast(getString(R.string.geofencing_permission_accepted))
    }

    @Suppress("UNCHECKED_CAST")
    override fun showLocationServicesRequired() {
        // Hands the presenter to the base class's location settings check. The cast only changes
        // the generic type, which is erased at runtime, hence the suppression.
        checkLocationSettings(presenter as BaseGeofencingPresenter<GeofencingView>)
    }
    // endregion

    // region Android Lifecycle Methods
    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so layout inflation for this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun createPresenter(): GeofencingOnboardingPresenter {
        return component.onboardingPresenter;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here: the callback and the injected component must exist before
        // super.onCreate, which comes before the layout and the views it holds.
        setCallback(ActivityCallback(this))
        setupComponent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_geofencing_onboarding)
        // googleApiClient and locationRequest are inherited fields. They are set up and connected
        // here so the location settings check has a client and a request to work with.
        googleApiClient = GoogleApiClient.Builder(this).addApi(LocationServices.API).build()
        locationRequest = LocationRequest.create()
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        googleApiClient?.connect()

        setupViews()
        configureStatusBar()
    }

    private fun setupComponent() {
        component = DaggerGeofencingActivityComponent.builder()
            .geofencingComponent(GeofencingComponentHolder.getComponent(application))
            .activityModule(ActivityModule(this))
            .build()
        component.injectOnboardingActivity(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        return rightOptionsMenuHandler.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return rightOptionsMenuHandler.onOptionsItemSelected(item, this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode()) {
            // A grant of any one requested permission counts as success and reruns the next step.
            // An empty result array, as when the request is cancelled, falls to the declined
            // toast.
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                presenter.onNextClicked()
            } else {
                showToast(getString(R.string.geofencing_permission_declined))
            }
        } else {
            // Request codes other than the permission code are passed on to the base activity.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever resultCode comes back from the resolution screen, the presenter is reattached
        // so it can check the location state again.
        if (requestCode == resolutionRequestCode())
            presenter.onAttach()
    }

    // endregion

    // region Event Handlers
    private fun onPrimaryClicked(view: View) {
        presenter.onNextClicked()
    }

    private fun onSecondaryClicked(view: View) {
        presenter.onSkipClicked()
    }
    // endregion
}
