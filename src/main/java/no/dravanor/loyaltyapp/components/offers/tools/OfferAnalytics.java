package no.dravanor.loyaltyapp.components.offers.tools;

import java.util.Collections;
import java.util.List;

import app.tracking.api.OfferTracker;

import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FilterType;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

public final class OfferAnalytics
{
    private final OfferTracker analytics;

    private final FiltersManager filtersManager;

    public OfferAnalytics(final OfferTracker analytics, final FiltersManager filtersManager)
    {
        this.analytics = analytics;
        this.filtersManager = filtersManager;
    }

    public final void flush()
    {
        analytics.flush();
    }

    /**
     * Each call reads the filter selection at the moment of tracking; a null selection is sent as
     * an empty list.
     */
    public final void trackOfferOpened(final int offerId)
    {
        analytics.collectionView(String.valueOf(offerId), orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)), null);
    }

    public final void trackFiltersChanged()
    {
        analytics.selectFilters(orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)));
    }

    public final void trackScreenClosed()
    {
        analytics.deselectLike();
    }

    public final void trackSessionEnd()
    {
        analytics.selectLike();
    }

    public final void trackOfferDisplayed(final int offerId)
    {
        // The position sent is the filter manager's current position as a string, not a position
        // derived from the offer id.
        analytics.activateOffer(String.valueOf(offerId), String.valueOf(filtersManager.getCurrentPosition()), orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)), null);
    }

    public final void trackOfferClicked(final int offerId)
    {
        analytics.activateConfirm(String.valueOf(offerId), String.valueOf(filtersManager.getCurrentPosition()), orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)), null);
    }

    public final void trackOfferLiked(final int offerId)
    {
        analytics.offerActivated(String.valueOf(offerId), String.valueOf(filtersManager.getCurrentPosition()), orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)), null);
    }

    /**
     * This method alone takes the offer id as a string and passes it on unchanged.
     */
    public final void trackOfferUsed(final String offerId)
    {
        analytics.clickOffer(offerId, String.valueOf(filtersManager.getCurrentPosition()), orEmpty(filtersManager.getSelectedValues(FilterType.TAGS)), orEmpty(filtersManager.getSelectedValues(FilterType.SHOPS)), null);
    }

    public final void trackOfferRated(final int offerId)
    {
        analytics.dislikeOffer(String.valueOf(offerId), null);
    }

    public final void trackOfferSaved(final int offerId)
    {
        analytics.likeOffer(String.valueOf(offerId), null);
    }

    public final void trackOfferDismissed(final int offerId)
    {
        analytics.shareOffer(String.valueOf(offerId), null);
    }

    public final void trackSearchCleared()
    {
        analytics.openOffer();
    }

    /**
     * Keeps null lists from reaching the tracker, which always receives a list.
     */
    private List<String> orEmpty(final List<String> input)
    {
        return input == null ? Collections.emptyList() : input;
    }
}
