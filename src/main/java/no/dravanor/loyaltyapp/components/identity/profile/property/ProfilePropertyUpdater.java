package no.dravanor.loyaltyapp.components.identity.profile.property;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserProfileRRO;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.SessionRequests;

import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Saves profile property values of the logged-in member on the server.
 */
public class ProfilePropertyUpdater {
    private final IdentityApi api;
    private final Authenticator authenticator;
    private final OperationHost refresh;

    public ProfilePropertyUpdater(IdentityApi api, Authenticator authenticator, OperationHost refresh) {
        this.api = api;
        this.authenticator = authenticator;
        this.refresh = refresh;
    }

    /** The server's answer, on the main thread: the whole profile, or 422 with field errors. */
    public Observable<Response<UserProfileRRO>> update(ProfilePersonalDetails details) {
        // The call takes its authorization from SessionRequests.withRefresh, with this updater's
        // authenticator and refresh host.
        return SessionRequests.withRefresh(authorization -> api.updateProfile(authorization, details),
                authenticator, refresh)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The messages of a 422 answer by property key; empty for any other answer. */
    public static Map<String, String> fieldErrors(Response<?> response) {
        // A LinkedHashMap keeps the field errors in the order the server sent them.
        Map<String, String> errors = new LinkedHashMap<>();
        if (response.code() != 422 || response.errorBody() == null) {
            return errors;
        }
        try {
            // The error body is read here as a string. OkHttp lets a response body be read only
            // once.
            JsonObject body = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
            if (body.has("errors") && body.get("errors").isJsonObject()) {
                for (Map.Entry<String, JsonElement> error : body.getAsJsonObject("errors").entrySet()) {
                    // If a value is not a plain string, the parse fails. The errors collected
                    // before it are still returned.
                    errors.put(error.getKey(), error.getValue().getAsString());
                }
            }
        } catch (Exception e) {
            // An unreadable body has no field errors.
        }
        return errors;
    }
}
