/*
 * Serves two screens from one class. The details path uses view, offer and awaitingCode, and the
 * list path uses listView, page and likedOnly. Both paths share the CompositeDisposable that
 * detachView clears. On the details path, loadOffer fetches the offer and onResume fetches it
 * again, while likeOffer and activation replace it with the server's answer and refresh the view.
 * On the list path, applyDeepLink seeds the FiltersManager, attachListView restores the liked
 * filter and grid size, loadOffers fetches page 1 and loadMore fetches the following pages. Each
 * failed request passes through onRequestFailed.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import app.dialog.nfc.ScanResultListener;
import app.loyalty.android.components.offers.OfferConfig;
import app.loyalty.android.components.offers.views.scanning.ScanningView;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.api.interactors.LikeOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.OffersListInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.SendOffersClickedInteractor;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferUsageRRO;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalytics;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences;
import no.dravanor.loyaltyapp.components.offers.tools.customViews.OfferDetailsProgressView;
import no.dravanor.loyaltyapp.components.offers.tools.deeplink.DeepLinkData;
import no.dravanor.loyaltyapp.components.offers.tools.deeplink.DeepLinkParam;
import no.dravanor.loyaltyapp.components.offers.tools.deeplink.DeepLinkParser;
import no.dravanor.loyaltyapp.components.offers.tools.ui.OfferStatusKt;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsState;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsView;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FilterType;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

import org.threeten.bp.OffsetDateTime;

import retrofit2.HttpException;

/**
 * Presenter of the offers screens: the list (OffersActivity, through OffersListView) and one
 * offer's details with its like and activation (CarbonActivity, through OfferDetailsView). Each
 * screen has its own instance. Events go to OfferAnalytics under the tracker event they send.
 */
public final class OffersPresenter implements OffersPresenterContract {

    /**
     * The server's answer when the member's session is no longer valid.
     */
    private static final int SESSION_INVALID = 460;

    private final SendOffersClickedInteractor sendOffersClickedInteractor;
    private final OfferPreferences preferences;
    private final PostLogoutOperation postLogoutOperation;
    private final OffersPresenterDeps deps;
    private final LikeOfferInteractor likeOfferInteractor;
    private final FiltersManager filtersManager;
    private final AuthProvider authProvider;
    private final Navigator navigator;
    private final OfferAnalytics analytics;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The details view is null before attachView and after detachView, and the callbacks that use
     * it check it first.
     */
    private OfferDetailsView view;
    private OffersListView listView;
    /**
     * The last offer the server returned; null means nothing is loaded yet, which fetchOffer uses
     * to choose between the first full display and an update.
     */
    private OfferRRO offer;
    /**
     * Set when the scan panel opens for an offer that needs a code, and cleared only after a
     * successful activation, so scanned codes are accepted until one succeeds.
     */
    private boolean awaitingCode;
    /**
     * The 1-based number of the last page requested; loadOffers resets it, and a failed next page
     * steps it back.
     */
    private int page;
    /**
     * The liked filter sent with list requests; attachListView and setLikedFilter only make it
     * true for a logged-in member.
     */
    private boolean likedOnly;

    public OffersPresenter(SendOffersClickedInteractor sendOffersClickedInteractor, OfferPreferences preferences, PostLogoutOperation postLogoutOperation, OffersPresenterDeps deps, LikeOfferInteractor likeOfferInteractor, FiltersManager filtersManager, AuthProvider authProvider, Navigator navigator, OfferAnalytics analytics, OfferConfig config) {
        this.sendOffersClickedInteractor = sendOffersClickedInteractor;
        this.preferences = preferences;
        this.postLogoutOperation = postLogoutOperation;
        this.deps = deps;
        this.likeOfferInteractor = likeOfferInteractor;
        this.filtersManager = filtersManager;
        this.authProvider = authProvider;
        this.navigator = navigator;
        this.analytics = analytics;
    }

    /* The offer details screen */

    @Override
    public void attachView(OfferDetailsView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Both views are cleared together because each screen's onDestroy calls this method;
        // clearing the disposables drops pending requests along with their callbacks.
        view = null;
        listView = null;
        disposables.clear();
        analytics.flush();
    }

