/*
 * Checks that UidStore keeps its distinct id in the SharedPreferences it is given. A second store
 * on the same preferences returns the first id, and after resetUid a new id is returned and is
 * also read by a store created later.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppRule;

@RunWith(RobolectricTestRunner.class)
public class UidStoreTest {
    @Rule
    public final AppRule backend = new AppRule();

    @Test
    public void distinctIdSurvivesRestartUntilReset() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("dmp", Context.MODE_PRIVATE);
        String first = new UidStore(prefs).getUid();

        UidStore restarted = new UidStore(prefs);
        assertEquals(first, restarted.getUid());

        restarted.resetUid();
        assertNotEquals(first, restarted.getUid());
        // A brand-new store reads the reset id, which shows resetUid writes the new value to the
        // preferences and does not only keep it in the instance.
        assertEquals(restarted.getUid(), new UidStore(prefs).getUid());
    }
}
