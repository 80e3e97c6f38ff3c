/*
 * Builds OfferAnalytics for Dagger by taking a tracker and a filters manager from their providers
 * when an instance is requested.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.tracking.api.OfferTracker;

import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

/**
 * Dagger factory for OfferAnalytics
 */
public final class OfferAnalyticsFactory implements Factory<OfferAnalytics> {
  private final Provider<OfferTracker> trackerProvider;

  private final Provider<FiltersManager> filtersManagerProvider;

  public OfferAnalyticsFactory(
      Provider<OfferTracker> trackerProvider,
      Provider<FiltersManager> filtersManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.filtersManagerProvider = filtersManagerProvider;
  }

  @Override
  public OfferAnalytics get() {
    // Each call builds a new OfferAnalytics from whatever the providers return at that moment.
    return new OfferAnalytics(trackerProvider.get(), filtersManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<OfferAnalytics> create(
      Provider<OfferTracker> trackerProvider,
      Provider<FiltersManager> filtersManagerProvider) {
    return new OfferAnalyticsFactory(trackerProvider, filtersManagerProvider);
  }
}
