package app.deeplink.component.di;

import app.deeplink.component.module.LinkHandlerModule;

/**
 * The deep-link graph of the process; each link handler screen gets its own subcomponent.
 */
public interface DeepLinkComponent {
    /**
     * Each call returns a fresh subcomponent that shares this graph's cached dependencies.
     */
    LinkHandlerComponent plus(LinkHandlerModule module);
}
