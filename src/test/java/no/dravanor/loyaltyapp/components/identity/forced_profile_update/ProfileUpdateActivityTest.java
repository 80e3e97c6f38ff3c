/*
 * A single test of the forced profile update flow. With first_name removed from the logged-in
 * member's properties, the screen asks only for that field, refuses an empty value, and saves the
 * entered value to the server's member data. It then shows the interests step; skipping that step
 * finishes with RESULT_OK and leaves interests at the value checked at the end. member() finds the
 * fixture member by Sessions.EMAIL, and the test reads results back from that member's properties
 * object.
 */
package no.dravanor.loyaltyapp.components.identity.forced_profile_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import no.dravanor.loyaltyapp.components.identity.R;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class ProfileUpdateActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void missingRequiredDetailIsAskedForSavedThenTheInterestsAreSkipped() {
        JsonObject properties = member().getAsJsonObject("properties");
        properties.remove("first_name");
        Sessions.logIn(app);
        ProfileUpdateActivity screen = Robolectric.buildActivity(ProfileUpdateActivity.class).setup().get();
        // The continue button appears only once the screen has loaded, so the test waits for it.
        Screens.idleUntil(() -> screen.findViewById(R.id.identity_profile_update_continue) != null, 10000);
        screen.findViewById(R.id.identity_profile_update_continue).performClick();
        Screens.settle(100);

        ViewGroup fields = screen.findViewById(R.id.identity_profile_fields);
        // Exactly one field is shown: the detail that was removed.
        assertEquals(1, fields.getChildCount());
        TextInputLayout firstName = (TextInputLayout) fields.getChildAt(0);
        screen.findViewById(R.id.identity_profile_fields_action).performClick();
        // Submitting the empty field puts an error on its TextInputLayout.
        assertNotNull(firstName.getError());
        firstName.getEditText().setText("Ania");
        screen.findViewById(R.id.identity_profile_fields_action).performClick();
        // skipText appears only after the save has completed and the interests step is shown.
        Screens.idleUntil(() -> screen.findViewById(R.id.skipText) != null, 5000);
        assertEquals("Ania", properties.get("first_name").getAsString());

        screen.findViewById(R.id.skipText).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("[\"fashion\",\"food\"]", properties.get("interests").toString());
    }

    /**
     * Returns null if no fixture member has the session email.
     */
    private JsonObject member() {
        for (JsonElement element : backend.server().data.getAsJsonArray("members")) {
            if (element.getAsJsonObject().get("email").getAsString().equals(Sessions.EMAIL)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
