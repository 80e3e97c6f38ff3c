/*
 * Drives the registration interests step. On attach it keeps any ticks the fragment's adapter
 * already holds, refills the list from the stored available interests, and skips the step when
 * there are none; otherwise it registers on the EventBus. Saving sends the chosen list to the
 * storage service while progress shows. Storage success or error events report the outcome, and
 * the selection-changed event moves on to the next step.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistrationInterestsPresenter extends BasePresenter<InterestsView> implements InterestsPresenter {
    private IdentityPreferences repository;
    private IdentityStorage service;
    private EventBus eventBus;

    public RegistrationInterestsPresenter(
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
        List<Interest> selected = new ArrayList<Interest>();

        // The view must be a RegistrationInterestsFragment or this cast fails. Reading its adapter
        // lets ticks made before a reattach survive, since showAvailable builds a new adapter with
        // all flags false.
        final RegistrationInterestsFragment fragment = (RegistrationInterestsFragment) view;
        if( fragment.adapter != null && fragment.adapter.getSelectedItems() != null )
        {
            selected = fragment.adapter.getSelectedItems();
        }

        getView().showAvailable(repository.getAvailableInterests());
        // The kept ticks are applied by API name to the new adapter. On a first attach the adapter
        // is null and the list stays empty, so nothing is ticked.
        getView().showSelected(selected);

        if(repository.getAvailableInterests().isEmpty()) {
            getView().navigateNext();
            return;
        }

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
            getView().navigateNext();
        }
    }
}
