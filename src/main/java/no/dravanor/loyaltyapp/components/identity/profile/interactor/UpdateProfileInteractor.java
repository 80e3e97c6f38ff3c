package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserProfileRRO;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.remote.PropertyError;

import retrofit2.Response;

/**
 * Changes some of the member's profile properties on the server and leaves the others as they
 * are.
 */
public class UpdateProfileInteractor {
    /**
     * Outcome of an update, on the main thread: onSuccess when the server took the change (the step
     * that waited for it goes on), onFieldErrors for rejected properties, onLogout when the
     * session has ended, onError otherwise.
     */
    public interface UpdateProfileCallback {
        void onCancel();

        void onLogout();

        void onSuccess();

        void onError();

        void onFieldErrors(Set<PropertyError> fieldErrors);
    }

    private final IdentityApi identityApi;
    private final Authenticator authenticator;
    private final OperationHost refreshTokenDelegate;

    public UpdateProfileInteractor(IdentityApi identityApi, Authenticator authenticator,
                                   OperationHost refreshTokenDelegate) {
        this.identityApi = identityApi;
        this.authenticator = authenticator;
        this.refreshTokenDelegate = refreshTokenDelegate;
    }

    /** An empty change asks nothing of the server and is cancelled. */
    public void updateProperty(HashMap properties, UpdateProfileCallback callback) {
        // Null or empty changes never reach the server and call onCancel.
        if (properties == null || properties.isEmpty()) {
            callback.onCancel();
            return;
        }
        ProfilePersonalDetails changes = new ProfilePersonalDetails();
        // Keys are turned into strings with String.valueOf, so a null key is sent as "null".
        for (Object key : properties.keySet()) {
            changes.put(String.valueOf(key), properties.get(key));
        }
        new SessionRequest<UserProfileRRO>(authenticator, refreshTokenDelegate,
                authorization -> identityApi.updateProfile(authorization, changes))
                .run(new SessionRequest.Outcome<UserProfileRRO>() {
                    @Override
                    public void onResponse(Response<UserProfileRRO> response) {
                        if (response.isSuccessful()) {
                            // The local copy is updated only after the server accepts the change.
                            authenticator.storeProperties(properties);
                            callback.onSuccess();
                        } else if (response.code() == 422) {
                            callback.onFieldErrors(fieldErrors(response));
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onLogout() {
                        callback.onLogout();
                    }

                    @Override
                    public void onError(Throwable error) {
                        callback.onError();
                    }
                });
    }

    /**
     * Reads a body shaped like {"errors": {"property": "message"}}, keeping the server's order.
     * Any other body gives an empty set, so onFieldErrors can be called with no errors.
     */
    private static Set<PropertyError> fieldErrors(Response<?> response) {
        Set<PropertyError> errors = new LinkedHashSet<>();
        try {
            JsonObject body = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> error : body.getAsJsonObject("errors").entrySet()) {
                errors.add(new PropertyError(error.getKey(), error.getValue().getAsString()));
            }
        } catch (Exception e) {
            // An answer without readable field errors leaves the set empty.
        }
        return errors;
    }
}
