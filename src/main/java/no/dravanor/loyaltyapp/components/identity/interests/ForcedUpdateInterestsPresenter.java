/*
 * Drives the forced-update interests screen. On attach it shows the stored available interests,
 * moves straight on when there are none, and otherwise listens on the EventBus. Saving sends the
 * chosen interests to the storage service and shows progress. The service's success or error
 * events and the preferences' selection-changed event then update the view on the main thread, and
 * the selection-changed event moves to the next step.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ForcedUpdateInterestsPresenter extends BasePresenter<InterestsView> implements InterestsPresenter {
    private IdentityPreferences repository;
    private IdentityStorage service;
    private EventBus eventBus;

    public ForcedUpdateInterestsPresenter(
            IdentityPreferences repository,
            IdentityStorage service,
            EventBus eventBus
    ) {
        this.repository = repository;
        this.service = service;
        this.eventBus = eventBus;


    }

    @Override
    public void attachView(InterestsView view) {
        super.attachView(view);
        // This is shown before the empty check, so an empty list still reaches the view before
        // navigateNext.
        getView().showAvailable(repository.getAvailableInterests());

        // With nothing to choose, the step is skipped and the presenter never registers, so no
        // save events reach it.
        if(repository.getAvailableInterests().isEmpty()) {
            getView().navigateNext();
            return;
        }

        // The check keeps a reattached presenter from registering twice, which EventBus rejects
        // with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        eventBus.unregister(this);
    }

    @Override
    public void loadSelectedInterests() {

    }

    @Override
    public void saveInterests(List<Interest> interests) {
        if (isViewAttached()) {
            Timber.d("saveSelectedInterests");
            service.updateInterests(new ProfileInterests(Interest.toApiNameList(interests)));
            getView().showProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdentityStorage.SuccessEvent event) {
        if (isViewAttached()) {
            getView().hideProgress();
            getView().showSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdentityStorage.ErrorEvent event) {
        if (isViewAttached()) {
            getView().hideProgress();
            getView().showError(event.error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdentityPreferences.SelectedInterestsChangedEvent event) {
        if (isViewAttached()) {
            getView().hideProgress();
            Timber.d("SelectedInterestsChangedEvent");
            getView().navigateNext();
        }
    }
}
