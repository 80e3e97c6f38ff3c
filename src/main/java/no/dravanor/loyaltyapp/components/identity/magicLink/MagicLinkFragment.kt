/*
 * Shows a single button that, when tapped, posts a MagicLinkRequest with MagicLinkAction.SEND on
 * the injected EventBus. Whatever subscribes to that event does the actual work. The EventBus
 * comes from the host activity's AuthComponent and is injected in onCreate, before super runs.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.identity.LayoutIds
import no.dravanor.loyaltyapp.components.identity.ViewIds
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider
import no.dravanor.loyaltyapp.components.identity.di.component.AuthComponent
import org.greenrobot.eventbus.EventBus

class MagicLinkFragment : Fragment() {

    @Inject lateinit var eventBus: EventBus

    private var authComponent: AuthComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        attachComponent()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_magic_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ViewIds.magic_link_button).setOnClickListener {
            eventBus.post(MagicLinkRequest(MagicLinkAction.SEND))
        }
    }

    /**
     * The cast throws ClassCastException if the activity is not a ComponentProvider. A component
     * is fetched and injected on every onCreate.
     */
    private fun attachComponent() {
        val componentProvider = activity as ComponentProvider<AuthComponent>
        authComponent = componentProvider.get()
        authComponent?.inject(this)
    }

}
