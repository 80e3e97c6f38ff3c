/*
 * Small helpers for the geofencing component. The time functions read the hour, minute, weekday or
 * calendar day of an epoch-millisecond instant through Calendar.getInstance(), so every result
 * depends on the device's default time zone. The remaining helpers show a short toast, test
 * location permissions and check that both location providers are on.
 */
@file:JvmName("GeofencingUtils")

package no.dravanor.loyaltyapp.components.geofencing.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.util.Calendar

/**
 * Returns the 24-hour hour in the default zone, 0 to 23. An instant at 14:05 local time gives 14.
 */
internal fun getHourOfDay(currentTimeInMillis: Long): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = currentTimeInMillis
    return calendar.get(Calendar.HOUR_OF_DAY)
}

internal fun getMinuteOfHour(currentTimeInMillis: Long): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = currentTimeInMillis
    return calendar.get(Calendar.MINUTE)
}

/**
 * Returns a fixed three-letter English abbreviation whatever the device locale; Calendar.SUNDAY,
 * for example, maps to "Sun".
 */
internal fun getDayName(currentTimeInMillis: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = currentTimeInMillis
    return when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> "Mon"
        Calendar.TUESDAY -> "Tue"
        Calendar.WEDNESDAY -> "Wed"
        Calendar.THURSDAY -> "Thu"
        Calendar.FRIDAY -> "Fri"
        Calendar.SATURDAY -> "Sat"
        Calendar.SUNDAY -> "Sun"
        else -> throw NoSuchFieldError("CALENDAR DIDN'T BEHAVE TOO GOOD TODAY")
    }
}

internal fun Context.showToast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
/**
 * Compares year, month and day of month in the default zone. Instants at 23:30 and at 00:30 the
 * next day are one hour apart yet return false.
 */
internal fun isSameDay(first: Long, second: Long): Boolean {
    val secondCalendar = Calendar.getInstance().apply {
        timeInMillis = second
    }
    val firstCalendar = Calendar.getInstance().apply {
        timeInMillis = first
    }

    return firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR) &&
        firstCalendar.get(Calendar.MONTH) == secondCalendar.get(Calendar.MONTH) &&
        firstCalendar.get(Calendar.DAY_OF_MONTH) == secondCalendar.get(Calendar.DAY_OF_MONTH)
}

private fun Context.hasCoarseLocationPermission() = ContextCompat.checkSelfPermission(this,
    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

private fun Context.hasFineLocationPermission() = ContextCompat.checkSelfPermission(this,
    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

/**
 * Either a fine or a coarse location grant is enough.
 */
internal fun Context.hasLocationPermission() = hasFineLocationPermission() || hasCoarseLocationPermission()

internal val Context.isLocationEnabled: Boolean
    get() {
        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Both GPS and network providers must be on. The infix `and` does not short-circuit, so
        // both providers are always queried.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) and
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