    @Override
    public void loadOffer() {
        if (view == null) {
            return;
        }
        // Clearing offer makes the next answer count as the first load, so it shows the full
        // layout rather than an update.
        offer = null;
        view.setState(OfferDetailsState.LOADING);
        fetchOffer();
    }

    /**
     * Refreshes the shown offer, e.g. after an activation through the web.
     */
    @Override
    public void onResume() {
        if (view != null && offer != null) {
            fetchOffer();
        }
    }

    private void fetchOffer() {
        disposables.add(deps.getOfferInteractor().getOffer(deps.getOfferId()).subscribe(loaded -> {
            if (view == null) {
                return;
            }
            // Example: loadOffer clears offer, so the first answer sets LOADED and shows the offer
            // in full; a later refetch from onResume finds offer set and only calls updateOffer.
            boolean first = offer == null;
            offer = loaded;
            if (first) {
                view.setState(OfferDetailsState.LOADED);
                view.showOffer(loaded, deps.getDisplayMapper().getDetailsDisplay(loaded), 0);
                view.onOfferLoaded(loaded);
            } else {
                view.updateOffer(loaded, true);
            }
            view.setLiked(loaded.getLiked());
            view.setProgressState(progressState(loaded));
        }, error -> {
            onRequestFailed(error);
            // A failed refetch keeps the offer already shown; only a failed first load switches to
            // the error layout.
            if (view != null && offer == null) {
                view.setState(OfferDetailsState.ERROR);
            }
        }));
    }

    @Override
    public void likeOffer(int offerId, boolean liked) {
        if (view == null) {
            return;
        }
        // A guest is sent to log in instead of liking the offer.
        if (!isLoggedIn()) {
            navigator.launch();
            return;
        }
        disposables.add(likeOfferInteractor.likeOffer(offerId, liked).subscribe(updated -> {
            offer = updated;
            if (updated.getLiked()) {
                analytics.trackOfferLiked(offerId);
            } else {
                analytics.trackOfferDisliked(offerId);
            }
            if (view != null) {
                view.setLiked(updated.getLiked());
                view.onLikeToggled(true);
            }
        }, error -> {
            onRequestFailed(error);
            if (view != null) {
                // The mark is put back to the opposite of the requested state, which is the state
                // it had before the tap.
                view.setLiked(!liked);
                view.onLikeToggled(false);
                view.showErrorMessage();
            }
        }));
    }

    @Override
    public void showInfo() {
        if (view != null) {
            view.showInfoMessage();
        }
    }

    /**
     * Web offers are confirmed and then opened in the web; offers that need the shop's code open
     * the scan panel (after the camera permission); the others are confirmed and activated.
     */
    @Override
    public void activateOffer() {
        if (view == null || offer == null) {
            return;
        }
        if (!isLoggedIn()) {
            navigator.launch();
            return;
        }
        analytics.trackActivate(offer.getId());
        OfferUsageRRO usage = offer.getUsage();
        // Without usage data both counts stay null, and a null maxUses is passed on as no use
        // limit.
        Integer maxUses = usage == null ? null : usage.getMaxUses();
        Integer usedTimes = usage == null ? null : usage.getUsedTimes();
        if (offer.getExternalUrl() != null) {
            view.showDialogToActivateInWebView(maxUses == null, offer.getExternalUrl(), null, null, usedTimes);
        } else if (offer.getUsageAuthTokenRequired()) {
            awaitingCode = true;
            view.openScanPanel();
        } else {
            // Example: maxUses 3 passes 3 and false, while an offer with no limit passes 0 and
            // true.
            view.showDialogToActivate(maxUses == null ? 0 : maxUses, maxUses == null, null, null, null, usedTimes);
        }
    }

    @Override
    public void activateWithCode(String code) {
        if (view == null || offer == null) {
            return;
        }
        // A code equal to the offer's web address is handed to the view as a link instead of being
        // sent as an activation code.
        if (code != null && code.equals(offer.getExternalUrl())) {
            view.onExternalUrl(code);
            return;
        }
        activate(code, null);
    }

    @Override
    public void checkCode(String code, ScanResultListener listener) {
        // With no loaded offer there is nothing to activate, so the scanner is told at once that
        // it failed.
        if (offer == null) {
            listener.onFailure();
            return;
        }
        activate(code, listener);
    }

