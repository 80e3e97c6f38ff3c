/*
 * Keeps the member's latest profile in memory and refreshes it on request. reload() waits for two
 * reads, the member (through SessionRequests.withRefresh with the authenticator and refresh host)
 * and the member schema. On the main thread it then builds a Profile, copies the "interests"
 * values into IdentityPreferences and tells the listener. A 401 on the member read becomes
 * onSessionEnded and any other failure becomes onProfileFailed. updateValues later writes saved
 * values into that same Profile's map, and stringList turns loosely typed list values into strings
 * for this class and for the fields form.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileFormSchemaInteractor.ProfileResult;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.SessionRequests;

import retrofit2.HttpException;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The logged-in member's profile as last read from the server: the member schema and the profile's
 * values. reload() reads both again and tells the listener (the profile screen) the outcome; the
 * member's interests are handed on to the interests' store on the way.
 */
public class ProfileStore {
    /**
     * Key of the profile property holding the member's selected interests; its list is copied into
     * IdentityPreferences on every successful reload.
     */
    public static final String INTERESTS = "interests";

    /**
     * Callbacks arrive on the Android main thread, because reload observes its result there.
     */
    public interface Listener {
        void onProfileLoaded(Profile profile);

        void onProfileFailed(Throwable error);

        /** The server no longer accepts the session. */
        void onSessionEnded();
    }

    /** One read of the profile. */
    public static final class Profile {
        public final MemberSchemaRRO schema;
        /**
         * A LinkedHashMap of its own made in reload, so updateValues can add to it and the
         * server's property order is kept; anyone holding this Profile sees those later additions.
         */
        public final Map<String, Object> values;

        public Profile(MemberSchemaRRO schema, Map<String, Object> values) {
            this.schema = schema;
            this.values = values;
        }
    }

    private final IdentityApi api;
    private final Authenticator authenticator;
    private final OperationHost refresh;
    private final IdentityPreferences preferences;
    /**
     * Stays null until the first successful reload; a failed reload keeps the previous profile.
     */
    private Profile profile;
    private Listener listener;
    /**
     * The subscription of the read in flight, so reload can tell whether one is already running.
     */
    private Subscription loading;

    public ProfileStore(IdentityApi api, Authenticator authenticator, OperationHost refresh,
                        IdentityPreferences preferences) {
        this.api = api;
        this.authenticator = authenticator;
        this.refresh = refresh;
        this.preferences = preferences;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The last profile read, or null before the first. */
    public Profile getProfile() {
        return profile;
    }

    public void reload() {
        // While a read is still running, a second call does nothing and its caller hears the
        // outcome through the first read's callbacks; once that subscription has ended, a new read
        // starts.
        if (loading != null && !loading.isUnsubscribed()) {
            return;
        }
        // zip emits only when both reads have answered. The member read runs through
        // SessionRequests.withRefresh so the session can be renewed first, and the schema read
        // runs on the io scheduler. The combiner receives the member first, but ProfileResult
        // takes the schema first.
        loading = Observable.zip(
                SessionRequests.withRefresh(api::getUser, authenticator, refresh),
                api.getMemberSchema().subscribeOn(Schedulers.io()),
                (userResponse, schemaResponse) -> new ProfileResult(schemaResponse, userResponse))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Both answers must be successful and carry a body; anything less falls
                    // through to the session or failure branches.
                    if (result.schemaResponse.isSuccessful() && result.userResponse.isSuccessful()
                            && result.schemaResponse.body() != null && result.userResponse.body() != null) {
                        // A member without a profile object gives an empty map rather than null,
                        // so later lookups and putAll are safe to call.
                        Map<String, Object> values = new LinkedHashMap<>(result.userResponse.body().getProfile() != null
                                ? result.userResponse.body().getProfile().getProperties() : new LinkedHashMap<String, Object>());
                        profile = new Profile(result.schemaResponse.body(), values);
                        // For example, an "interests" list of [3.0, 7.0] is stored as ["3", "7"];
                        // the preferences are then told to refresh the interests on offer.
                        preferences.setSelectedApiNames(stringList(values.get(INTERESTS)));
                        preferences.refreshAvailable();
                        if (listener != null) {
                            listener.onProfileLoaded(profile);
                        }
                    } else if (result.userResponse.code() == 401) {
                        if (listener != null) {
                            listener.onSessionEnded();
                        }
                    } else if (listener != null) {
                        // Wraps the member response when that one failed, otherwise the schema
                        // response; if both succeeded but a body was null, the schema response is
                        // wrapped.
                        listener.onProfileFailed(new HttpException(result.userResponse.isSuccessful()
                                ? result.schemaResponse : result.userResponse));
                    }
                }, error -> {
                    // Errors thrown by either read, such as network or parsing failures, arrive
                    // here instead of in the success branch.
                    if (listener != null) {
                        listener.onProfileFailed(error);
                    }
                });
    }

    /** Takes over values the server stored, so the next read of the profile shows them. */
    public void updateValues(Map<String, Object> saved) {
        // Before the first successful load there is no map to write into, so saved values are
        // dropped.
        if (profile != null) {
            profile.values.putAll(saved);
        }
    }

    /**
     * Anything that is not a List, null included, gives an empty list. Null items are skipped and
     * whole numbers lose their fraction, so [2.0, 2.5, "A"] becomes ["2", "2.5", "A"].
     */
    public static List<String> stringList(Object value) {
        List<String> list = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item instanceof Number && ((Number) item).doubleValue() == Math.rint(((Number) item).doubleValue())) {
                    list.add(String.valueOf(((Number) item).longValue()));
                } else if (item != null) {
                    list.add(String.valueOf(item));
                }
            }
        }
        return list;
    }
}
