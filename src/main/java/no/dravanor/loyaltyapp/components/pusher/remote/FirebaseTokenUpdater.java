/*
 * Sends a push token, an app installation id and a Firebase project slug to the backend through
 * ApiManager, and exposes only whether the call succeeded.
 */
package no.dravanor.loyaltyapp.components.pusher.remote;

import shared.app.core.common.data.request.BaseRequest;

import io.reactivex.Completable;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.pusher.api.ApiManager;

import okhttp3.ResponseBody;

public final class FirebaseTokenUpdater extends BaseRequest<ResponseBody> {

    public FirebaseTokenUpdater(ApiManager apiManager, OperationHost refreshTokenDelegate) {
        super(refreshTokenDelegate);
        this.apiManager = apiManager;
    }


    public final Completable updateFirebaseToken(final String token, final String appInstallationId, final String firebaseProjectSlug) {
        // commonTransformer is inherited from BaseRequest, which was built with the OperationHost.
        // ignoreElement drops the response body, so callers see only completion or the error.
        return apiManager.updateFirebaseToken(token, appInstallationId, firebaseProjectSlug).compose(commonTransformer()).ignoreElement();
    }

    private final ApiManager apiManager;
}
