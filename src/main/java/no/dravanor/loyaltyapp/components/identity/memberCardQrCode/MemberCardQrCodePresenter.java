/*
 * Decides which state the member card screen shows and drives the verification-email request. On
 * each resume it records a screen-open event, then shows the guest state when there is no access
 * token. Otherwise it either fetches the user from the identity API and picks the error,
 * unverified or card state, or binds stored authenticator data directly, depending on
 * refreshOnResume. API calls run on the io scheduler and deliver results on the Android main
 * thread. Every view call first checks that getView() is not null.
 */
package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import app.tracking.api.LoginTracker;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.VerificationEmailRRO;
import no.dravanor.loyaltyapp.components.identity.flow.IdentifierType;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class MemberCardQrCodePresenter extends BasePresenter<MemberCardQrCodeView> {
    private final Authenticator authenticator;
    private final LoginTracker analytics;
    private final IdentityApi identityApi;
    private final MemberIdParser memberIdParser;
    /**
     * When true, each resume with a token makes a network call before showing the card; when
     * false, only locally stored authenticator data is used.
     */
    private final boolean refreshOnResume;

    public MemberCardQrCodePresenter(Authenticator authenticator, LoginTracker analytics, IdentityApi identityApi,
            MemberIdParser memberIdParser, boolean refreshOnResume) {
        this.authenticator = authenticator;
        this.analytics = analytics;
        this.identityApi = identityApi;
        this.memberIdParser = memberIdParser;
        this.refreshOnResume = refreshOnResume;
    }

    /**
     * A missing body, which also covers non-successful responses whose body is null, or any status
     * other than "ok" shows the error toast instead of the confirm dialog.
     */
    private void onSendVerificationEmailSuccess(Response<VerificationEmailRRO> success) {
        VerificationEmailRRO emailStatus = success.body();

        Timber.d("onSendVerificationEmailSuccess: " + (emailStatus == null ? null : emailStatus.getStatus()));

        if (emailStatus != null && emailStatus.getStatus().equals("ok")) {
            MemberCardQrCodeView view = getView();
            if (view != null) {
                view.showConfirmDialog();
            }
        } else {
            MemberCardQrCodeView view = getView();
            if (view != null) {
                view.showError();
            }
        }
        // The submit button is re-enabled on both branches, undoing the disable in
        // sendVerificationEmail.
        MemberCardQrCodeView view = getView();
        if (view != null) {
            view.setSubmitEnabled(true);
        }
    }

    /**
     * Network or parsing failures also show the error toast and re-enable the submit button.
     */
    private void onSendVerificationEmailError(Throwable error) {
        Timber.d("onSendVerificationEmailError: " + error.getMessage());
        MemberCardQrCodeView view = getView();
        if (view != null) {
            view.showError();
        }
        MemberCardQrCodeView currentView = getView();
        if (currentView != null) {
            currentView.setSubmitEnabled(true);
        }
    }

    /**
     * Shows the card panel, then fills name, member id, QR code and expiry date from the
     * authenticator. The QR content is the parser's output for the decimal member id, so id 12345
     * gives the parser "12345". An identifier type other than EMAIL or MSISDN leaves the contact
     * line unchanged.
     */
    private void bindUserData() {
        MemberCardQrCodeView view = getView();
        if (view != null) {
            view.showMemberCard();
            view.showMemberInfo(authenticator.getUserName(), authenticator.getMemberId());
            view.showQrCode(memberIdParser.parse(String.valueOf(authenticator.getMemberId())));
            view.showValidUntil(authenticator.getValidUntil());

            IdentifierType identifierType = authenticator.getIdentifierType();
            if (identifierType == IdentifierType.EMAIL) {
                view.showEmail(authenticator.getEmail());
            } else if (identifierType == IdentifierType.MSISDN) {
                view.showMsisdn(authenticator.getMsisdn());
            }
        }
    }

    /**
     * A non-successful HTTP status or an empty body gives the error state. From the fetched user,
     * only the verified-email flag is read; the card itself is filled from the authenticator.
     */
    private void handleUserResponse(Response<UserRRO> response) {
        UserRRO user = response.body();
        if (!response.isSuccessful() || user == null) {
            MemberCardQrCodeView view = getView();
            if (view != null) {
                view.showErrorState();
            }
            return;
        }

        if (!user.hasVerifiedEmail()) {
            MemberCardQrCodeView view = getView();
            if (view != null) {
                view.showUnverifiedState();
            }
        } else {
            bindUserData();
        }
    }

    /**
     * The open event is tracked on every resume, including for guests.
     */
    public final void onScreenResumed() {
        analytics.memberCardOpen();
        if (authenticator.getAccessToken() == null) {
            MemberCardQrCodeView view = getView();
            if (view != null) {
                view.showGuestState();
            }
        } else {
            if (refreshOnResume) {
                // The user fetch runs on the io scheduler; any error emitted by the stream shows
                // the error state.
                identityApi.getUser(authenticator.getAuthorizationHeader())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> handleUserResponse(response),
                                error -> {
                                    MemberCardQrCodeView view = getView();
                                    if (view != null) {
                                        view.showErrorState();
                                    }
                                });
            } else {
                bindUserData();
            }
        }
    }

    /**
     * The submit button is disabled before the request, so repeated taps do not send it again;
     * each of the two callbacks turns it back on.
     */
    public final void sendVerificationEmail() {
        MemberCardQrCodeView view = getView();
        if (view != null) {
            view.setSubmitEnabled(false);
        }

        identityApi
                .sendVerificationEmail(authenticator.getAuthorizationHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSendVerificationEmailSuccess(response),
                        error -> onSendVerificationEmailError(error));
    }

    /**
     * Only forwards to the view, which starts the guest authentication flow.
     */
    public final void onLoginRequested() {
        MemberCardQrCodeView view = getView();
        if (view != null) {
            view.navigateToGuestAuthentication();
        }
    }
}
