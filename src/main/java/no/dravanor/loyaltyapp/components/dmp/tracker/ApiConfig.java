/*
 * Immutable holder for the base address, club value, client authorization string, HTTP client and
 * session provider that DmpTracker.Factory passes to DmpComponent.create to build the tracker's
 * dependency graph. Equality, hashing and the string form are all derived from the same five
 * fields in declaration order, so they stay consistent with each other.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

import okhttp3.OkHttpClient;

public final class ApiConfig {

    private final String apiBaseUrl;
    private final String apiLoyaltyClub;
    private final String apiClientAuthorization;
    private final OkHttpClient okHttpClient;
    private final AuthProvider sessionProvider;

    public final String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public final String getApiClientAuthorization() {
        return apiClientAuthorization;
    }

    public final String getApiLoyaltyClub() {
        return apiLoyaltyClub;
    }

    public final OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public final AuthProvider getSessionProvider() {
        return sessionProvider;
    }

    /**
     * Every argument is null-checked before any field is assigned, so a null throws here and no
     * half-filled instance can exist; the fields are final, so the values never change afterwards.
     */
    public ApiConfig(String apiBaseUrl, String apiLoyaltyClub, final String apiClientAuthorization, final OkHttpClient okHttpClient, final AuthProvider sessionProvider) {
        Intrinsics.checkNotNullParameter(apiBaseUrl, "apiBaseUrl");
        Intrinsics.checkNotNullParameter(apiLoyaltyClub, "apiLoyaltyClub");
        Intrinsics.checkNotNullParameter(apiClientAuthorization, "apiClientAuthorization");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(sessionProvider, "sessionProvider");
        this.apiBaseUrl = apiBaseUrl;
        this.apiLoyaltyClub = apiLoyaltyClub;
        this.apiClientAuthorization = apiClientAuthorization;
        this.okHttpClient = okHttpClient;
        this.sessionProvider = sessionProvider;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiConfig)) {
            return false;
        }
        ApiConfig apiConfig = (ApiConfig) obj;
        // Intrinsics.areEqual is a null-tolerant equals, and all five fields must match for two
        // configs to be equal; a subclass cannot exist because the class is final, so instanceof
        // is enough here.
        return Intrinsics.areEqual(this.apiBaseUrl, apiConfig.apiBaseUrl) && Intrinsics.areEqual(this.apiLoyaltyClub, apiConfig.apiLoyaltyClub) && Intrinsics.areEqual(this.apiClientAuthorization, apiConfig.apiClientAuthorization) && Intrinsics.areEqual(this.okHttpClient, apiConfig.okHttpClient) && Intrinsics.areEqual(this.sessionProvider, apiConfig.sessionProvider);
    }

    public int hashCode() {
        // Folds the field hashes with the usual multiplier of 31 in the same order equals compares
        // them; hashCode is called directly because the constructor guarantees no field is null.
        return (((((((this.apiBaseUrl.hashCode() * 31) + this.apiLoyaltyClub.hashCode()) * 31) + this.apiClientAuthorization.hashCode()) * 31) + this.okHttpClient.hashCode()) * 31) + this.sessionProvider.hashCode();
    }

    /**
     * Each field is appended through its own toString in declaration order, giving one line of the
     * form "Config(apiBaseUrl=..., ...)".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Config(apiBaseUrl=");
        sb.append(this.apiBaseUrl);
        sb.append(", apiLoyaltyClub=");
        sb.append(this.apiLoyaltyClub);
        sb.append(", apiClientAuthorization=");
        sb.append(this.apiClientAuthorization);
        sb.append(", okHttpClient=");
        sb.append(this.okHttpClient);
        sb.append(", sessionProvider=");
        sb.append(this.sessionProvider);
        sb.append(')');
        return sb.toString();
    }
}
