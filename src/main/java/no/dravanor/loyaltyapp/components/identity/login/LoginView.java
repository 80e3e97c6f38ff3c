package no.dravanor.loyaltyapp.components.identity.login;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.flow.Msisdn;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryFormat;

/**
 * The login screen: the identifier step, the password step, and where a login leads.
 */
public interface LoginView extends MvpView {
    void showError(Throwable error);

    void showFeatureUnavailable();

    void showLoading();

    void hideLoading();

    /** Moves on to the password step. */
    void showPasswordField();

    void showEmailError();

    void showMsisdnError();

    void showPermissionRationale();

    void showCountryFormats(List<CountryFormat> supportedFormats, CountryFormat defaultFormat);

    /**
     * The presenter always passes true or false here.
     */
    void showMagicLink(String email, Boolean isAlreadyMember);

    void showInvalidEmailDialog();

    void showInvalidMsisdnDialog();

    void showToastMessage();

    void showEmailInput();

    void skipAuthentication();

    /**
     * The email is empty when none was checked before sign-up.
     */
    void navigateToEmailVerification(String email);

    /**
     * Parsed from the checked full number, or only from the default country code when signing up.
     */
    void navigateToMsisdnVerification(Msisdn msisdn);

    /** The member is logged in: the screen finishes with result 2. */
    void onLoggedIn();

    void onNoOp();

    /** The password is empty or wrong. */
    void showPasswordError();

    void resetFields();

    void openTermsAndConditions();

    void restartWithLanguage(String language);

    void showLanguageChangeDialog(String language);
}
