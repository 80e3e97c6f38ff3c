package no.dravanor.loyaltyapp.components.identity.interests;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The interests as the device knows them (shared preferences "identity_interests"): the ones a
 * member can choose from, as last loaded from the server, and the member's chosen ones, as last
 * read from the profile or saved. The screens read them at once; a refresh of the available ones
 * is announced with an AvailableInterestsEvent.
 */
public class IdentityPreferences {
    private static final String PREFERENCES = "identity_interests";
    private static final String AVAILABLE = "available";
    private static final String SELECTED = "selected";

    private final SharedPreferences preferences;
    private final IdentityApi api;
    private final EventBus eventBus;
    private final Gson gson = new Gson();

    public IdentityPreferences(Context context, IdentityApi api, EventBus eventBus) {
        // The application context keeps these preferences from holding on to an Activity.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.api = api;
        this.eventBus = eventBus;
    }

    public List<Interest> getAvailableInterests() {
        // A missing key reads as "[]", an empty list. A stored "null" parses to null, hence the
        // check below.
        List<Interest> interests = gson.fromJson(preferences.getString(AVAILABLE, "[]"),
                new TypeToken<List<Interest>>() { }.getType());
        return interests != null ? interests : new ArrayList<Interest>();
    }

    /**
     * The chosen interests, with their display names from the available ones (an interest no
     * longer offered keeps its API name).
     */
    public List<Interest> getSelectedInterests() {
        List<String> names = gson.fromJson(preferences.getString(SELECTED, "[]"),
                new TypeToken<List<String>>() { }.getType());
        // Read once per call, not once per name.
        List<Interest> available = getAvailableInterests();
        List<Interest> selected = new ArrayList<>();
        // Order and duplicates of the stored names are kept, one entry per name.
        for (String name : names != null ? names : new ArrayList<String>()) {
            // Used when no available interest has this API name: the API name then serves as the
            // display name too.
            Interest match = new Interest(name, name);
            // No break, so with duplicate API names on offer the last one wins.
            for (Interest interest : available) {
                if (interest.getApiName().equals(name)) {
                    match = interest;
                }
            }
            selected.add(match);
        }
        return selected;
    }

    /** Remembers the member's chosen interests by their API names. */
    public void setSelectedApiNames(List<String> apiNames) {
        // A null list is stored as "[]". apply() changes the in-memory values at once and writes
        // to disk in the background.
        preferences.edit().putString(SELECTED, gson.toJson(apiNames != null ? apiNames : new ArrayList<String>()))
                .apply();
    }

    /** Loads the interests on offer; the stored ones stay when the server cannot be reached. */
    public void refreshAvailable() {
        // The call runs on the io scheduler. The store and the event happen on the main thread, so
        // the event is posted from there.
        api.getInterests()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An unsuccessful answer, an empty body or a body without items keeps the
                    // stored list and posts no event.
                    if (response.isSuccessful() && response.body() != null && response.body().getItems() != null) {
                        List<Interest> interests = response.body().getItems();
                        preferences.edit().putString(AVAILABLE, gson.toJson(interests)).apply();
                        eventBus.post(new AvailableInterestsEvent(interests));
                    }
                }, error -> Timber.d("Interests not refreshed: %s", error.getMessage()));
    }

    /** The member's interests were saved; carries them. */
    public static class SelectedInterestsChangedEvent {
        public final List<Interest> interests;

        public SelectedInterestsChangedEvent(List<Interest> interests) {
            this.interests = interests;
        }
    }

    /** A new list of interests on offer arrived. */
    public static class AvailableInterestsEvent {
        public final List<Interest> interests;

        public AvailableInterestsEvent(List<Interest> interests) {
            this.interests = interests;
        }
    }
}
