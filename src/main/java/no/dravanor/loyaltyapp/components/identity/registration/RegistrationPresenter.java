/*
 * Sends the stored sign-up to the server and carries a success through to the RegisteredEvent.
 * register posts the identifier, type and password. A 2xx response with a body is handed to the
 * interactor, which stores the session; the personal details are then sent, and onRegistered
 * refreshes the offered interests, clears the store and posts the event. Any other response, or an
 * error, goes to onRefused, which maps it to field messages or a whole-screen error. Only the
 * latest subscription is held, so detachView cancels whichever request is running.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.api.rro.IdentifierRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.profile.property.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationStore;
import no.dravanor.loyaltyapp.components.identity.service.RegistrationService;
import no.dravanor.loyaltyapp.components.identity.tracking.IdentityTracker;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the sign-up the form collected: the server creates the member and logs it in, the
 * personal details are saved on the new profile, the interests on offer are loaded for the next
 * step, and a RegistrationHelper.RegisteredEvent moves the screen on. A refusal goes back to the
 * form's fields, or to the screen as a whole.
 */
public class RegistrationPresenter {

    /**
     * Implemented by RegistrationSummaryFragment; every call reaches it on the main thread.
     */
    public interface View {
        void showProgress();

        void hideProgress();

        /** Messages by the form's field names. */
        void showFieldErrors(Map<String, String> errors);

        void showError(Throwable error);
    }

    private final RegistrationInteractor interactor;
    private final RegistrationStore store;
    private final RegistrationApi api;
    private final EventBus eventBus;
    private final RegistrationService registrationService;
    private final IdentityPreferences preferences;
    private final IdentityTracker identityTracker;
    private final ProfilePropertyUpdater propertyUpdater;
    /**
     * Null while no view is attached; each callback checks it, so results that arrive after detach
     * update nothing on screen.
     */
    private View view;
    /**
     * Overwritten by saveDetails, so detachView cancels the detail save once the register call has
     * finished.
     */
    private Subscription request;

    public RegistrationPresenter(RegistrationInteractor interactor, RegistrationStore store, RegistrationApi api,
                                 EventBus eventBus, RegistrationService registrationService,
                                 IdentityPreferences preferences, IdentityTracker identityTracker,
                                 ProfilePropertyUpdater propertyUpdater) {
        this.interactor = interactor;
        this.store = store;
        this.api = api;
        this.eventBus = eventBus;
        this.registrationService = registrationService;
        this.preferences = preferences;
        this.identityTracker = identityTracker;
        this.propertyUpdater = propertyUpdater;
    }

    public void attachView(View view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        if (request != null) {
            request.unsubscribe();
        }
    }

    public void openTerms() {
        registrationService.openTerms();
    }

    public void register() {
        if (view != null) {
            view.showProgress();
        }
        // Built from what the form stored: the identifier, its EMAIL or MSISDN type, and the
        // password.
        IdentifierRRO credentials = new IdentifierRRO(store.getIdentifier(), store.getIdentifierType(),
                store.getPassword());
        request = api.register(credentials)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success needs both a 2xx status and a body; anything else becomes an
                    // HttpException, so onRefused sees the status (for example 400 or 409).
                    if (response.isSuccessful() && response.body() != null) {
                        // The session is stored before the details are sent, and the success is
                        // tracked before them too.
                        interactor.completeRegistration(response.body());
                        identityTracker.registration(true);
                        saveDetails();
                    } else {
                        onRefused(new HttpException(response));
                    }
                }, this::onRefused);
    }

    /** The member exists now: a detail the server does not take is left for the profile screen. */
    private void saveDetails() {
        ProfilePersonalDetails details = store.getDetails();
        // With nothing to save, the flow goes straight on to onRegistered.
        if (details == null || details.getProperties().isEmpty()) {
            onRegistered();
            return;
        }
        // Success and failure both lead to onRegistered, so a detail the server rejects never
        // stops the sign-up.
        request = propertyUpdater.update(details).subscribe(response -> onRegistered(), error -> onRegistered());
    }

    private void onRegistered() {
        preferences.refreshAvailable();
        // Cleared only after the details are read, so the password does not outlive the sign-up.
        store.clear();
        if (view != null) {
            view.hideProgress();
        }
        // Posted even when no view is attached; RegistrationActivity receives it while it is
        // started.
        eventBus.post(new RegistrationHelper.RegisteredEvent());
    }

    private void onRefused(Throwable error) {
        // The failure is tracked before the view check, so it is counted even after detach.
        identityTracker.registration(false);
        if (view == null) {
            return;
        }
        view.hideProgress();
        Map<String, String> errors = registrationService.registrationErrors(error, store.isEmailRegistration());
        // An empty map means no field-specific reason was found, so the error is shown for the
        // screen as a whole.
        if (errors.isEmpty()) {
            view.showError(error);
        } else {
            view.showFieldErrors(errors);
        }
    }
}
