/*
 * Keeps the fired-notification history as one Gson JSON string in private shared preferences. add
 * is a read-modify-write: it loads the full history, appends to its list, then serialises and
 * stores everything again.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class SharedPrefsNotificationStore implements NotificationStore {
    private final Context context;
    private final String prefsName;
    private final String cacheKey;

    public SharedPrefsNotificationStore(Context context) {
        this.context = context;
        prefsName = "no.dravanor.loyaltyapp.components.geofences.notification";
        cacheKey = "cached_notifications";
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @Override
    public FiredNotifications load() {
        String json = getPrefs().getString(cacheKey, null);
        // With nothing stored yet, an empty history is returned, so the first add starts from an
        // empty list.
        if (json == null) {
            return new FiredNotifications();
        }

        return new Gson().fromJson(json, FiredNotifications.class);
    }

    @Override
    public void add(Notification notification) {
        FiredNotifications cachedNotifications = load();
        cachedNotifications.getNotifications().add(notification);

        String json = new Gson().toJson(cachedNotifications);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later load in the same process sees the entry.
        getPrefs().edit()
                .putString(cacheKey, json)
                .apply();
    }
}
