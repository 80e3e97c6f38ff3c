package app.deeplink.component.di;

import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity;

/**
 * Injects one link handler screen: its presenter and the app's locale provider.
 */
public interface LinkHandlerComponent {
    /**
     * Fills the activity's injected fields; call this before the activity uses them.
     */
    void inject(LinkHandlerActivity activity);
}
