/*
 * On device boot, builds this receiver's dependencies from the app-level geofencing component and
 * then asks GeofenceUpdater to check and update the geofences. Other broadcast actions are
 * ignored.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.geofencing.di2.GeofencingComponentHolder

class BootCompletedReceiver : BroadcastReceiver() {
    @Inject
    lateinit var geofenceUpdater: GeofenceUpdater

    private fun injectDependencies(context: Context) {
        // The receiver is created by the system rather than by Dagger, so it asks the shared
        // component holder for the component and requests field injection.
        val appComponent = GeofencingComponentHolder.getComponent(context.applicationContext as Application)
        appComponent.injectBootReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            // Injection happens only for the boot action, so geofenceUpdater stays uninitialised
            // for any other intent.
            injectDependencies(context!!)
            geofenceUpdater.checkAndUpdate()
        }
    }
}
