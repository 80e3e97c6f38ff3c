package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import java.util.HashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserConsentsRRO;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.profile.AnalyticsConsentHandler;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Saves personal details and consent answers on the server and reports the outcome on the event
 * bus: PersonalDetailsSavedEvent, PersonalDetailsChangedEvent when personal details were saved
 * too, or PersonalDetailsResetEvent when the answers were not saved. The member's answers as the
 * server then holds them switch the analytics collection (AnalyticsConsentHandler).
 */
public class ProfileSaver {
    /** The answers are saved. */
    public static final class PersonalDetailsSavedEvent {
    }

    /** The personal details and the answers are saved. */
    public static final class PersonalDetailsChangedEvent {
    }

    /** The answers were not saved (the server refused, could not be reached, or the session ended). */
    public static final class PersonalDetailsResetEvent {
    }

    private final IdentityApi identityApi;
    private final Authenticator authenticator;
    private final OperationHost refreshTokenDelegate;
    private final EventBus eventBus;
    private final AnalyticsConsentHandler analyticsConsentHandler;

    public ProfileSaver(IdentityApi identityApi, Authenticator authenticator, OperationHost refreshTokenDelegate,
                        EventBus eventBus, AnalyticsConsentHandler analyticsConsentHandler) {
        this.identityApi = identityApi;
        this.authenticator = authenticator;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.eventBus = eventBus;
        this.analyticsConsentHandler = analyticsConsentHandler;
    }

    /**
     * Personal details, when given, are saved first; the answers follow once they are taken.
     *
     * @param personalDetails profile properties to change, or null
     * @param consents        answers by consent id, each {"status": Boolean}
     */
    public void save(Map<String, ?> personalDetails, Map<String, ?> consents) {
        // Null or empty personal details skip the profile call, and only the answers are saved.
        if (personalDetails == null || personalDetails.isEmpty()) {
            saveConsents(consents, false);
            return;
        }
        ProfilePersonalDetails details = new ProfilePersonalDetails();
        for (Map.Entry<String, ?> entry : personalDetails.entrySet()) {
            details.put(entry.getKey(), entry.getValue());
        }
        // The local properties are stored only after the server takes them. When this call is
        // refused, fails or ends the session, the answers are never sent and
        // PersonalDetailsResetEvent is posted instead.
        request(authorization -> identityApi.updateProfile(authorization, details), response -> {
            authenticator.storeProperties(personalDetails);
            saveConsents(consents, true);
        });
    }

    /**
     * consents must not be null, because the HashMap copy constructor throws NullPointerException
     * on null. The copy also keeps later changes by the caller out of the request.
     */
    private void saveConsents(Map<String, ?> consents, boolean detailsChanged) {
        UserConsentsRRO answers = new UserConsentsRRO();
        answers.consents = new HashMap<>(consents);
        request(authorization -> identityApi.updateConsents(authorization, answers), response -> {
            // The analytics collection follows the consents the server sends back, not the ones
            // sent to it. An answer without consents leaves it as it was.
            if (response.body() != null && response.body().getConsents() != null) {
                analyticsConsentHandler.applyConsents(response.body().getConsents());
            }
            eventBus.post(detailsChanged ? new PersonalDetailsChangedEvent() : new PersonalDetailsSavedEvent());
        });
    }

    /**
     * Every way the request can end without success (non-2xx, session ended, no answer) turns into
     * the same PersonalDetailsResetEvent. onSaved runs only for a 2xx answer.
     */
    private <T> void request(Func1<String, Observable<Response<T>>> call, Action1<Response<T>> onSaved) {
        new SessionRequest<T>(authenticator, refreshTokenDelegate, call).run(new SessionRequest.Outcome<T>() {
            @Override
            public void onResponse(Response<T> response) {
                if (response.isSuccessful()) {
                    onSaved.call(response);
                } else {
                    eventBus.post(new PersonalDetailsResetEvent());
                }
            }

            @Override
            public void onLogout() {
                eventBus.post(new PersonalDetailsResetEvent());
            }

            @Override
            public void onError(Throwable error) {
                eventBus.post(new PersonalDetailsResetEvent());
            }
        });
    }
}
