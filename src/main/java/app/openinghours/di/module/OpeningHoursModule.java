package app.openinghours.di.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import no.dravanor.loyaltyapp.components.networking2.context.NetworkContextHolder;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.Mall;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.MallOpeningHoursBuilder;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursPresenter;

import app.tracking.api.OpeningHoursTracker;

import app.core.common.feature.network.request.RequestExecutor;
import app.core.common.feature.network.request.repository.Repository;
import app.core.common.feature.openinghours.RequestExecutorImpl;
import app.core.common.feature.openinghours.Scrapper;

/**
 * Supplies the per-screen objects; nothing here caches, so sharing depends on the memoizing
 * providers wrapping these methods.
 */
public class OpeningHoursModule {

    private AppCompatActivity application;

    public OpeningHoursModule(AppCompatActivity application) {
        this.application = application;
    }

    public RequestExecutor provideRequestExecutor(Context context) {

        return new RequestExecutorImpl(context, new NetworkContextHolder(context));
    }


    public Repository provideRepository(Scrapper app) {

        // The repository factory gets the module's AppCompatActivity instance, not the Context that
        // the other methods receive.
        return app.getRepositoryFactory().create(application);
    }

    public Mall provideMall() {
        // A fresh Mall per call; the component's provider makes it single per component.
        return new Mall();
    }

    public MallOpeningHoursBuilder provideMallDataSource(final Context context, Scrapper app) {
        return new MallOpeningHoursBuilder(context, app.getMallSource());
    }

    public OpeningHoursPresenter providePresenter(OpeningHoursRepository api, MallOpeningHoursBuilder mapper, OpeningHoursTracker openingHoursTracker) {

        return new OpeningHoursPresenter(api, mapper, openingHoursTracker);
    }

}
