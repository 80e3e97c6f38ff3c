/*
 * Callbacks the link presenter uses to read the incoming URI and to report either a resolved
 * result or an error.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import android.net.Uri;

import app.deeplink.matching.DeepLinkResolver;

public interface LinkView {
    void onLinkResolved(DeepLinkResolver.Result result);
    void showError();
    Uri getLinkUri();
}
