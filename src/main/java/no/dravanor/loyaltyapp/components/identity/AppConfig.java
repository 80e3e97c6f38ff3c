package no.dravanor.loyaltyapp.components.identity;

import app.tracking.api.LoginTracker;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import okhttp3.OkHttpClient;
import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * The identity component's configuration, built by the app graph: what the app hands in and the
 * feature flags the identity screens read.
 */
public class AppConfig {
    private final LoginTracker loginTracker;
    private final SessionListener sessionListener;
    private final PostLogoutOperation postLogoutOperation;
    private final NavigationDelegateFactory navigationDelegateFactory;
    private final NavigatorFactory navigatorFactory;
    private final MsisdnParser msisdnParser;
    private final OkHttpClient okHttpClient;
    private final OperationHost refreshTokenDelegate;
    private final Authenticator authenticator;
    private final String apiBaseUrl;

    /**
     * All ten values are stored as given. authenticator and msisdnParser must be non-null before
     * isLoggedIn or defaultFormat is called.
     */
    public AppConfig(LoginTracker loginTracker, SessionListener sessionListener,
                     PostLogoutOperation postLogoutOperation, NavigationDelegateFactory navigationDelegateFactory,
                     NavigatorFactory navigatorFactory, MsisdnParser msisdnParser, OkHttpClient okHttpClient,
                     OperationHost refreshTokenDelegate, Authenticator authenticator, String apiBaseUrl) {
        this.loginTracker = loginTracker;
        this.sessionListener = sessionListener;
        this.postLogoutOperation = postLogoutOperation;
        this.navigationDelegateFactory = navigationDelegateFactory;
        this.navigatorFactory = navigatorFactory;
        this.msisdnParser = msisdnParser;
        this.okHttpClient = okHttpClient;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.authenticator = authenticator;
        this.apiBaseUrl = apiBaseUrl;
    }

    public LoginTracker getLoginTracker() {
        return loginTracker;
    }

    /** Runs after a login: the app's logged-in scope, push and content. */
    public SessionListener getSessionListener() {
        return sessionListener;
    }

    public PostLogoutOperation getPostLogoutOperation() {
        return postLogoutOperation;
    }

    public NavigationDelegateFactory getNavigationDelegateFactory() {
        return navigationDelegateFactory;
    }

    public NavigatorFactory getNavigatorFactory() {
        return navigatorFactory;
    }

    public MsisdnParser getMsisdnParser() {
        return msisdnParser;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OperationHost getRefreshTokenDelegate() {
        return refreshTokenDelegate;
    }

    public Authenticator getAuthenticator() {
        return authenticator;
    }

    /** Base URL of the identity back end, ending with a slash. */
    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    /** The login screen asks for an email; a phone number typed there is accepted too. */
    public AccountField accountField() {
        return AccountField.Email;
    }

    public FormatSource formatSource() {
        return FormatSource.NONE;
    }

    public CountryResource defaultFormat() {
        // The default country follows the parser's default format; no value is held here.
        return msisdnParser.getDefaultFormat().getResource();
    }

    public String getDateFormat() {
        // This is the same pattern Authenticator.getValidUntil uses to parse the card expiry, so
        // the two should change together.
        return "yyyy-MM-dd";
    }

    /**
     * Reads storage on every call, so a cleared Authenticator is seen at once. A stored access
     * token is enough, and its expiry is not checked.
     */
    public boolean isLoggedIn() {
        return authenticator.getSession() != null;
    }

    public boolean isUnavailableScreenEnabled() {
        return false;
    }

    public boolean isForgotPasswordHidden() {
        return false;
    }

    public boolean isSkipAuthenticationEnabled() {
        return true;
    }

    public boolean isTranslucentStatusBar() {
        return false;
    }

    public boolean isAccountRecoveryEnabled() {
        return false;
    }

    public boolean isMagicLinkEnabled() {
        return false;
    }

    public boolean isParkingEnabled() {
        return true;
    }

    /** The launcher checks at every start whether the member has required consents to answer. */
    public boolean isConsentLinkEnabled() {
        return true;
    }

    public boolean shouldOpenHome() {
        return true;
    }

    /** After saving interests on the profile the member stays there (a confirmation shows). */
    public boolean shouldOpenNextScreen() {
        return false;
    }

    /** Consents are asked once; none is asked again. */
    public ConsentsRecheckConfig consentsRecheckConfig() {
        // isRecheckEnabled() is false for this config, because the rule is NoRecheckRule and the
        // filter is None.
        return new ConsentsRecheckConfig(ConsentRecheckRule.NoRecheckRule.INSTANCE, ConsentFilterMode.None);
    }

    public ConsentSettings consentSettings() {
        return CONSENT_SETTINGS;
    }

    /**
     * One shared instance for all callers. updateRequired is false, so no consent update is
     * flagged as due.
     */
    private static final ConsentSettings CONSENT_SETTINGS = new ConsentSettings("consents_accepted", false);

    /** Where the answered consents are remembered, and whether a consent update is due. */
    public static final class ConsentSettings {
        private final String storageKey;
        private final boolean updateRequired;

        /**
         * Immutable: both values are fixed at construction and have no setters.
         */
        public ConsentSettings(String storageKey, boolean updateRequired) {
            this.storageKey = storageKey;
            this.updateRequired = updateRequired;
        }

        public String storageKey() {
            return storageKey;
        }

        public boolean isUpdateRequired() {
            return updateRequired;
        }
    }
}
