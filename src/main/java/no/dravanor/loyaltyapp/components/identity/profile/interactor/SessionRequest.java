/*
 * Runs one authorized call and routes its answer to an Outcome. run checks for a stored token,
 * makes the call on the io scheduler and delivers the answer on the main thread. refresh sets a
 * listener on the token refresh whose success runs the call again with refreshing turned off.
 * Because of that flag, a second 401 ends the session instead of starting another refresh.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;

import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A call made with the member's access token: answered on the main thread; a 401 refreshes the
 * token once through the token refresh and repeats the call, and a refresh that is refused ends
 * the session.
 */
final class SessionRequest<T> {
    /**
     * Receives how the call ended: an answer other than 401, an ended session, or a failure thrown
     * by the call or by the refresh.
     */
    interface Outcome<T> {
        void onResponse(Response<T> response);

        void onLogout();

        void onError(Throwable error);
    }

    private final Authenticator authenticator;
    private final OperationHost refreshTokenDelegate;
    private final Func1<String, Observable<Response<T>>> call;

    SessionRequest(Authenticator authenticator, OperationHost refreshTokenDelegate,
                   Func1<String, Observable<Response<T>>> call) {
        this.authenticator = authenticator;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.call = call;
    }

    void run(Outcome<T> outcome) {
        run(outcome, true);
    }

    private void run(Outcome<T> outcome, boolean refreshOnUnauthorized) {
        // Without a stored token there is nothing to send, so the session counts as ended and the
        // call is not made.
        if (authenticator.getAccessToken() == null) {
            outcome.onLogout();
            return;
        }
        call.call(authenticator.getAuthorizationHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Example: a first 401 with the flag true waits for the refresh. The repeated
                    // call runs with false, so a second 401 leads to onLogout.
                    if (response.code() == 401 && refreshOnUnauthorized) {
                        refresh(outcome);
                    } else if (response.code() == 401) {
                        outcome.onLogout();
                    } else {
                        outcome.onResponse(response);
                    }
                }, outcome::onError);
    }

    private void refresh(Outcome<T> outcome) {
        refreshTokenDelegate.setListener(new OperationHost.Listener() {
            @Override
            public void onError(Throwable ex) {
                // Posting to the main thread keeps this outcome on the same thread as the answers
                // that run delivers.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> outcome.onError(ex));
            }

            @Override
            public void onSuccess() {
                // The repeated run needs no rescheduling, because it observes its own answer on
                // the main thread.
                run(outcome, false);
            }

            @Override
            public void onCancel() {
                // A refresh that is cancelled counts as an ended session, delivered on the main
                // thread.
                AndroidSchedulers.mainThread().createWorker().schedule(outcome::onLogout);
            }
        });
    }
}
