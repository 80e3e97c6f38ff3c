/*
 * Keeps geofencing state in a private SharedPreferences file: the enabled flag, the time of the
 * last server check, and the fence groups stored as Gson JSON. shouldCheckUpdate combines
 * connectivity with the day interval from config. Until saveLastCheckTime is called, the stored
 * time stays 0, so a check is reported as due on every call while online.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig
import no.dravanor.loyaltyapp.components.geofencing.api.rro.GeofencingGroupRRO
import java.util.concurrent.TimeUnit

class GeofenceCache(private val config: GeofencingConfig, private val context: Context) {
    /**
     * A named TypeToken subclass keeps the ArrayList<GeofencingGroupRRO> generic type available at
     * runtime, so Gson builds typed elements.
     */
    class FenceListTypeToken : TypeToken<ArrayList<GeofencingGroupRRO>>()

    private val prefsName = "no.dravanor.loyaltyapp.components.geofences.check_update"

    private val lastCheckKey = "last_check_timestamp"
    private val fencesKey = "cached_fences"
    private val enabledKey = "is_enabled"

    private fun getPrefs(): SharedPreferences {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    private fun isNetworkConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    private fun isCheckDue(lastCheck: Long): Boolean {
        // The comparison is strict. For example, with a 7-day interval and a last check at T, a
        // check becomes due only once now is greater than T + 604,800,000 ms.
        return System.currentTimeMillis() > lastCheck +
                TimeUnit.DAYS.toMillis(config.geofencesCheckTimeIntervalDays.toLong())
    }

    fun shouldCheckUpdate(): Boolean {
        if (!isNetworkConnected()) {
            return false
        }

        val lastCheck = getPrefs().getLong(lastCheckKey, 0L)

        // 0L is the default for a key that was never written, meaning no check has been done yet,
        // so one is due immediately.
        return lastCheck == 0L || isCheckDue(lastCheck)

    }

    fun isEnabled(): Boolean {
        return getPrefs().getBoolean(enabledKey, false)
    }

    fun setEnabled(enabled: Boolean) {
        getPrefs().edit().putBoolean(enabledKey, enabled).apply()
    }

    fun saveLastCheckTime() {
        getPrefs().edit().putLong(lastCheckKey, System.currentTimeMillis()).apply()
    }

    fun loadFences(): List<GeofencingGroupRRO> {
        // Returns an empty list when no fences were ever saved.
        val jsonFences = getPrefs().getString(fencesKey, null) ?: return emptyList()
        val listType = FenceListTypeToken().type
        return Gson().fromJson(jsonFences, listType)
    }

    fun saveFences(fences: List<GeofencingGroupRRO>?) {
        // Null and empty input are both stored as an empty JSON array, so loadFences returns an
        // empty list either way.
        if (fences.isNullOrEmpty()) {
            getPrefs().edit().putString(fencesKey, Gson().toJson(emptyList<GeofencingGroupRRO>())).apply()
            return
        }

        getPrefs().edit().putString(fencesKey, Gson().toJson(fences)).apply()
    }
}
