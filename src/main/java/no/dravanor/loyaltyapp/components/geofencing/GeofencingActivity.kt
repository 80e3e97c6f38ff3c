/*
 * Shows a settings screen where the user turns geofencing on or off with a switch. Each tap is
 * passed to the presenter, and the presenter sets the switch back through showEnabledState and
 * showDisabledState. onCreate builds the Dagger component and injects this activity before
 * super.onCreate runs, because createPresenter and the injected delegates read those fields.
 * Results from the location-settings and permission requests come back through onActivityResult
 * and onRequestPermissionsResult, which pass them on to the presenter. onResume, onPause and
 * onStop are forwarded to the presenter, and onResume also refreshes the switch state.
 */
package no.dravanor.loyaltyapp.components.geofencing

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.geofencing.di2.GeofencingComponentHolder
import no.dravanor.loyaltyapp.components.geofencing.di.component.DaggerGeofencingActivityComponent
import no.dravanor.loyaltyapp.components.geofencing.di.component.GeofencingActivityComponent
import no.dravanor.loyaltyapp.components.geofencing.di.ActivityModule
import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter as BaseGeofencingPresenter
import no.dravanor.loyaltyapp.components.geofencing.utils.showToast
import shared.core.app.common.mvp.ActivityCallback
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler
import shared.core.app.common.navigation.main.delegate.NavigationDelegate

internal class GeofencingActivity : BaseGeofencingActivity<GeofencingSettingsView, GeofencingPresenter>(), GeofencingSettingsView {

    @Inject
    lateinit var navigationDelegate: NavigationDelegate

    @Inject
    lateinit var rightOptionsMenuHandler: RightOptionsMenuHandler

    lateinit var component: GeofencingActivityComponent

    private companion object {
        // The request codes the base class asks with.
        val REQUEST_LOCATION_SETTINGS = BaseGeofencingActivity.resolutionRequestCode()
        val REQUEST_LOCATION_PERMISSION = BaseGeofencingActivity.permissionRequestCode()
    }

    /**
     * The title and footer strings are format strings filled with the app name. This runs at the
     * end of onCreate because findViewById only finds these views after setContentLayout has
     * inflated the layout.
     */
    private fun bindTexts() {

        findViewById<TextView>(R.id.footer_text).apply {
            text = String.format(
                getString(R.string.geofencing_footer),
                getString(R.string.app_name)
            )
        }
        findViewById<TextView>(R.id.title_text).apply {
            text = String.format(
                getString(R.string.geofencing_title),
                getString(R.string.app_name)
            )
        }
        findViewById<TextView>(R.id.geofencing_button).apply {
            text = getString(R.string.geofencing_button)
        }
    }

    private fun initDependencies() {
        // Combines the app-wide geofencing component with an ActivityModule for this activity. The
        // result is kept in a field because createPresenter reads the presenter from it.
        component = DaggerGeofencingActivityComponent.builder()
            .geofencingComponent(GeofencingComponentHolder.getComponent(application))
            .activityModule(ActivityModule(this))
            .build()
        // Fills the lateinit navigationDelegate and rightOptionsMenuHandler. Any use of them
        // before this line throws UninitializedPropertyAccessException.
        component.injectGeofencingActivity(this)
    }

    /**
     * Only sets the switch. The click listener reads this checked state to decide what to request
     * next, so the switch must match the presenter's state.
     */
    override fun showDisabledState(){
        findViewById<Switch>(R.id.geofencing_switch).isChecked = false
    }

    override fun showEnabledState(){
        findViewById<Switch>(R.id.geofencing_switch).isChecked = true
    }

    override fun createPresenter() = component.geofencingPresenter

    override fun showOnboardingSuccess() {
        showToast(
            getString(R.string.geofencing_permission_accepted)
        )
    }

    override fun isLocationPermissionGranted() = hasLocationPermission()

    override fun isLocationServiceEnabled() = isLocationEnabled()

    /**
     * The cast assumes the presenter also implements BaseGeofencingPresenter for
     * GeofencingView; otherwise it throws ClassCastException.
     */
    override fun showLocationServicesRequired() =
        checkLocationSettings(presenter as BaseGeofencingPresenter<GeofencingView>)

    /**
     * Order matters here: first the callback, then injection, and only then super.onCreate, so the
     * component exists before the base class needs the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setCallback(ActivityCallback(this))
        initDependencies()
        super.onCreate(savedInstanceState)
        navigationDelegate.setContentLayout(R.layout.activity_geofencing)
        navigationDelegate.setupToolbar(R.id.toolbar)

        findViewById<LinearLayout>(R.id.switch_container).apply {
            setOnClickListener {
                // Asks for the opposite of what the switch shows. For example, if the switch is
                // off, this calls setGeofencingEnabled(true). The switch itself is not flipped
                // here; it changes only when the presenter calls showEnabledState or
                // showDisabledState.
                presenter.setGeofencingEnabled(!this@GeofencingActivity.findViewById<Switch>(R.id.geofencing_switch).isChecked)
            }
        }

        googleApiClient = GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .build()
        locationRequest = LocationRequest.create()
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // connect() starts the connection asynchronously and returns before the client is
        // connected.
        googleApiClient?.connect()

        bindTexts()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The presenter re-runs onAttach whatever the resultCode is, so its state is checked
            // again whether the user accepted or dismissed the settings dialog.
            REQUEST_LOCATION_SETTINGS -> presenter.onAttach()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> {
                // A single granted entry is enough. An empty grantResults array, as when the
                // request is cancelled, gives false and shows the declined toast.
                grantResults.any { it == PackageManager.PERMISSION_GRANTED }.let { isGranted ->
                    if (isGranted) presenter.setGeofencingEnabled(true)
                    else showToast(getString(R.string.geofencing_permission_declined))
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump's interceptors apply to every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        return rightOptionsMenuHandler.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu handler gets the item first. The navigation delegate is asked only if the
        // handler did not consume it.
        return rightOptionsMenuHandler.onOptionsItemSelected(item, this) || navigationDelegate.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()

        navigationDelegate.onResume()
        // Runs on every return to the foreground, including after the settings or permission
        // screens, so the switch matches the stored state.
        presenter.syncEnabledState()
    }
}
