/*
 * Checks the app's deep-link resolver, taken from the running application's deep-link config: web
 * links whose path starts with the site slug or the short slug are accepted, while other paths, a
 * bare root and other schemes are refused.
 */
package app.deeplink.matching;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.zenronix.loyaltyapp.app.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppRule;

@RunWith(RobolectricTestRunner.class)
public class LinkProcessorTest {
    @Rule
    public final AppRule backend = new AppRule();

    @Test
    public void handlesOnlyWebLinksUnderTheSiteSlugOrTheShortSlug() {
        DeepLinkResolver resolver = ((App) RuntimeEnvironment.getApplication()).getDeepLinkConfig().getLinkProcessor();
        assertTrue(resolver.canHandle(Uri.parse("https://shopping-centre.example/shopping-centre/shops/12")));
        // Plain http is accepted too, and under the short slug the rest of the path need not be
        // split by a slash.
        assertTrue(resolver.canHandle(Uri.parse("http://shopping-centre.example/s/shops12")));
        assertFalse(resolver.canHandle(Uri.parse("https://shopping-centre.example/other/shops")));
        assertFalse(resolver.canHandle(Uri.parse("https://shopping-centre.example/")));
        // The right host and path under a custom scheme are still refused.
        assertFalse(resolver.canHandle(Uri.parse("loyalty://shopping-centre.example/shopping-centre/shops")));
        assertFalse(resolver.canHandle(Uri.parse("mailto:info@shopping-centre.example")));
    }
}
