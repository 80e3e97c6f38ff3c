/*
 * Resolves a view's link URI and reports the outcome. attach stores the view and runs handleUri.
 * Invalid URIs go to showError. Valid ones are tracked when a session exists and then passed to
 * the resolver, whose result goes to onLinkResolved. Only the latest subscription is kept. release
 * flushes analytics, disposes that subscription and drops the view, so later results are ignored.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import android.net.Uri;

import io.reactivex.disposables.Disposable;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

import app.deeplink.matching.AppOpenListener;
import app.deeplink.matching.DeepLinkResolver;
import app.tracking.api.UniversalLinkTracker;

import timber.log.Timber;

public final class LinkPresenter {
    private final UniversalLinkTracker analytics;
    private final AppOpenListener appOpenListener;
    private final DeepLinkResolver linkProcessor;
    private final AuthProvider sessionProvider;

    private Disposable disposable;
    private LinkView view;

    public LinkPresenter(UniversalLinkTracker analytics,
                         AppOpenListener appOpenListener,
                         DeepLinkResolver linkProcessor,
                         AuthProvider sessionProvider) {
        this.analytics = analytics;
        this.appOpenListener = appOpenListener;
        this.linkProcessor = linkProcessor;
        this.sessionProvider = sessionProvider;
    }

    private final void handleUri(Uri uri) {
        if (!isValidUri(uri)) {
            LinkView linkView = this.view;
            if (linkView != null) {
                linkView.showError();
            }
            return;
        }

        // Tracked only while a session is present
        Object component = sessionProvider.getSession();
        if (component != null) {
            analytics.clickUniversalLink(String.valueOf(uri));
        }

        // Properly dispose the old disposable
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // Results go through onLinkProcessed, which rechecks the view, so a result arriving after
        // release does nothing. Errors are only logged and reach no view callback.
        this.disposable = linkProcessor.resolve(uri).subscribe(result -> LinkPresenter.onLinkProcessed(LinkPresenter.this, result), error -> { LinkPresenter.onLinkError(error); }
        );
    }

    private static final void onLinkProcessed(LinkPresenter presenter, DeepLinkResolver.Result result) {
        LinkView linkView = presenter.view;
        if (linkView != null) {
            linkView.onLinkResolved(result);
        }

    }

    private static final  void onLinkError(Throwable error) {
        Timber.e("Error while processing Uri", error);
    }

    private final boolean isValidUri(Uri uri) {
        return uri != null && uri.isAbsolute() && uri.isHierarchical();
    }

    public final void notifyAppOpened() {
        appOpenListener.onAppOpened();
    }

    /**
     * Analytics are flushed first. Clearing both the disposable and the view lets a later attach
     * start fresh.
     */
    public final void release() {
        analytics.flush();

        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = null;

        this.view = null;
    }

    /**
     * The view is stored before handleUri because both the error path and the result path read
     * this.view.
     */
    public final void attach(LinkView view) {
        this.view = view;
        handleUri(view.getLinkUri());
    }
}
