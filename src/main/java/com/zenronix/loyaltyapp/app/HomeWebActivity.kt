/*
 * Shows the shopping-centre home page in a web screen with a toolbar. It builds a Dagger web
 * component from the App's component to inject its tracker before the base screen is created, and
 * flushes that tracker when the screen is destroyed.
 */
package com.zenronix.loyaltyapp.app

import android.os.Bundle
import com.zenronix.loyaltyapp.app.di.component.DaggerWebComponent
import com.zenronix.loyaltyapp.app.di.ActivityModule
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.web.BaseWebActivity

class HomeWebActivity : BaseWebActivity() {

    private val homeUrl = "https://cs.loyalty-cms.example/shopping-centre/"

    @Inject
    lateinit var analytics: AppOpenTracker

    override fun section(): String = "hme"

    override fun fixedUrl(): String? = homeUrl

    protected override fun displayToolbar(): Boolean = true

    override fun additionalHeaders(): Nothing? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so analytics is already set when the base class
        // starts.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    private fun injectDependencies() {
        DaggerWebComponent.builder()
                .setDependencies((application as App).component)
                .setActivityModule(ActivityModule(this))
                .build()
                .injectHomeWeb(this)
    }

    override fun onDestroy() {
        analytics.flush()
        super.onDestroy()
    }
}
