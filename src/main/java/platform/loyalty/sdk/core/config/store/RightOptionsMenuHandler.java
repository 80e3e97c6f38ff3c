/*
 * Inflates the shared menu into a screen's options menu and answers clicks on its member-card item
 * by opening the member-card screen.
 */
package platform.loyalty.sdk.core.config.store;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenronix.loyaltyapp.galeria_mosty.R;

/**
 * The right-hand options menu that every screen shares: a shortcut to the member card.
 */
public class RightOptionsMenuHandler {
    private final Class<? extends Activity> memberCardActivity;

    public RightOptionsMenuHandler(Class<? extends Activity> memberCardActivity) {
        this.memberCardActivity = memberCardActivity;
    }

    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_shared, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item, Activity activity) {
        // Other items return false so the screen's own handling of them still runs.
        if (item.getItemId() != R.id.action_member_card) {
            return false;
        }
        // On the member-card screen itself, or a subclass of it, no second copy is started, but
        // the click is still consumed.
        if (!memberCardActivity.isInstance(activity)) {
            activity.startActivity(new Intent(activity, memberCardActivity));
        }
        return true;
    }
}
