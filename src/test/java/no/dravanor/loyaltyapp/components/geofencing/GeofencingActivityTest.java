package no.dravanor.loyaltyapp.components.geofencing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.widget.Switch;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.navigation.NavigationView;
import com.zenronix.loyaltyapp.app.HomeWebActivity;
import com.zenronix.loyaltyapp.app.LauncherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTransitionsJobIntentService;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.GeofencingOnboardingActivity;
import no.dravanor.loyaltyapp.components.vcs.VersionCheckStore;
import no.dravanor.loyaltyapp.components.welcome.WelcomeActivity;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class GeofencingActivityTest {
    private static final String ENTRANCE = "mosty-main-entrance";
    private static final String WINTER_SALE = "mosty-parking-winter-sale";

    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void toggleRegistersTheFencesNotifiesADwellWithinTheRulesAndTurnsOff() throws Exception {
        // Starting with no fences means awaitFences can only pass if the toggle registered them.
        dropFences();
        Sessions.logIn(app);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        HomeWebActivity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        Menu drawer = ((NavigationView) home.findViewById(com.zenronix.loyaltyapp.galeria_mosty.R.id.navigation_view)).getMenu();
        String title = app.getString(com.zenronix.loyaltyapp.galeria_mosty.R.string.title_geofencing_activity);
        // The drawer item is found by its title and triggered as a tap would, which must start
        // GeofencingActivity.
        for (int i = 0; i < drawer.size(); i++) {
            if (title.contentEquals(drawer.getItem(i).getTitle())) {
                drawer.performIdentifierAction(drawer.getItem(i).getItemId(), 0);
            }
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GeofencingActivity.class.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(GeofencingActivity.class, started).setup().get();
        Switch toggle = screen.findViewById(R.id.geofencing_switch);
        assertFalse(toggle.isChecked());

        // The tap goes to the container, not the switch; the switch stays off until the permission
        // result arrives.
        screen.findViewById(R.id.switch_container).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertFalse(toggle.isChecked());
        // Granted in the shadow before the result is delivered, so any check made while handling
        // it sees the grant.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(toggle.isChecked());
        assertEquals(app.getString(R.string.geofencing_permission_accepted), ShadowToast.getTextOfLatestToast());
        // Fences register asynchronously, so this polls until both are present.
        awaitFences();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        dwell(ENTRANCE);
        assertEquals(1, shadowOf(notifications).size());
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Witamy w Galerii Mosty", shadowOf(shown).getContentTitle());
        // The tap intent must be immutable and must resolve to the link handler activity.
        assertTrue(shown.contentIntent.isImmutable());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity",
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        // After one notification, a second dwell on the same fence and a dwell on the other fence
        // both stay silent under the campaign rules; cancelAll makes any new notification show up
        // in the count.
        notifications.cancelAll();
        dwell(ENTRANCE);
        dwell(WINTER_SALE);
        assertEquals(0, shadowOf(notifications).size());

        screen.findViewById(R.id.switch_container).performClick();
        assertFalse(toggle.isChecked());
        // Switching off must also unregister the fences.
        assertFalse(registered().contains(ENTRANCE));
    }

    @Test
    public void toggleAsksForWhatIsMissingAndStaysOffUntilItIsGiven() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, a granted permission leads to the location settings screen instead of
        // turning the switch on.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<GeofencingActivity> controller = Robolectric.buildActivity(GeofencingActivity.class).setup();
        GeofencingActivity screen = controller.get();
        Switch toggle = screen.findViewById(R.id.geofencing_switch);

        screen.findViewById(R.id.switch_container).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.geofencing_permission_declined), ShadowToast.getTextOfLatestToast());
        assertFalse(toggle.isChecked());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine granted with coarse denied is enough to go on; GPS being off is what sends the user
        // to settings.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertFalse(toggle.isChecked());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Returning from settings with both providers on is what finally turns the switch on.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(toggle.isChecked());
        controller.destroy();
        // Destroying the screen must disconnect its Google API client.
        assertFalse(screen.getGoogleApiClient().isConnected());
    }

    @Test
    public void bootAndLocationComingBackRegisterTheFencesAgainAndLogoutRemovesThem() {
        dropFences();
        Sessions.logIn(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Turned on in an earlier run; the system dropped its fences at the reboot.
        app.getSharedPreferences("no.dravanor.loyaltyapp.components.geofences.check_update", Context.MODE_PRIVATE)
                .edit().putBoolean("is_enabled", true).commit();

        // Boot alone, with is_enabled already true, must register the fences again.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        awaitFences();
        dropFences();
        // The main looper is idled so the provider going off is handled before it comes back;
        // coming back must register the fences again.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        awaitFences();

        ((com.zenronix.loyaltyapp.app.App) app).getIdentityConfig().getPostLogoutOperation().execute();
        assertFalse(registered().contains(ENTRANCE));

        // Watching stopped with location on; location goes off before the next reboot starts it again.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Boot registers the fences even with GPS off; the watch started there must still catch
        // GPS coming back.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        awaitFences();
        dropFences();
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        awaitFences();
    }

    @Test
    public void launcherShowsTheOnboardingOnceThenGoesOn() {
        // The version check marked done and a device with GPS are the conditions under which the
        // launcher shows the onboarding here.
        VersionCheckStore.getInstance().markChecked();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);

        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent onboarding = shadowOf(app).getNextStartedActivity();
        assertEquals(GeofencingOnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(GeofencingOnboardingActivity.class, onboarding).setup().get();
        screen.findViewById(R.id.skip_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(HomeWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second launch skips the onboarding: it is shown once only.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startingTheOnboardingWithLocationOnAsksForThePermissionThenTurnsGeofencingOn() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The second intent is the screen opened once the onboarding is done.
        Intent onboarding = GeofencingOnboardingActivity.Companion.createIntent(app, new Intent(app, HomeWebActivity.class));
        ActivityController<GeofencingOnboardingActivity> controller = Robolectric.buildActivity(GeofencingOnboardingActivity.class, onboarding).setup();
        GeofencingOnboardingActivity screen = controller.get();
        assertFalse(Geofencing.Companion.isGeofencingEnabled());

        screen.findViewById(R.id.start_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertFalse(screen.isFinishing());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine granted with coarse denied is enough to turn geofencing on, finish and move on.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.geofencing_permission_accepted), ShadowToast.getTextOfLatestToast());
        assertTrue(Geofencing.Companion.isGeofencingEnabled());
        assertTrue(screen.isFinishing());
        assertEquals(HomeWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        assertFalse(screen.getGoogleApiClient().isConnected());
    }

    /** Fires a dwell transition of the registered fence and runs the work its receiver enqueued. */
    private void dwell(String fence) throws Exception {
        // Asserted true, so a dwell on a fence that is not registered fails here.
        assertTrue(GeofencingClient.fireTransition(fence, Geofence.GEOFENCE_TRANSITION_DWELL));
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The receiver must have enqueued work under job id 738.
        assertNotNull(jobs.getPendingJob(738));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The latest broadcast carries the transition; it is handled directly and the job
        // cancelled, so the next dwell starts from an empty scheduler and the 738 check means
        // something.
        Intent event = broadcasts.get(broadcasts.size() - 1);
        GeofenceTransitionsJobIntentService service = Robolectric.buildService(GeofenceTransitionsJobIntentService.class).create().get();
        service.getGeofencingTransitionHandler().handleEvent(GeofencingEvent.fromIntent(event));
        jobs.cancelAll();
    }

    private static void awaitFences() {
        Screens.idleUntil(() -> {
            // Each poll moves the main looper clock on by 2 seconds so delayed registration work
            // can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return registered().contains(ENTRANCE) && registered().contains(WINTER_SALE);
        }, 10000);
    }

    /** Takes the app's fences off the (stand-in) Play services, as a reboot does. */
    private void dropFences() {
        Intent transitions = new Intent(app, no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTransitionsReceiver.class);
        // Removal matches the PendingIntent used at registration, so the request code and receiver
        // must be the same as there.
        LocationServices.getGeofencingClient(app).removeGeofences(
                PendingIntent.getBroadcast(app, 555, transitions, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        assertFalse(registered().contains(ENTRANCE));
    }

    /**
     * Request ids of the fences registered right now, in a new list on every call.
     */
    private static List<String> registered() {
        List<String> ids = new ArrayList<>();
        for (Geofence fence : GeofencingClient.getRegisteredGeofences()) {
            ids.add(fence.getRequestId());
        }
        return ids;
    }
}
