/*
 * An immutable holder for what the push component needs: locale, deep-link resolver, tracker, HTTP
 * client, API endpoints and credentials, auth collaborators, Firebase project slug and the large
 * notification icon id. It is built once and read through plain getters;
 * NotificationService.loadLargeIcon, for one, reads the icon id. Equality and hashing cover all
 * twelve fields in declaration order, so two configs are equal only when every field matches. The
 * second constructor fills in defaults chosen by a bit mask and then delegates to the first.
 */
package no.dravanor.loyaltyapp.components.pusher;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;

import app.deeplink.matching.DeepLinkResolver;
import app.core.locale.SystemLocaleProvider;
import app.core.locale.LocaleProvider;

import okhttp3.OkHttpClient;

public final class PushConfig {

    private final LocaleProvider localeProvider;
    private final DeepLinkResolver linkProcessor;
    private final EventTracker tracker;
    private final OkHttpClient okHttpClient;
    private final String apiLoyaltyClub;
    private final String apiClientAuthorization;
    private final String apiBaseUrl;
    private final String userAgentHeaderValue;
    private final AuthProvider sessionProvider;
    private final OperationHost refreshTokenDelegate;
    private final String firebaseProjectSlug;
    /**
     * A drawable resource id for the notification's large icon; a negative value means none, and
     * NotificationService then uses the notification drawable.
     */
    private final int largeIconResId;

    /**
     * Stores every argument unchanged and checks none of them, so null references are kept and
     * surface only where a getter's result is used.
     */
    public PushConfig(
            LocaleProvider localeProvider,
            DeepLinkResolver linkProcessor,
            EventTracker tracker,
            OkHttpClient okHttpClient,
            String apiLoyaltyClub,
            String apiClientAuthorization,
            String apiBaseUrl,
            String userAgentHeaderValue,
            AuthProvider sessionProvider,
            OperationHost refreshTokenDelegate,
            String firebaseProjectSlug,
            int largeIconResId
    ) {
        this.localeProvider = localeProvider;
        this.linkProcessor = linkProcessor;
        this.tracker = tracker;
        this.okHttpClient = okHttpClient;
        this.apiLoyaltyClub = apiLoyaltyClub;
        this.apiClientAuthorization = apiClientAuthorization;
        this.apiBaseUrl = apiBaseUrl;
        this.userAgentHeaderValue = userAgentHeaderValue;
        this.sessionProvider = sessionProvider;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.firebaseProjectSlug = firebaseProjectSlug;
        this.largeIconResId = largeIconResId;
    }

    public final String getApiBaseUrl() {
        return this.apiBaseUrl;
    }

    public final String getApiClientAuthorization() {
        return this.apiClientAuthorization;
    }

    public final String getApiLoyaltyClub() {
        return this.apiLoyaltyClub;
    }

    public final String getFirebaseProjectSlug() {
        return this.firebaseProjectSlug;
    }

    /**
     * NotificationService.loadLargeIcon reads this, and any value below zero sends it to the
     * fallback icon.
     */
    public final int getLargeIconResId() {
        return this.largeIconResId;
    }

    public final DeepLinkResolver getLinkProcessor() {
        return this.linkProcessor;
    }

    public final LocaleProvider getLocaleProvider() {
        return this.localeProvider;
    }

    public final OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    public final OperationHost getRefreshTokenDelegate() {
        return this.refreshTokenDelegate;
    }

    public final AuthProvider getSessionProvider() {
        return this.sessionProvider;
    }

    public final EventTracker getTracker() {
        return this.tracker;
    }

    public final String getUserAgentHeaderValue() {
        return this.userAgentHeaderValue;
    }

