/*
 * Forwards offer screen events to OfferTracker, adding the filter state from FiltersManager as it
 * is at the moment of each call. Collection, filter, activation and click events carry the
 * selected tag and shop values. Like, dislike and share events carry only the offer id. Selections
 * that come back null are sent as empty lists.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import java.util.Collections;
import java.util.List;

import app.tracking.api.OfferTracker;

import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FilterType;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

/**
 * Holds no state of its own, so each event reflects the filters at that moment rather than when
 * the object was built.
 */
public final class OfferAnalytics
{
    private final OfferTracker tracker;

    private final FiltersManager filtersManager;

    public OfferAnalytics(final OfferTracker tracker, final FiltersManager filtersManager)
    {
        this.tracker = tracker;
        this.filtersManager = filtersManager;
    }

    public final void flush()
    {
        tracker.flush();
    }

    public final void trackCollectionViewed(final int collectionId)
    {
        // The collection id comes from the caller here, not from FiltersManager as in the
        // activation events.
        tracker.collectionView(String.valueOf(collectionId), orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)), null);
    }

    public final void trackFiltersChanged()
    {
        tracker.selectFilters(orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)));
    }

    public final void trackLikeDeselected()
    {
        tracker.deselectLike();
    }

    public final void trackLikeSelected()
    {
        tracker.selectLike();
    }

    public final void trackActivate(final int offerId)
    {
        // The collection sent is the one the screen was opened for (0 for all offers).
        tracker.activateOffer(String.valueOf(offerId), String.valueOf(filtersManager.getCollectionId()), orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)), null);
    }

    public final void trackActivateConfirm(final int offerId)
    {
        tracker.activateConfirm(String.valueOf(offerId), String.valueOf(filtersManager.getCollectionId()), orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)), null);
    }

    public final void trackActivated(final int offerId)
    {
        tracker.offerActivated(String.valueOf(offerId), String.valueOf(filtersManager.getCollectionId()), orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)), null);
    }

    /**
     * The offer id arrives already as a string and is passed through unchanged.
     */
    public final void trackOfferClicked(final String offerId)
    {
        tracker.clickOffer(offerId, String.valueOf(filtersManager.getCollectionId()), orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)), null);
    }

    public final void trackOfferDisliked(final int offerId)
    {
        tracker.dislikeOffer(String.valueOf(offerId), null);
    }

    public final void trackOfferLiked(final int offerId)
    {
        tracker.likeOffer(String.valueOf(offerId), null);
    }

    public final void trackOfferShared(final int offerId)
    {
        tracker.shareOffer(String.valueOf(offerId), null);
    }

    public final void trackOffersOpened()
    {
        tracker.openOffer();
    }

    /**
     * Turns null into an immutable empty list. Non-null lists are passed through as the same
     * object.
     */
    private List<String> orEmpty(final List<String> input)
    {
        return input == null ? Collections.emptyList() : input;
    }
}
