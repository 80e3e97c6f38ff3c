/*
 * Exercises the push component under Robolectric: token registration on login, showing delivered
 * messages as notifications, routing a tapped notification, and cleanup on logout. Messages enter
 * through FirebaseMessaging.deliver, and the started MESSAGING_EVENT service intent is replayed
 * into NotificationService. Token uploads are checked in member 1001 of the AppRule backend's
 * data, and tracker events through Tracking.queued. The guest test calls NotificationService
 * directly, then covers PushHandlingActivity for links outside the site, for a missing link, and
 * for the case where no app can open the link.
 */
package no.dravanor.loyaltyapp.components.pusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenronix.loyaltyapp.app.App;
import com.zenronix.loyaltyapp.app.LauncherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.Event;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Tracking;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class PusherTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginRegistersTheTokenAndATappedMessageOpensItsScreen() {
        Sessions.logIn(app);
        // Registration runs in the background after login, so the test waits for a push_tokens
        // request before reading the member's stored tokens.
        Screens.idleUntil(() -> !backend.server().received("push_tokens").isEmpty(), 10000);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        JsonArray devices = member(1001).getAsJsonArray("push_tokens");
        // The token the app uploaded must be the current Firebase token, stored as the first entry
        // of member 1001's push_tokens.
        assertEquals(token, devices.get(0).getAsJsonObject().get("token").getAsString());
        // A queued register tracker event is required as well, with its own wait.
        Screens.idleUntil(() -> queued("register"), 10000);

        deliver("m-1", "Weekend", "https://shopping-centre.example/shopping-centre/offers");
        deliver("m-2", "News", "https://shopping-centre.example/shopping-centre/news/5");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The two messages carry different ids and both must be shown; their order in the shadow
        // manager's list is not relied on, so the Weekend one is picked by title.
        Screens.idleUntil(() -> shadowOf(manager).getAllNotifications().size() == 2, 10000);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        if (!"Weekend".equals(shadowOf(shown).getContentTitle().toString())) {
            shown = shadowOf(manager).getAllNotifications().get(1);
        }
        assertEquals("Weekend", shadowOf(shown).getContentTitle().toString());

        // getSavedIntent unwraps the notification's PendingIntent to the Intent a tap would send,
        // which is then fed to PushHandlingActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(PushHandlingActivity.class, tap).setup();
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        // The offers link resolves to OffersActivity, and the tap must also queue a
        // notification:open event.
        assertEquals(OffersActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Screens.idleUntil(() -> queued("notification:open"), 10000);
    }

    @Test
    public void logoutDeletesTheTokenWipesThePrefsAndTracksUnregister() {
        Sessions.logIn(app);
        Screens.idleUntil(() -> !backend.server().received("push_tokens").isEmpty(), 10000);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // Calling onNewToken directly stands for a token rotation; the service must upload it as a
        // second push_tokens request, and it must replace the token at index 0.
        service.onNewToken("local:renewed");
        Screens.idleUntil(() -> backend.server().received("push_tokens").size() == 2, 10000);
        assertEquals("local:renewed", member(1001).getAsJsonArray("push_tokens").get(0).getAsJsonObject().get("token").getAsString());
        String token = FirebaseMessaging.getInstance().getToken().getResult();

        ((App) app).getIdentityConfig().getPostLogoutOperation().execute();
        Screens.idleUntil(() -> queued("unregister"), 10000);
        Screens.idleUntil(() -> app.getSharedPreferences("no.dravanor.loyaltyapp.components.pusher", Context.MODE_PRIVATE)
                .getAll().isEmpty(), 10000);
        assertNotEquals(token, FirebaseMessaging.getInstance().getToken().getResult());
    }

    @Test
    public void guestsGetNoNotificationAndLinksOutsideTheAppOpenTheBrowserOverTheLauncher() {
        // A body-only payload with no title, id or link, delivered while nobody is logged in; no
        // notification may be posted.
        Bundle message = new Bundle();
        message.putString("gcm.notification.body", "New offers");
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // The uri extra points outside the test site, so the launcher and an implicit ACTION_VIEW
        // for the link are both expected; their order is not relied on, so every started intent is
        // drained into a set.
        Intent outside = new Intent(app, PushHandlingActivity.class).putExtra("uri", "https://other.example/page");
        Robolectric.buildActivity(PushHandlingActivity.class, outside).setup();
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        List<String> started = new ArrayList<>();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            // Explicit intents are recorded by class name and implicit ones by action and data,
            // which matches the two forms in the expected set.
            started.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString());
        }
        assertEquals(new HashSet<>(Arrays.asList(LauncherActivity.class.getName(), Intent.ACTION_VIEW + " https://other.example/page")),
                new HashSet<>(started));

        // With no uri extra at all, only the launcher is started.
        Robolectric.buildActivity(PushHandlingActivity.class, new Intent(app, PushHandlingActivity.class)).setup();
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // No app on the device opens the link: the launcher is shown and the app's link handler stays on.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes Robolectric throw on startActivity for intents nothing
        // resolves, so the browser start fails and the handler is expected to finish.
        Activity unopenable = Robolectric.buildActivity(PushHandlingActivity.class, outside).setup().get();
        Screens.idleUntil(unopenable::isFinishing, 10000);
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(
                new ComponentName(app, "no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity")));
    }

    /** Hands a push message to the app's messaging service, as Firebase does. */
    private void deliver(String id, String title, String link) {
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", title);
        message.putString("gcm.notification.body", "New offers");
        message.putString("message_id", id);
        message.putString("uri", link);
        FirebaseMessaging.deliver(app, new RemoteMessage(message));
        // deliver only queues service starts; the loop skips other started services until it
        // reaches the MESSAGING_EVENT intent.
        Intent delivery = shadowOf(app).getNextStartedService();
        while (!"com.google.firebase.MESSAGING_EVENT".equals(delivery.getAction())) {
            delivery = shadowOf(app).getNextStartedService();
        }
        // startCommand hands that intent to a real NotificationService, as the system would after
        // a delivery.
        Robolectric.buildService(NotificationService.class, delivery).create().startCommand(0, 1);
    }

    private com.google.gson.JsonObject member(long id) {
        // A linear scan of the backend's members by numeric id; an unknown id fails the test with
        // an AssertionError.
        for (JsonElement member : backend.server().data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("id").getAsLong() == id) {
                return member.getAsJsonObject();
            }
        }
        throw new AssertionError("no member " + id);
    }

    /** Whether the event tracker has queued an event of that name. */
    private boolean queued(String name) {
        List<Event> events = Tracking.queued();
        // Returns on the first event whose type matches, so duplicate events of the same name
        // count the same as one.
        for (Event event : events) {
            if (event.getEventType().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
