/*
 * Shows the shopping-centre web page in a screen that has a toolbar and allows back navigation. It
 * injects its tracker through the same Dagger web component setup as the home screen and flushes
 * it when destroyed.
 */
package com.zenronix.loyaltyapp.app

import android.os.Bundle
import com.zenronix.loyaltyapp.app.di.component.DaggerWebComponent
import com.zenronix.loyaltyapp.app.di.ActivityModule
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.web.BaseWebActivity

class WebActivity : BaseWebActivity() {

    private val webUrl = "https://shopping-centre.example/"

    @Inject
    lateinit var analytics: AppOpenTracker

    override fun section(): String = "hpa"

    override fun fixedUrl(): String? = webUrl

    override fun canNavigateBack(): Boolean = true

    protected override fun displayToolbar(): Boolean = true

    override fun additionalHeaders(): Nothing? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so analytics is set when the base class starts;
        // onDestroy relies on that lateinit field being set.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    private fun injectDependencies() {
        DaggerWebComponent.builder()
                .setDependencies((application as App).component)
                .setActivityModule(ActivityModule(this))
                .build()
                .injectWeb(this)
    }

    override fun onDestroy() {
        analytics.flush()
        super.onDestroy()
    }
}
