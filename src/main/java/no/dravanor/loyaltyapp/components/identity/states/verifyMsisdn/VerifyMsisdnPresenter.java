/*
 * Presents the phone number verification step. It loads the signed-in user's profile, skips ahead
 * when the stored number is already verified, and otherwise offers the country formats and
 * prefills the stored number. fetchProfile starts the flow, and its response goes through
 * handleProfileResponse; a 401 there registers a token-refresh listener that calls fetchProfile
 * again on success. When the user submits a number, onMsisdnChanged compares it with
 * currentMsisdn, which handleUserProfile sets. An unchanged number gets the verification SMS at
 * once, while a changed one is first saved to the profile and the SMS follows on success. Logout
 * callbacks and a cancelled token refresh run the post-logout operation.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.flow.Msisdn;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryFormat;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.UpdateProfileInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.UpdateProfileInteractor.UpdateProfileCallback;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerifyMsisdnSmsCallback;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerifyMsisdnSmsInteractor;
import no.dravanor.loyaltyapp.components.identity.remote.PropertyError;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class VerifyMsisdnPresenter extends BasePresenter<VerifyMsisdnView> {
    private final IdentityApi identityApi;
    private final Authenticator authenticator;
    /**
     * Used only to register the listener in refreshTokenAndRetry.
     */
    private final OperationHost tokenRefreshDelegate;
    private final PostLogoutOperation logoutOperation;
    private final MsisdnParser msisdnParser;
    private final VerifyMsisdnSmsInteractor verifyMsisdnInteractor;
    private final UpdateProfileInteractor updateProfileInteractor;
    /**
     * Number as last built from the profile's stored number; null when the profile has none or it
     * cannot be parsed. Compared against the entered number to decide whether a profile update is
     * needed first.
     */
    private String currentMsisdn;

    /**
     * Every argument is checked before any field is assigned, so a null dependency fails
     * construction with the parameter's name in the message.
     */
    public VerifyMsisdnPresenter(IdentityApi identityManager, Authenticator authenticator,
                                 OperationHost refreshTokenDelegate, PostLogoutOperation postLogoutOperation,
                                 MsisdnParser msisdnParser, VerifyMsisdnSmsInteractor verifyMsisdnVerificationSmsInteractor,
                                 UpdateProfileInteractor updateProfilePropertyPartiallyInteractor) {
        Intrinsics.checkNotNullParameter(identityManager, "identityManager");
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        Intrinsics.checkNotNullParameter(refreshTokenDelegate, "refreshTokenDelegate");
        Intrinsics.checkNotNullParameter(postLogoutOperation, "postLogoutOperation");
        Intrinsics.checkNotNullParameter(msisdnParser, "msisdnParser");
        Intrinsics.checkNotNullParameter(verifyMsisdnVerificationSmsInteractor, "verifyMsisdnVerificationSmsInteractor");
        Intrinsics.checkNotNullParameter(updateProfilePropertyPartiallyInteractor, "updateProfilePropertyPartiallyInteractor");
        this.identityApi = identityManager;
        this.authenticator = authenticator;
        this.tokenRefreshDelegate = refreshTokenDelegate;
        this.logoutOperation = postLogoutOperation;
        this.msisdnParser = msisdnParser;
        this.verifyMsisdnInteractor = verifyMsisdnVerificationSmsInteractor;
        this.updateProfileInteractor = updateProfilePropertyPartiallyInteractor;
    }

    /**
     * Reads the stored number from the profile's property map under the key msisdn. A verified
     * number shows the verified state and navigates next, but the method still goes on to show
     * content, formats and the prefill.
     */
    private final void handleUserProfile(UserRRO userRRO) {
        Object storedMsisdn = userRRO.getProfile().getProperties().get("msisdn");
        // All three must hold: a stored value, the server's verified flag and an attached view; a
        // verified flag with no stored value does not skip ahead.
        if (storedMsisdn != null && userRRO.hasVerifiedMsisdn() && isViewAttached()) {
            VerifyMsisdnView verifiedView = getView();
            if (verifiedView != null) {
                verifiedView.showMsisdnVerified();
            }
            VerifyMsisdnView nextView = getView();
            if (nextView != null) {
                nextView.navigateNext();
            }
        }

        if (isViewAttached()) {
            VerifyMsisdnView contentView = getView();
            if (contentView != null) {
                contentView.setViewState(ViewState.CONTENT);
            }
        }
        // From here on the view must be present; checkNotNull throws if the presenter was detached
        // while the profile request ran.
        VerifyMsisdnView view = getView();
        Intrinsics.checkNotNull(view);
        List<CountryFormat> supportedFormats = this.msisdnParser.getSupportedFormats();
        Intrinsics.checkNotNullExpressionValue(supportedFormats, "msisdnParser.supportedFormats");
        CountryFormat defaultFormat = this.msisdnParser.getDefaultFormat();
        Intrinsics.checkNotNullExpressionValue(defaultFormat, "msisdnParser.defaultFormat");
        view.showMsisdnFormats(supportedFormats, defaultFormat);

        if (storedMsisdn != null) {
            // The stored value is cast directly, so a property that is not a String throws
            // ClassCastException.
            String msisdn = (String) storedMsisdn;
            if (msisdnParser.parse(msisdn) != null) {
                Msisdn parsed = msisdnParser.parse(msisdn);
                Intrinsics.checkNotNull(parsed);
                // For a number parsed into code "+47" and national number "12345678", the
                // concatenation below gives currentMsisdn "+4712345678"; onMsisdnChanged compares
                // that with getFullNumber, so the profile update is skipped only when both use the
                // same form.
                String countryCode = parsed.getCountryCode();
                String nationalNumber = parsed.getNationalNumber();
                // Concatenation of calling code and national number; a null part is rendered as the
                // text "null" by stringPlus.
                currentMsisdn = Intrinsics.stringPlus(countryCode, nationalNumber);
                VerifyMsisdnView prefilledView = getView();
                if (prefilledView == null) {
                    // Returning here leaves currentMsisdn set even when no view remains to
                    // prefill.
                    return;
                }
                prefilledView.showPrefilledMsisdn(nationalNumber, countryCode);
                return;
            }
        }

        // Reached when the profile has no number or it fails to parse; with currentMsisdn null, a
        // later submit takes the profile-update path unless the entered number's full form is also
        // null.
        currentMsisdn = null;
    }

    /**
     * Receives the raw Retrofit response on the main thread, so HTTP error statuses arrive here
     * rather than in onProfileError.
     */
    private void onProfileSuccess(Response<UserRRO> success) {
        this.handleProfileResponse(success);
    }

    /**
     * Reached for failures that produce no response, such as network or conversion errors; the
     * throwable itself is not used.
     */
    private void onProfileError(Throwable error) {
        this.showErrorState();
    }

    /**
     * Only registers a listener; nothing here starts the refresh itself. Success retries the
     * profile fetch, error shows the error state, and cancel logs out.
     */
    private void refreshTokenAndRetry() {
        tokenRefreshDelegate.setListener(new OperationHost.Listener() {
            @Override
            public void onCancel() {
                logoutOperation.execute();
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                showErrorState();
            }

            @Override
            public void onSuccess() {
                // Runs the whole fetch again, including the access-token check and loading state;
                // another 401 registers the listener again.
                fetchProfile();
            }
        });
    }

    private void handleProfileResponse(Response<UserRRO> response) {
        // Needs both a 2xx status and a body; for example, a 204 with no body skips the profile
        // handler and, not being 401, ends in the error state.
        if (response.isSuccessful() && response.body() != null) {
            UserRRO body = response.body();
            Intrinsics.checkNotNull(body);
            handleUserProfile(body);
        } else if (response.code() == 401) {
            refreshTokenAndRetry();
        } else {
            showErrorState();
        }
    }

    /**
     * Shows loading before the request; errors restore content, while success hands over to the
     * next screen.
     */
    private void sendVerificationSms(String msisdn) {
        VerifyMsisdnView loadingView = getView();
        if (loadingView != null) {
            loadingView.setViewState(ViewState.LOADING);
        }
        verifyMsisdnInteractor.sendSms(String.format(msisdn), new VerifyMsisdnSmsCallback() {
            @Override
            public void onLogout() {
                logoutOperation.execute();
            }

            // Errors return to content; the view's showVerificationError shows that the SMS was not sent.
            @Override
            public void onError(Throwable error) {
                VerifyMsisdnView view = getView();
                if (view != null) {
                    view.showVerificationError();
                }
                VerifyMsisdnView contentView = getView();
                if (contentView != null) {
                    contentView.setViewState(ViewState.CONTENT);
                }
            }

            @Override
            public void onSuccess() {
                // There is no return to CONTENT here, so the view stays in loading while it
                // navigates on.
                VerifyMsisdnView view = getView();
                if (view != null) {
                    view.showVerificationSent();
                }
                VerifyMsisdnView nextView = getView();
                if (nextView != null) {
                    nextView.navigateNext();
                }
            }
        });
    }

    /**
     * Does nothing when no view is attached, so responses that arrive after detach change nothing
     * on screen.
     */
    private void showErrorState() {
        if (isViewAttached()) {
            VerifyMsisdnView view = getView();
            if (view != null) {
                view.setViewState(ViewState.ERROR);
            }
        }
    }

    /**
     * Entry point of the screen's flow; without an access token there is no profile to check, so
     * the step is skipped.
     */
    public final void fetchProfile() {
        if (authenticator.getAccessToken() == null) {
            VerifyMsisdnView view = getView();
            // Unlike the later steps, this branch requires an attached view and throws otherwise.
            Intrinsics.checkNotNull(view);
            view.navigateNext();
            return;
        }

        if (isViewAttached()) {
            VerifyMsisdnView view = getView();
            if (view != null) {
                view.setViewState(ViewState.LOADING);
            }
        }

        // The null check uses getAccessToken while the request sends getAuthToken. The call runs
        // on the IO scheduler, and its result is delivered on the Android main thread, where the
        // view is touched.
        identityApi.getProfile(authenticator.getAuthToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(success -> this.onProfileSuccess(success), error -> this.onProfileError(error));
    }

    /**
     * Sends only the msisdn key as a partial profile update; the SMS is sent from onSuccess once the
     * server has taken the number.
     */
    private void updateMsisdnProperty(String updatedMsisdn) {
        // A single-entry map, so only the msisdn property is sent and no other profile property is
        // part of the request.
        HashMap updatedProperties = MapsKt.hashMapOf(new Pair<>("msisdn", updatedMsisdn));

        updateProfileInteractor.updateProperty(updatedProperties, new UpdateProfileCallback() {
            @Override
            public void onCancel() {
                // A cancelled update shows the verification error, not the update error that
                // onError uses.
                VerifyMsisdnView view = getView();
                if (view != null) {
                    view.showVerificationError();
                }
                VerifyMsisdnView contentView = getView();
                if (contentView != null) {
                    contentView.setViewState(ViewState.CONTENT);
                }
            }

            @Override
            public void onLogout() {
                logoutOperation.execute();
            }

            @Override
            public void onSuccess() {
                // Sends the same full number that was just saved, so the SMS targets what the
                // profile now holds.
                sendVerificationSms(updatedMsisdn);
            }

            @Override
            public void onError() {
                VerifyMsisdnView view = getView();
                if (view != null) {
                    view.showUpdateError();
                }
                VerifyMsisdnView contentView = getView();
                if (contentView != null) {
                    contentView.setViewState(ViewState.CONTENT);
                }
            }

            @Override
            public void onFieldErrors(Set<PropertyError> fieldErrors) {
                // Field errors are not shown on this screen.
            }
        });
    }

    /**
     * Validates the entered text and starts verification; returns silently when no view is
     * attached.
     */
    public final void onMsisdnChanged(String login) {
        Intrinsics.checkNotNullParameter(login, "login");
        if (!isViewAttached()) {
            return;
        }

        Msisdn msisdn = msisdnParser.parse(login);

        if (msisdn != null) {
            // areEqual is null-safe. If the profile held a number that produced "+4712345678" and
            // the entry parses to that same full number, the SMS goes out directly; any other
            // number, or no stored one, is saved first through updateMsisdnProperty.
            if (Intrinsics.areEqual(this.currentMsisdn, msisdn.getFullNumber())) {
                sendVerificationSms(msisdn.getFullNumber());
            } else {
                updateMsisdnProperty(msisdn.getFullNumber());
            }
        } else if (login.length() == 0) {
            VerifyMsisdnView view = getView();
            Intrinsics.checkNotNull(view);
            view.showEmptyMsisdnError();
        } else {
            VerifyMsisdnView view = getView();
            Intrinsics.checkNotNull(view);
            view.showInvalidMsisdnError();
        }
    }
}
