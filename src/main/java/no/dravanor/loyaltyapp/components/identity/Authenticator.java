package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import no.dravanor.loyaltyapp.components.identity.api.rro.MemberRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.TokenRRO;
import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.identity.flow.IdentifierType;
import no.dravanor.loyaltyapp.components.identity.flow.Msisdn;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

/**
 * The member's session as stored on the device (shared preferences "identity_session"): the
 * OAuth tokens and the member they belong to. Every instance reads the same store, so a session
 * stored by the login is seen by the app's session provider and the token refresh.
 */
public class Authenticator {
    /**
     * Renaming any key below leaves values already stored on devices under the old name unread.
     */
    private static final String PREFERENCES = "identity_session";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String EXPIRES_AT = "expires_at";
    private static final String MEMBER_ID = "member_id";
    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String MSISDN = "msisdn";
    private static final String IDENTIFIER_TYPE = "identifier_type";
    private static final String VALID_UNTIL = "valid_until";

    private final SharedPreferences preferences;
    private final MsisdnParser msisdnParser;

    public Authenticator(Context context, MsisdnParser msisdnParser) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.msisdnParser = msisdnParser;
    }

    /**
     * Stores the tokens of a login, sign-up or refresh; the member is replaced only when the
     * answer carries one.
     */
    public void store(TokenRRO tokens) {
        // Expiry is stored as an absolute time: expiresIn 3600 stored at time T gives T +
        // 3,600,000 ms. The 1000L keeps the product in long arithmetic.
        SharedPreferences.Editor editor = preferences.edit()
                .putString(ACCESS_TOKEN, tokens.accessToken)
                .putString(REFRESH_TOKEN, tokens.refreshToken)
                .putLong(EXPIRES_AT, System.currentTimeMillis() + tokens.expiresIn * 1000L);
        MemberRRO member = tokens.member;
        // Without a member, the fields stored earlier stay, so a refresh keeps the logged-in
        // member's details.
        if (member != null) {
            editor.putInt(MEMBER_ID, member.id)
                    .putString(NAME, member.name)
                    .putString(EMAIL, member.email)
                    .putString(MSISDN, member.msisdn)
                    .putString(IDENTIFIER_TYPE, member.identifierType)
                    .putString(VALID_UNTIL, member.validUntil);
        }
        // commit() writes to disk before returning and its result is ignored. The tokens are on
        // disk even if the process dies right after.
        editor.commit();
    }

    /**
     * Keeps the stored member in step with profile changes the server took (name, email, phone
     * number); other properties are not stored on the device.
     */
    public void storeProperties(java.util.Map<?, ?> properties) {
        SharedPreferences.Editor editor = preferences.edit();
        // Only these three keys are copied, and any value is stored as text, e.g. 123 as "123". A
        // null value removes the entry, since putString with null acts as remove.
        for (String key : new String[]{NAME, EMAIL, MSISDN}) {
            if (properties.containsKey(key)) {
                Object value = properties.get(key);
                editor.putString(key, value == null ? null : String.valueOf(value));
            }
        }
        editor.commit();
    }

    public void clear() {
        preferences.edit().clear().commit();
    }

    /**
     * The session, or null when no member is logged in.
     */
    public Session getSession() {
        if (getAccessToken() == null) {
            return null;
        }
        // Values are read once and captured here, so the returned Session does not follow later
        // store() or clear() calls.
        final int memberId = getMemberId();
        final String accessToken = getAccessToken();
        final Msisdn msisdn = getMsisdn();
        return new Session() {
            @Override
            public Msisdn getMsisdn() {
                return msisdn;
            }

            @Override
            public int getMemberId() {
                return memberId;
            }

            @Override
            public String getAccessToken() {
                return accessToken;
            }
        };
    }

    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN, null);
    }

    public String getRefreshToken() {
        return preferences.getString(REFRESH_TOKEN, null);
    }

    public boolean isAccessTokenExpired() {
        // A missing expiry defaults to 0, so a store without one always counts as expired.
        return System.currentTimeMillis() >= preferences.getLong(EXPIRES_AT, 0L);
    }

    /** The access token as the value of an Authorization header. */
    public String getAuthorizationHeader() {
        return "Bearer " + getAccessToken();
    }

    public String getAuthToken() {
        return getAuthorizationHeader();
    }

    public int getMemberId() {
        return preferences.getInt(MEMBER_ID, 0);
    }

    public String getUserId() {
        return String.valueOf(getMemberId());
    }

    public String getUserName() {
        return preferences.getString(NAME, null);
    }

    public String getEmail() {
        return preferences.getString(EMAIL, null);
    }

    /** The member's phone number, or null when the member has none. */
    public Msisdn getMsisdn() {
        String msisdn = preferences.getString(MSISDN, null);
        // An empty string counts as no number, so the parser only ever gets non-empty text.
        return msisdn == null || msisdn.isEmpty() ? null : msisdnParser.parse(msisdn);
    }

    public IdentifierType getIdentifierType() {
        return IdentifierType.Companion.parse(preferences.getString(IDENTIFIER_TYPE, null));
    }

    /** The member card's expiry, or null when unknown. */
    public Date getValidUntil() {
        String validUntil = preferences.getString(VALID_UNTIL, null);
        try {
            // Locale.US keeps parsing independent of the device locale. Unparseable text yields
            // null rather than an exception.
            return validUntil == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(validUntil);
        } catch (ParseException e) {
            return null;
        }
    }
}
