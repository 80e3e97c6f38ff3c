package no.dravanor.loyaltyapp.components.identity.login;

import android.util.Patterns;

import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;
import no.dravanor.loyaltyapp.components.identity.AccountField;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkAction;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkRequest;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryFormat;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.HttpException;

/**
 * The login in two steps: the identifier (an email, or a phone number with the selected or
 * default calling code) is checked on the server; a member goes on to the password, a new one to
 * the sign-up. The password logs in; the session is stored and the screen finishes.
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    static final String EMAIL = "EMAIL";
    static final String MSISDN = "MSISDN";

    private final LoginService service;
    private final AppConfig config;
    private final EventBus eventBus;
    private final MsisdnParser msisdnParser;
    private String identifier;
    private String identifierType;
    private String formatCode;

    public LoginPresenter(LoginService service, AppConfig config, EventBus eventBus) {
        this.service = service;
        this.config = config;
        this.eventBus = eventBus;
        // Taken once and kept for the presenter's life.
        this.msisdnParser = config.getMsisdnParser();
    }

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);
        config.getLoginTracker().loginOpen();
        // attachView can run again for the same presenter. EventBus throws when an object is
        // registered twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void detachView() {
        // No events reach the presenter while it is detached.
        eventBus.unregister(this);
        super.detachView();
    }

    public void loadCountryFormats() {
        // Also called before any view is attached; the call is then a no-op.
        if (!isViewAttached()) {
            return;
        }
        if (config.accountField() == AccountField.Msisdn) {
            getView().showCountryFormats(msisdnParser.getSupportedFormats(), msisdnParser.getDefaultFormat());
        } else {
            getView().showEmailInput();
        }
    }

    /**
     * Only remembered here. submitIdentifier uses it when no country code is passed.
     */
    public void onFormatSelected(String formatCode) {
        this.formatCode = formatCode;
    }

    /**
     * An identifier with "@" is an email; any other is a phone number. An empty or malformed one
     * shows its error without asking the server.
     */
    public void submitIdentifier(String input, String countryCode, boolean validate) {
        // Null counts as empty, and surrounding spaces are dropped before every check.
        String value = input == null ? "" : input.trim();
        if (value.isEmpty()) {
            // The error shown follows the configured account field, not the input.
            if (config.accountField() == AccountField.Email) {
                getView().showEmailError();
            } else {
                getView().showMsisdnError();
            }
            return;
        }
        // Any text with "@" is taken as an email. With validate false it is not checked against
        // the address pattern.
        if (value.contains("@")) {
            if (validate && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                getView().showInvalidEmailDialog();
                return;
            }
            identifier = value;
            identifierType = EMAIL;
        } else {
            // An explicit countryCode wins over the selected format. With neither, callingCodeOf
            // gives null.
            String msisdn = msisdnParser.toFullMsisdn(countryCode != null ? countryCode : callingCodeOf(formatCode), value);
            if (msisdn == null) {
                getView().showInvalidMsisdnDialog();
                return;
            }
            identifier = msisdn;
            identifierType = MSISDN;
        }
        getView().showLoading();
        // identifier and identifierType are set before the call, so a later login() uses this
        // identifier.
        addSubscription(service.memberExists(identifier, identifierType).subscribe(exists -> {
            // The answer can arrive after the view is gone.
            if (!isViewAttached()) {
                return;
            }
            if (exists) {
                config.getLoginTracker().loginUserExists();
                // For an existing email member, the magic link replaces the password step when it
                // is enabled.
                if (EMAIL.equals(identifierType) && config.isMagicLinkEnabled()) {
                    getView().hideLoading();
                    getView().showMagicLink(identifier, true);
                } else {
                    getView().showPasswordField();
                }
            } else {
                config.getLoginTracker().loginUserMissing();
                if (EMAIL.equals(identifierType)) {
                    getView().navigateToEmailVerification(identifier);
                } else {
                    // The stored full number is parsed back into an Msisdn for the verification
                    // screen.
                    getView().navigateToMsisdnVerification(msisdnParser.parse(identifier));
                }
            }
        }, this::showError));
    }

    /**
     * An empty or wrong password shakes the password field; a wrong one also shows the server's
     * message.
     */
    public void login(String input, String password) {
        // With no identifier checked yet, the login button runs the identifier step with
        // validation, using the selected format.
        if (identifier == null) {
            submitIdentifier(input, null, true);
            return;
        }
        if (password == null || password.isEmpty()) {
            getView().showPasswordError();
            return;
        }
        getView().showLoading();
        // The tracker counts a success even when the view is gone.
        addSubscription(service.login(identifier, identifierType, password).subscribe(session -> {
            config.getLoginTracker().loginSuccess();
            if (isViewAttached()) {
                getView().onLoggedIn();
            }
        }, error -> {
            config.getLoginTracker().loginFailed();
            // Only a 401 marks the password as wrong. Every error, a 401 included, also goes to
            // showError.
            if (isViewAttached() && error instanceof HttpException && ((HttpException) error).code() == 401) {
                getView().showPasswordError();
            }
            showError(error);
        }));
    }

    public void onSignUpClicked() {
        if (config.accountField() == AccountField.Msisdn) {
            // Sign-up by phone starts from the default format's country code, not from any entered
            // number.
            getView().navigateToMsisdnVerification(msisdnParser.parse(
                    msisdnParser.getDefaultFormat().getResource().countryCode()));
        } else {
            // Prefilled only with an email that was already checked; otherwise empty.
            getView().navigateToEmailVerification(identifier != null && EMAIL.equals(identifierType) ? identifier : "");
        }
    }

    public void changeLanguage(String language) {
        getView().restartWithLanguage(language);
    }

    public void onRecoverAccountClicked() {
        getView().showFeatureUnavailable();
    }

    /**
     * The magic-link button asks for a login link to the entered email; the link screen then waits
     * for the mail. Without an email entered yet, the link screen asks for one.
     */
    @Subscribe
    public void onMagicLinkRequest(MagicLinkRequest request) {
        // Requests other than SEND are ignored here.
        if (request.getAction() != MagicLinkAction.SEND || !isViewAttached()) {
            return;
        }
        // Needs an email from the identifier step. A phone identifier counts as none.
        if (identifier == null || !EMAIL.equals(identifierType)) {
            getView().showMagicLink("", false);
            return;
        }
        // Captured so the answer shows the address the link went to, even if identifier changes
        // meanwhile.
        final String email = identifier;
        addSubscription(service.requestMagicLink(email).subscribe(status -> {
            if (isViewAttached()) {
                getView().showToastMessage();
                getView().showMagicLink(email, true);
            }
        }, this::showError));
    }

    /** The calling code of the format selected in the format spinner, or null for the default. */
    private String callingCodeOf(String formatCode) {
        for (CountryFormat format : msisdnParser.getSupportedFormats()) {
            // A null formatCode matches no format, so the method returns null.
            if (format.getResource().formatCode().equals(formatCode)) {
                return format.getResource().countryCode();
            }
        }
        return null;
    }

    /**
     * Also hides the loading, so every failure ends it.
     */
    private void showError(Throwable error) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showError(error);
        }
    }
}
