/*
 * Loads the mall opening hours for the view. It records a tracking event, fetches the response
 * from the repository, and turns it into groups with MallOpeningHoursBuilder. The result is
 * delivered to the attached view on the main thread.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import java.util.List;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;
import app.tracking.api.OpeningHoursTracker;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpeningHoursPresenter extends BasePresenter<OpeningHoursView> {
    private final OpeningHoursRepository repository;
    private final MallOpeningHoursBuilder mapper;
    private final OpeningHoursTracker tracker;

    public OpeningHoursPresenter(OpeningHoursRepository repository, MallOpeningHoursBuilder mapper, OpeningHoursTracker tracker) {
        this.repository = repository;
        this.mapper = mapper;
        this.tracker = tracker;
    }

    public void clearCache() {
        repository.clearCache();
    }

    public void loadOpeningHours() {
        tracker.openingHoursOpened();
        Subscriber<List<OpeningHoursGroup>> subscriber = new OpeningHoursSubscriber();

        // subscribeOn moves the fetch and the buildSections mapping onto the io scheduler, and
        // observeOn hands groups and errors to the main thread, where the view may be touched.
        Subscription subscription = repository.getOpeningHours()
            .map(mapper::buildSections)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
        // Registered with the base presenter; each call adds one more subscription.
        addSubscription(subscription);
    }

    private class OpeningHoursSubscriber extends Subscriber<List<OpeningHoursGroup>> {
        @Override
        public void onCompleted() {
            // nothing to do
        }

        @Override
        public void onError(Throwable e) {
            // A result or error that arrives after the view has detached is dropped.
            if (isViewAttached()) {
                getView().showError(e, false);
            }
        }

        @Override
        public void onNext(List<OpeningHoursGroup> groups) {
            if (isViewAttached()) {
                getView().setData(groups);
                getView().showContent();
            }
        }
    }
}
