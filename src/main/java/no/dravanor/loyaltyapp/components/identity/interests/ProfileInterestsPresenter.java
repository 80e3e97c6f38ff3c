/*
 * Drives the profile interests screen through the EventBus. Attaching shows the stored available
 * interests and registers for sticky events. loadSelectedInterests ticks the stored selection, and
 * saveInterests sends the chosen list to the storage service while progress shows. Success, error
 * and failure events end the progress and report the outcome, and a failure also reloads the
 * profile. New available interests rebuild the list and re-tick the stored selection, and a
 * selection change moves on and ticks the new list.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileStore;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileInterestsPresenter extends BasePresenter<InterestsView> implements InterestsPresenter {
    private IdentityPreferences repository;
    private IdentityStorage service;
    private EventBus eventBus;
    private ProfileStore profileSource;

    public ProfileInterestsPresenter(
            IdentityPreferences repository,
            IdentityStorage service,
            EventBus eventBus,
            ProfileStore profileSource
    ) {
        this.repository = repository;
        this.service = service;
        this.eventBus = eventBus;
        this.profileSource = profileSource;
    }

    @Override
    public void attachView(InterestsView view) {
        super.attachView(view);

        getView().showAvailable(repository.getAvailableInterests());

        // With sticky subscriptions, any sticky event of these types already posted is delivered
        // at registration, so an outcome posted while no view was attached still reaches the view
        // once one attaches.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void loadSelectedInterests() {
        if (isViewAttached()) {
            getView().showSelected(repository.getSelectedInterests());
        }
    }

    @Override
    public void saveInterests(List<Interest> interests) {
        if (isViewAttached()) {
            service.updateInterests(new ProfileInterests(Interest.toApiNameList(interests)));
            getView().showProgress();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IdentityStorage.SuccessEvent event) {
        if (isViewAttached()) {
            getView().hideProgress();
            getView().showSuccess();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IdentityStorage.ErrorEvent event) {
        if (isViewAttached()) {
            getView().hideProgress();
            getView().showError(event.error);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IdentityStorage.FailureEvent event) {
        if (isViewAttached()) {
            getView().hideProgress();
            getView().showFailure();
        }
        // This runs even with no view attached, so the profile is reloaded after every failure.
        profileSource.reload();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IdentityPreferences.AvailableInterestsEvent event) {
        if (isViewAttached()) {
            getView().showAvailable(event.interests);
            // The new list starts unchecked: the member's interests are checked again.
            getView().showSelected(repository.getSelectedInterests());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IdentityPreferences.SelectedInterestsChangedEvent event) {
        if (isViewAttached()) {
            // navigateNext runs before the ticks are updated, so when the profile screen stays put
            // it still shows the new selection.
            getView().hideProgress();
            getView().navigateNext();
            getView().showSelected(event.interests);
        }
    }
}