    /**
     * A code from the shop's NFC tag counts once the member has asked to activate an offer that
     * needs one.
     */
    @Override
    public void onCodeScanned(String code) {
        if (view == null || offer == null || !awaitingCode || code == null || code.isEmpty()) {
            return;
        }
        // Only a view that is also a ScanningView has the slide-up panel to hide.
        if (view instanceof ScanningView) {
            ((ScanningView) view).hideSlideUp();
        }
        activate(code, null);
    }

    private void activate(String code, ScanResultListener listener) {
        // The id is read before the request starts, because offer can be replaced while the
        // request runs.
        final int offerId = offer.getId();
        analytics.trackActivateConfirm(offerId);
        disposables.add(deps.getOfferInteractor().activateOffer(offerId, code).subscribe(updated -> {
            offer = updated;
            awaitingCode = false;
            analytics.trackActivated(offerId);
            if (view != null) {
                view.updateOffer(updated, true);
                view.setProgressState(progressState(updated));
                // When a listener is given, it receives the outcome instead: the success message
                // shows only without a listener, and on error the listener takes precedence over
                // the error message.
                if (listener == null) {
                    view.showSuccessMessage();
                }
            }
            if (listener != null) {
                listener.onSuccess();
            }
        }, error -> {
            onRequestFailed(error);
            if (listener != null) {
                listener.onFailure();
            } else if (view != null) {
                view.showErrorMessage();
            }
        }));
    }

    private static OfferDetailsProgressView.State progressState(OfferRRO offer) {
        // A running active window takes priority, so IN_USE is returned even for an offer that is
        // also marked usable. Otherwise USABLE requires usage data with usable set to true, and
        // missing usage gives NOT_USABLE.
        if (!OfferStatusKt.getHasNoActiveWindow(offer)) {
            return OfferDetailsProgressView.State.IN_USE;
        }
        return offer.getUsage() != null && offer.getUsage().getUsable() ? OfferDetailsProgressView.State.USABLE : OfferDetailsProgressView.State.NOT_USABLE;
    }

    /* The offers list */

    /**
     * Takes the filters of an offers link (collection, tag, shop); answers the offer id of a link
     * to one offer, else 0.
     */
    public int applyDeepLink(Uri data) {
        if (data == null) {
            return 0;
        }
        // An offer id takes precedence: a link that names one offer applies none of its filters.
        DeepLinkData link = DeepLinkParser.INSTANCE.parse(data);
        String offerId = link.get(DeepLinkParam.OfferId);
        if (offerId != null) {
            return Integer.parseInt(offerId);
        }
        String collectionId = link.get(DeepLinkParam.CollectionId);
        // A collection id is applied only if it consists of digits, and a tag or shop replaces its
        // filter's selection with that single value.
        if (collectionId != null && collectionId.matches("\\d+")) {
            filtersManager.setCollectionId(Integer.parseInt(collectionId));
        }
        String tag = link.get(DeepLinkParam.Tag);
        if (tag != null) {
            filtersManager.setSelectedValues(FilterType.TAGS, Collections.singletonList(tag));
        }
        String shop = link.get(DeepLinkParam.Shop);
        if (shop != null) {
            filtersManager.setSelectedValues(FilterType.SHOPS, Collections.singletonList(shop));
        }
        return 0;
    }

    public void attachListView(OffersListView listView) {
        this.listView = listView;
        // The saved choice counts only while the member is logged in, so a guest starts without
        // the liked filter even if the preference is still set.
        likedOnly = preferences.getLikedFilter() && isLoggedIn();
        listView.setLikedFilter(likedOnly);
        listView.setGridSize(preferences.getGridSize());
        analytics.trackOffersOpened();
        // Zero means no collection filter, so a collection view is tracked only when a collection
        // is set.
        if (filtersManager.getCollectionId() != 0) {
            analytics.trackCollectionViewed(filtersManager.getCollectionId());
        }
    }

    public void loadFilters() {
        // Filter values load independently of the offers; a failure leaves the available values
        // unchanged and only checks for an invalid session.
        disposables.add(deps.getFiltersInteractor().getFilters().subscribe(filters -> {
            filtersManager.setAvailableValues(FilterType.TAGS, filters.getTags());
            filtersManager.setAvailableValues(FilterType.SHOPS, filters.getShops());
        }, this::onRequestFailed));
    }

