package com.zenronix.loyaltyapp.app.oauth;

import android.content.Context;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

/**
 * The app's handle on the member's OAuth tokens (the identity session stored on the device): the
 * access token for requests, the refresh token for the refresh delegate.
 */
public class OAuthHandler extends Authenticator {
    public OAuthHandler(Context context) {
        // Each handler gets its own MsisdnParser; none is passed in.
        super(context, new MsisdnParser());
    }
}
