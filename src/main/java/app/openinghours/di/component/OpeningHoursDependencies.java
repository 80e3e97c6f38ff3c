/*
 * Lists the app-wide objects the opening hours component takes from outside, each read through a
 * getter; AppComponentImpl implements it with memoized providers.
 */
package app.openinghours.di.component;

import android.content.Context;

import app.tracking.api.OpeningHoursTracker;

import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.main.Scrapper;

public interface OpeningHoursDependencies {

    RightOptionsMenuHandler getRightOptionsMenuHandler();

    Scrapper getScrapper();

    OpeningHoursRepository getRepository();

    OpeningHoursTracker getTracker();

    Context getContext();

}
