package com.zenronix.loyaltyapp.app.oauth;

import android.content.Context;

import java.io.IOException;

import no.dravanor.loyaltyapp.components.identity.api.rro.StatusRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.TokenRRO;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The token refresh the components run when the server answers 401: each setListener refreshes
 * the stored tokens once and reports success (new tokens stored), cancel (no session, or the
 * refresh token is no longer accepted: the member has to log in again) or error (the server could
 * not be asked).
 */
public final class RefreshTokenDelegate implements OperationHost {
    private final RefreshTokenApi api;
    private final Context context;
    private final MsisdnParser msisdnParser;
    private final OAuthHandler oauthHandler;

    public RefreshTokenDelegate(RefreshTokenApi api, Context context, MsisdnParser msisdnParser, OAuthHandler oauthHandler) {
        this.api = api;
        this.context = context;
        this.msisdnParser = msisdnParser;
        this.oauthHandler = oauthHandler;
    }

    /**
     * Each call starts a refresh of its own, so two calls send two requests. Only one listener
     * callback fires per call.
     */
    @Override
    public void setListener(final Listener listener) {
        String refreshToken = oauthHandler.getRefreshToken();
        // Without a refresh token there is no session to renew, so this cancels without a request.
        if (refreshToken == null) {
            listener.onCancel();
            return;
        }
        api.refresh(StatusRRO.forRefreshToken(refreshToken)).enqueue(new Callback<TokenRRO>() {
            @Override
            public void onResponse(Call<TokenRRO> call, Response<TokenRRO> response) {
                // A 2xx with no body stores nothing. It falls through to onError as an
                // HttpException.
                if (response.isSuccessful() && response.body() != null) {
                    oauthHandler.store(response.body());
                    listener.onSuccess();
                } else if (response.code() == 400 || response.code() == 401) {
                    listener.onCancel();
                } else {
                    listener.onError(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<TokenRRO> call, Throwable t) {
                // Every transport failure reaches the listener as an IOException. Other throwables
                // are wrapped in one.
                listener.onError(t instanceof IOException ? t : new IOException(t));
            }
        });
    }
}
