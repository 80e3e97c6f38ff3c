package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import no.dravanor.loyaltyapp.components.identity.msisdn.CountryFormat;

/**
 * Screen contract driven by VerifyMsisdnPresenter; the presenter may call several of these in
 * sequence for one event.
 */
public interface VerifyMsisdnView extends MvpView {
    void showVerificationError();

    void navigateNext();

    void setViewState(ViewState viewState);

    void showEmptyMsisdnError();

    void showInvalidMsisdnError();

    void showMsisdnFormats(List<CountryFormat> msisdnFormats, CountryFormat defaultFormat);

    void showMsisdnVerified();

    /**
     * Arguments arrive national number first, then calling code, the reverse of how the presenter
     * concatenates them.
     */
    void showPrefilledMsisdn(String nationalNumber, String countryCode);

    void showUpdateError();

    void showVerificationSent();
}
