/*
 * Tests GeofencingTransitionActionResolver with groups built from JSON by Gson. Each group has a
 * campaign window as startDate and endDate in epoch seconds and run times keyed by an English
 * short weekday name. resolve returns a TransitionResult whose action is NOTIFY or IGNORE and
 * whose error names the reason; ignored() asserts IGNORE and returns that reason. The limits are
 * checked against the notifications recorded in the SharedPrefsNotificationStore given to the
 * resolver, so the test records one for group "a" before it checks them.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.android.gms.location.Geofence;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import no.dravanor.loyaltyapp.components.geofencing.api.rro.GeofencingGroupRRO;
import no.dravanor.loyaltyapp.components.geofencing.api.rro.RunTimeRRO;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.Notification;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.SharedPrefsNotificationStore;
import testsupport.AppRule;

@RunWith(RobolectricTestRunner.class)
public class GeofencingTransitionActionResolverTest {
    @Rule
    public final AppRule backend = new AppRule();

    /**
     * Seconds in a day, because now and the group dates are in seconds; tomorrow converts back to
     * milliseconds with * 1000.
     */
    private static final long DAY = 86400;

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPrefsNotificationStore store = new SharedPrefsNotificationStore(app);
    private final GeofencingTransitionActionResolver resolver = new GeofencingTransitionActionResolver(store);
    private final long now = System.currentTimeMillis() / 1000;
    /**
     * "EEE" in Locale.ENGLISH gives short day names such as "Mon", the form used in runTimes.
     * Tomorrow's name gives a run time that today never matches.
     */
    private final String today = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new java.util.Date());
    private final String tomorrow = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new java.util.Date((now + DAY) * 1000));

    @Test
    public void onlyADwellWithinTheCampaignWindowAndLimitsNotifies() {
        // A group that is valid now: its campaign runs from a day ago to a day ahead, its run time
        // covers all of today from 00:00 to 23:59, and it has a daily limit of 1.
        GeofencingGroupRRO open = group("a", now - DAY, now + DAY, today, "\"msgDailyLimit\": 1");
        // An ENTER transition is refused with its own error, even for a group that would notify on
        // DWELL.
        assertEquals("INVALID_TRANSITION_TYPE", resolver.resolve(open, Geofence.GEOFENCE_TRANSITION_ENTER, "pl").getError());
        TransitionResult notify = resolver.resolve(open, Geofence.GEOFENCE_TRANSITION_DWELL, "pl");
        assertEquals(NotificationDecision.NOTIFY, notify.getAction());
        // The title comes from the "pl" entry of messageContentsDict, because "pl" is the language
        // passed to resolve.
        assertEquals("Tytul", notify.getTitle());

        assertEquals("CAMPAIGN_NOT_STARTED", ignored(group("b", now + DAY, now + 2 * DAY, today, "")));
        assertEquals("CAMPAIGN_ENDED", ignored(group("b", now - 2 * DAY, now - DAY, today, "")));
        assertEquals("NOT_IN_SENDING_WINDOW", ignored(group("b", now - DAY, now + DAY, tomorrow, "")));
        // A null group stands for a group the resolver can no longer find, and it is ignored with
        // its own error.
        assertEquals("TRIGGERED_GROUP_NO_LONGER_IN_CACHE", ignored(null));

        // One notification recorded now for id "a" uses up the daily limit of 1. The next two
        // groups reuse id "a", so the same record breaks a 1-hour interval and a total limit of 1.
        store.add(new Notification("a", System.currentTimeMillis()));
        assertEquals("DAILY_LIMIT_EXCEEDED", ignored(open));
        assertEquals("INTERVAL_FAILED", ignored(group("a", now - DAY, now + DAY, today, "\"msgHourInterval\": 1")));
        assertEquals("TOTAL_LIMIT_EXCEEDED", ignored(group("a", now - DAY, now + DAY, today, "\"msgLimit\": 1")));
    }

    @Test
    public void aDayWithSeveralRunTimesSendsWithinAnyOfThem() {
        GeofencingGroupRRO twoSlots = group("c", now - DAY, now + DAY, today, "");
        RunTimeRRO otherHour = new RunTimeRRO();
        otherHour.setDay(today);
        // An hour 12 hours away from now, so this slot never covers the current time; the % 24
        // wraps it, for example 15 + 12 = 27 becomes 3.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24;
        otherHour.setFrom(String.format(Locale.ROOT, "%02d:00", hour));
        otherHour.setTo(String.format(Locale.ROOT, "%02d:59", hour));
        twoSlots.getRunTimes().add(otherHour);
        // One matching run time is enough: the whole-day slot matches even though the added slot
        // does not.
        assertEquals(NotificationDecision.NOTIFY, resolver.resolve(twoSlots, Geofence.GEOFENCE_TRANSITION_DWELL, "pl").getAction());

        // Removing index 0 drops the whole-day slot and leaves only the off-hour slot.
        twoSlots.getRunTimes().remove(0);
        assertEquals("NOT_IN_SENDING_WINDOW", ignored(twoSlots));
    }

    private String ignored(GeofencingGroupRRO group) {
        TransitionResult result = resolver.resolve(group, Geofence.GEOFENCE_TRANSITION_DWELL, "pl");
        assertEquals(NotificationDecision.IGNORE, result.getAction());
        return result.getError();
    }

    /**
     * Builds the JSON by joining strings. limits is a raw JSON fragment placed after endDate, and
     * an empty string adds nothing. id and day are inserted without escaping, so they must not
     * contain quotes.
     */
    private static GeofencingGroupRRO group(String id, long start, long end, String day, String limits) {
        return new Gson().fromJson("{\"identifier\": \"" + id + "\", \"startDate\": " + start + ", \"endDate\": " + end
                + (limits.isEmpty() ? "" : ", " + limits)
                + ", \"deepLinkURLString\": \"https://shopping-centre.example/shopping-centre/offers\""
                + ", \"messageContentsDict\": {\"pl\": {\"title\": \"Tytul\", \"body\": \"Tresc\"}, \"en\": {\"title\": \"Title\", \"body\": \"Body\"}}"
                + ", \"runTimes\": [{\"day\": \"" + day + "\", \"from\": \"00:00\", \"to\": \"23:59\"}]}", GeofencingGroupRRO.class);
    }
}