    @Override
    public boolean equals(Object other) {
        // An identity match returns at once, skipping the twelve field comparisons.
        if (this == other) {
            return true;
        }

        // instanceof also rejects null, so each cast runs only after it passes.
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on this
        // object's field. Reference fields such as the resolver or HTTP client therefore compare
        // by their own equals, which is identity for classes that do not override it.
        return other instanceof PushConfig &&
                Intrinsics.areEqual(this.localeProvider, ((PushConfig)other).localeProvider) &&
                Intrinsics.areEqual(this.linkProcessor, ((PushConfig)other).linkProcessor) &&
                Intrinsics.areEqual(this.tracker, ((PushConfig)other).tracker) &&
                Intrinsics.areEqual(this.okHttpClient, ((PushConfig)other).okHttpClient) &&
                Intrinsics.areEqual(this.apiLoyaltyClub, ((PushConfig)other).apiLoyaltyClub) &&
                Intrinsics.areEqual(this.apiClientAuthorization, ((PushConfig)other).apiClientAuthorization) &&
                Intrinsics.areEqual(this.apiBaseUrl, ((PushConfig)other).apiBaseUrl) &&
                Intrinsics.areEqual(this.userAgentHeaderValue, ((PushConfig)other).userAgentHeaderValue) &&
                Intrinsics.areEqual(this.sessionProvider, ((PushConfig)other).sessionProvider) &&
                Intrinsics.areEqual(this.refreshTokenDelegate, ((PushConfig)other).refreshTokenDelegate) &&
                Intrinsics.areEqual(this.firebaseProjectSlug, ((PushConfig)other).firebaseProjectSlug) &&
                this.largeIconResId == ((PushConfig)other).largeIconResId;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold with null counted as 0, field by field in the same order as equals,
        // so equal configs hash equally. For example, with every reference null and largeIconResId
        // -1, result stays 0 through the eleven reference fields and the return is 0 * 31 + -1 =
        // -1. With an icon id of 5 instead, the last step adds 5 to the folded reference hash
        // times 31. Overflow wraps around in int arithmetic.
        int result = localeProvider != null ? localeProvider.hashCode() : 0;
        result = result * 31 + (linkProcessor != null ? linkProcessor.hashCode() : 0);
        result = result * 31 + (tracker != null ? tracker.hashCode() : 0);
        result = result * 31 + (okHttpClient != null ? okHttpClient.hashCode() : 0);
        result = result * 31 + (apiLoyaltyClub != null ? apiLoyaltyClub.hashCode() : 0);
        result = result * 31 + (apiClientAuthorization != null ? apiClientAuthorization.hashCode() : 0);
        result = result * 31 + (apiBaseUrl != null ? apiBaseUrl.hashCode() : 0);
        result = result * 31 + (userAgentHeaderValue != null ? userAgentHeaderValue.hashCode() : 0);
        result = result * 31 + (sessionProvider != null ? sessionProvider.hashCode() : 0);
        result = result * 31 + (refreshTokenDelegate != null ? refreshTokenDelegate.hashCode() : 0);
        result = result * 31 + (firebaseProjectSlug != null ? firebaseProjectSlug.hashCode() : 0);
        return result * 31 + this.largeIconResId;
    }

    @Override
    public String toString() {
        // Concatenates all twelve fields in order; null references print as "null".
        return "Config(localeProvider=" + localeProvider +
                ", linkProcessor=" + linkProcessor +
                ", tracker=" + tracker +
                ", okHttpClient=" + okHttpClient +
                ", apiLoyaltyClub=" + apiLoyaltyClub +
                ", apiClientAuthorization=" + apiClientAuthorization +
                ", apiBaseUrl=" + apiBaseUrl +
                ", userAgentHeaderValue=" + userAgentHeaderValue +
                ", sessionProvider=" + sessionProvider +
                ", refreshTokenDelegate=" + refreshTokenDelegate +
                ", firebaseProjectSlug=" + firebaseProjectSlug +
                ", largeIconResId=" + largeIconResId + ")";
    }

    // Defaults: bit 0 of the mask uses the device language, bit 11 sets no large icon (-1)
    public PushConfig(
            LocaleProvider localeProvider,
            DeepLinkResolver linkProcessor,
            EventTracker tracker,
            OkHttpClient okHttpClient,
            String apiLoyaltyClub,
            String apiClientAuthorization,
            String apiBaseUrl,
            String userAgentHeaderValue,
            AuthProvider sessionProvider,
            OperationHost refreshTokenDelegate,
            String firebaseProjectSlug,
            int largeIconResId,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Mask 1 replaces the locale provider with the device language, read at each use;
        // mask 2048 yields -1, which loadLargeIcon treats as unset. A mask of 2049 applies both,
        // and any other set bit is ignored here.
        this(
                (mask & 1) != 0
                        ? new SystemLocaleProvider()
                        : localeProvider,
                linkProcessor,
                tracker,
                okHttpClient,
                apiLoyaltyClub,
                apiClientAuthorization,
                apiBaseUrl,
                userAgentHeaderValue,
                sessionProvider,
                refreshTokenDelegate,
                firebaseProjectSlug,
                (mask & 2048) != 0
                        ? -1
                        : largeIconResId);
    }
}
