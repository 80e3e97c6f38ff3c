package no.dravanor.loyaltyapp.components.identity.interests;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.SessionRequests;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Saves the member's interests on the server. The outcome arrives on the event bus: a
 * SuccessEvent followed by an IdentityPreferences.SelectedInterestsChangedEvent with the stored
 * interests, a FailureEvent when the server refuses them, or an ErrorEvent when it cannot be
 * reached.
 */
public class IdentityStorage {
    private final IdentityApi api;
    private final Authenticator authenticator;
    private final OperationHost refresh;
    private final IdentityPreferences preferences;
    private final EventBus eventBus;

    public IdentityStorage(IdentityApi api, Authenticator authenticator, OperationHost refresh,
                           IdentityPreferences preferences, EventBus eventBus) {
        this.api = api;
        this.authenticator = authenticator;
        this.refresh = refresh;
        this.preferences = preferences;
        this.eventBus = eventBus;
    }

    public void updateInterests(ProfileInterests interests) {
        // Answers are handled on the main thread, so every event below is posted from it.
        SessionRequests.withRefresh(authorization -> api.updateInterests(authorization, interests), authenticator, refresh)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        // The server's answer, not the request, becomes the stored selection. It
                        // is stored before the events, so a subscriber that reads
                        // getSelectedInterests on SuccessEvent already sees it.
                        preferences.setSelectedApiNames(response.body().interests);
                        eventBus.post(new SuccessEvent());
                        // Display names come from the stored available interests. A name no longer
                        // on offer keeps its API name.
                        eventBus.post(new IdentityPreferences.SelectedInterestsChangedEvent(
                                preferences.getSelectedInterests()));
                    } else {
                        // Any non-2xx answer, or a 2xx without a body.
                        eventBus.post(new FailureEvent());
                    }
                }, error -> eventBus.post(new ErrorEvent(error)));
    }

    /**
     * Posted just before SelectedInterestsChangedEvent and carries nothing.
     */
    public static class SuccessEvent {
    }

    /** The server refused the interests (or the session ended). */
    public static class FailureEvent {
    }

    /** The server could not be asked. */
    public static class ErrorEvent {
        public final Throwable error;

        public ErrorEvent(Throwable error) {
            this.error = error;
        }
    }
}
