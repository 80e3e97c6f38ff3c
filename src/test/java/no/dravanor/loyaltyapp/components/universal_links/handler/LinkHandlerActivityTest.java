/*
 * Checks how LinkHandlerActivity routes https links on the test site under Robolectric. The
 * handler must be this app's resolver for site links, each known path must open its screen, and a
 * short s/ link must be expanded to its full URL. Unknown paths and other sites go to a browser as
 * implicit ACTION_VIEW intents and are tracked as universal_link:click events. When nothing can
 * open the link, or the link is a mailto link, a linkInvalid toast is shown. follow runs one link
 * through a freshly built handler, requires it to finish, and returns the intent it started.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zenronix.loyaltyapp.app.HomeWebActivity;
import com.zenronix.loyaltyapp.app.NewsActivity;
import com.zenronix.loyaltyapp.app.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.deeplink.ResourceIds;
import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.Event;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivity;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;
import no.dravanor.loyaltyapp.components.web.game.view.GameChooseActivity;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Tracking;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class LinkHandlerActivityTest {
    /**
     * Every test link is SITE plus a path, so the paths below have no leading slash.
     */
    private static final String SITE = "https://shopping-centre.example/";

    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachKindOfPathOpensItsScreen() {
        // setPackage limits resolution to this app, so the first resolved activity must be the
        // link handler.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "shopping-centre/shops/12")).setPackage(app.getPackageName());
        assertEquals(LinkHandlerActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name);

        assertOpens("shopping-centre/", HomeWebActivity.class);
        assertOpens("shopping-centre/shops/12", ShopCollectionActivity.class);
        assertOpens("shopping-centre/promocje", OffersActivity.class);
        assertOpens("shopping-centre/news/5", NewsActivity.class);
        assertOpens("shopping-centre/godziny-otwarcia", OpeningHoursActivity.class);
        assertOpens("shopping-centre/member-card", MemberCardQrCodeActivity.class);
        assertOpens("shopping-centre/profil", ProfileActivity.class);
        assertOpens("shopping-centre/website", WebActivity.class);
        assertOpens("shopping-centre/gry", GameChooseActivity.class);
        // s/shops12 is a short link; the started intent must carry the expanded full URL as its
        // data.
        Intent expanded = assertOpens("s/shops12", ShopCollectionActivity.class);
        assertEquals(SITE + "shopping-centre/shops/12", expanded.getDataString());
    }

    @Test
    public void unplacedLinksGoToTheBrowserAndInvalidOnesShowTheError() {
        Sessions.logIn(app);
        // A different first segment, an unknown path under shopping-centre and an unknown short
        // code must each open a browser view, with the link unchanged and no component set.
        for (String path : new String[]{"other/shops", "shopping-centre/parking", "s/unknown"}) {
            Intent browser = follow(Uri.parse(SITE + path));
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertNull(browser.getComponent());
            assertEquals(SITE + path, browser.getDataString());
        }
        // Each of the three browser hand-offs, made while logged in, must queue one
        // universal_link:click event.
        Screens.idleUntil(() -> clicks() == 3, 10000);

        // No app on the device opens the link: the error is shown and links still reach the handler.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) was set just before, so the browser start for this link fails, and
        // the handler must still finish.
        Activity unopenable = Robolectric.buildActivity(LinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "other/shops"))).setup().get();
        Screens.idleUntil(unopenable::isFinishing, 10000);
        assertEquals(app.getString(ResourceIds.linkInvalid), ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(unopenable.getComponentName()));

        // A mailto link is rejected synchronously: the toast shows, the handler finishes, and no
        // activity is started, so no wait is needed.
        Activity invalid = Robolectric.buildActivity(LinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:info@shopping-centre.example"))).setup().get();
        assertEquals(app.getString(ResourceIds.linkInvalid), ShadowToast.getTextOfLatestToast());
        assertTrue(invalid.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private Intent assertOpens(String path, Class<? extends Activity> screen) {
        Intent started = follow(Uri.parse(SITE + path));
        // The path is the assertion message, so a failure names the link that was routed wrongly.
        assertEquals(path, screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Sends the link to the handler as the system does and returns what the handler starts. */
    private Intent follow(Uri link) {
        // Waits for any started activity, then requires that the handler has finished.
        // getNextStartedActivity removes the intent from the queue, so the next call to follow
        // sees only its own.
        Activity handler = Robolectric.buildActivity(LinkHandlerActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        assertTrue(handler.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    private int clicks() {
        List<Event> events = Tracking.queued();
        // Counts every queued universal_link:click event, so duplicate events raise the count.
        int clicks = 0;
        for (Event event : events) {
            if (event.getEventType().equals("universal_link:click")) {
                clicks++;
            }
        }
        return clicks;
    }
}
