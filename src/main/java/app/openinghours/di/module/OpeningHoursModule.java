/*
 * Creates the per-screen objects of the opening hours feature: the error text provider, navigation
 * delegate, adapter, mall hours builder and presenter. It holds the activity it was constructed
 * with. Every method except the navigation delegate one constructs a new object on each call, so
 * reuse is left to the component that calls it.
 */
package app.openinghours.di.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import no.dravanor.loyaltyapp.components.networking2.errors.NetworkErrorMapper;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursAdapter;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.MallOpeningHoursBuilder;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursPresenter;

import app.tracking.api.OpeningHoursTracker;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import app.main.ErrorMessageProvider;
import app.main.Scrapper;

public class OpeningHoursModule {

    private AppCompatActivity activity;

    public OpeningHoursModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The message provider and its network error mapper receive the same context.
     */
    public ErrorTextProvider provideErrorTextProvider(Context context) {

        return new ErrorMessageProvider(context, new NetworkErrorMapper(context));
    }


    public NavigationDelegate provideNavigationDelegate(Scrapper scrapper) {

        // The navigation delegate gets the module's AppCompatActivity instance, not the Context
        // that the other methods receive.
        return scrapper.getNavigationDelegateFactory().create(activity);
    }

    public OpeningHoursAdapter provideAdapter() {
        // A fresh adapter per call; the component's provider makes it single per component.
        return new OpeningHoursAdapter();
    }

    /**
     * Passes the scrapper's exceptional shops, together with the context, to the builder.
     */
    public MallOpeningHoursBuilder provideMallOpeningHoursBuilder(final Context context, Scrapper scrapper) {
        return new MallOpeningHoursBuilder(context, scrapper.getExceptionalShops());
    }

    /**
     * The argument named mapper is the mall hours builder; the presenter receives repository,
     * builder and tracker in that order.
     */
    public OpeningHoursPresenter providePresenter(OpeningHoursRepository repository, MallOpeningHoursBuilder mapper, OpeningHoursTracker openingHoursTracker) {

        return new OpeningHoursPresenter(repository, mapper, openingHoursTracker);
    }

}
