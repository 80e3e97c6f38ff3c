/*
 * Holds the link handler activity that one LinkHandlerComponent is made for; a null activity is
 * rejected at once by Kotlin's parameter check.
 */
package app.deeplink.component.module;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity;

/**
 * The activity scope of the link handler's graph.
 */
public final class LinkHandlerModule {
    private final LinkHandlerActivity activity;

    public LinkHandlerModule(LinkHandlerActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final LinkHandlerActivity getActivity() {
        return activity;
    }
}
