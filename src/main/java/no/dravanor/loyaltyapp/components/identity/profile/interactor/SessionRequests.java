package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;

import retrofit2.Response;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The member's own requests: each runs off the main thread with the stored access token; a 401
 * answer refreshes the session once through the token refresh and runs the request again with the
 * new token. When the session cannot be refreshed the 401 answer stands.
 */
public final class SessionRequests {
    private SessionRequests() {
    }

    public static <T> Observable<Response<T>> withRefresh(final Func1<String, Observable<Response<T>>> request,
                                                          final Authenticator authenticator,
                                                          final OperationHost refresh) {
        // defer reads the authorization header at subscribe time, so the repeated request carries
        // the token stored by the refresh.
        return Observable.defer(() -> request.call(authenticator.getAuthorizationHeader()))
                .subscribeOn(Schedulers.io())
                .flatMap(response -> response.code() != 401 || refresh == null ? Observable.just(response)
                        : refreshed(refresh).flatMap(refreshed -> refreshed
                        ? Observable.defer(() -> request.call(authenticator.getAuthorizationHeader()))
                        .subscribeOn(Schedulers.io())
                        : Observable.just(response)));
    }

    /** True once new tokens are stored, false when the member has to log in again. */
    private static Observable<Boolean> refreshed(final OperationHost refresh) {
        // Registering the listener is all this does on subscribe. Success emits true, a cancel
        // emits false, and both then complete.
        return Observable.unsafeCreate(subscriber -> refresh.setListener(new OperationHost.Listener() {
            @Override
            public void onError(Throwable ex) {
                subscriber.onError(ex);
            }

            @Override
            public void onSuccess() {
                subscriber.onNext(true);
                subscriber.onCompleted();
            }

            @Override
            public void onCancel() {
                subscriber.onNext(false);
                subscriber.onCompleted();
            }
        }));
    }
}