    public void loadOffers() {
        if (listView == null) {
            return;
        }
        // A full reload starts again at page 1 and shows the spinner, while loadMore keeps the
        // cards already shown and appends to them.
        page = 1;
        listView.showLoading();
        fetchPage(false);
    }

    public void loadMore() {
        page++;
        fetchPage(true);
    }

    private void fetchPage(final boolean append) {
        // Each request sends the current tag, shop, collection and liked filters.
        disposables.add(deps.getListInteractor().getOffers(page, filtersManager.getSelectedValues(FilterType.TAGS), filtersManager.getSelectedValues(FilterType.SHOPS), filtersManager.getCollectionId(), likedOnly).subscribe(response -> {
            if (listView == null) {
                return;
            }
            List<OfferRRO> offers = response.getItems() == null ? Collections.<OfferRRO>emptyList() : response.getItems();
            // An empty first page shows the empty text, while an empty next page adds nothing and
            // leaves loading more switched off.
            if (!append && offers.isEmpty()) {
                listView.showEmpty();
                return;
            }
            listView.showOffers(offers, append);
            // A page holding at least PAGE_SIZE offers may have a successor, so loading more is
            // re-enabled; a shorter page ends the paging.
            if (offers.size() >= OffersListInteractor.PAGE_SIZE) {
                listView.enableLoadMore();
            }
        }, error -> {
            onRequestFailed(error);
            // Example: when page 2 fails, page goes back to 1 and loading more is re-armed, so the
            // next scroll asks for page 2 again; a failed first page shows the error text instead.
            if (append) {
                page--;
                if (listView != null) {
                    listView.enableLoadMore();
                }
            } else if (listView != null) {
                listView.showError();
            }
        }));
    }

    /**
     * Liked offers are the member's own, so a guest is sent to log in first.
     */
    public void setLikedFilter(boolean liked) {
        if (listView == null) {
            return;
        }
        if (liked && !isLoggedIn()) {
            // The menu has already asked for true, so the view's mark is reset to false.
            listView.setLikedFilter(false);
            navigator.launch();
            return;
        }
        likedOnly = liked;
        preferences.setLikedFilter(liked);
        listView.setLikedFilter(liked);
        if (liked) {
            analytics.trackLikeSelected();
        } else {
            analytics.trackLikeDeselected();
        }
        // The list reloads from page 1 with the new filter.
        loadOffers();
    }

    public void toggleGridSize() {
        // Example: a stored 1 gives 2, while a stored 2, or any other stored value, gives 1.
        int columns = preferences.getGridSize() == 1 ? 2 : 1;
        preferences.setGridSize(columns);
        if (listView != null) {
            listView.setGridSize(columns);
        }
    }

    public void onFiltersChanged() {
        analytics.trackFiltersChanged();
        loadOffers();
    }

    public void onOfferClicked(OfferRRO clicked, int position) {
        analytics.trackOfferClicked(String.valueOf(clicked.getId()));
        // The click is stored with the current time before navigating, so it is kept until
        // onListResume sends it.
        preferences.addClickedOffer(new OfferEventRRO(clicked.getId(), OffsetDateTime.now().toString()));
        if (listView != null) {
            listView.openOffer(clicked.getId(), position);
        }
    }

    /**
     * Sends the clicks kept on the device; they are dropped once the server has them.
     */
    public void onListResume() {
        final List<OfferEventRRO> clicked = preferences.getClickedOffers();
        if (clicked.isEmpty()) {
            return;
        }
        // The stored clicks are cleared only on success; after a failure they stay and are sent
        // again on the next resume.
        disposables.add(sendOffersClickedInteractor.sendClickedOffers(clicked)
                .subscribe(body -> preferences.clearClickedOffers(), this::onRequestFailed));
    }

    /* Both */

    private boolean isLoggedIn() {
        // A member counts as logged in when the auth provider holds a session.
        return authProvider.getSession() != null;
    }

    private void onRequestFailed(Throwable error) {
        // Every other error, including failures that are not HTTP errors, is left to the caller's
        // own handling.
        if (error instanceof HttpException && ((HttpException) error).code() == SESSION_INVALID) {
            postLogoutOperation.execute();
        }
    }
}
