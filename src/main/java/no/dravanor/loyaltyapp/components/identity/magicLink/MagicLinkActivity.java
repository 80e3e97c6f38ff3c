package no.dravanor.loyaltyapp.components.identity.magicLink;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.AuthComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerAuthComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;

/**
 * Login by a link mailed to an email (extra EMAIL_ADDRESS), in three steps: the email
 * (MagicLinkEmailFragment), the link is sent (MagicLinkSentFragment; with LINK_ALREADY_SENT the
 * screen starts here) and the code of the mail typed in (MagicLinkCodeFragment). Opening the
 * mailed link logs in through LoginWithMagicLinkActivity.
 */
public class MagicLinkActivity extends AppCompatActivity implements ComponentProvider<AuthComponent> {
    /**
     * Read only on first creation; restored fragments keep their own arguments.
     */
    public static final String EXTRA_EMAIL = "EMAIL_ADDRESS";
    public static final String EXTRA_LINK_ALREADY_SENT = "LINK_ALREADY_SENT";

    @Inject
    public LauncherNavigator launcherNavigator;

    private AuthComponent component;

    /**
     * Null until onCreate builds the component. The fragments call this from their own onCreate.
     */
    @Override
    public AuthComponent get() {
        return component;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments restored by super.onCreate inject themselves from this component.
        component = DaggerAuthComponent.builder()
                .identityComponent(IdentityComponentHolder.getIdentityComponent(getApplication()))
                .componentModule(new ComponentModule(this))
                .build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_activity_magic_link);
        // Only on first creation: after a restore the fragment manager already holds the steps,
        // and showing again would stack a second one.
        if (savedInstanceState == null) {
            String email = getIntent().getStringExtra(EXTRA_EMAIL);
            show(getIntent().getBooleanExtra(EXTRA_LINK_ALREADY_SENT, false)
                    ? MagicLinkSentFragment.newInstance(email)
                    : MagicLinkEmailFragment.newInstance(email), false);
        }
    }

    /** The link is on its way to the email. */
    public void showLinkSent(String email) {
        show(MagicLinkSentFragment.newInstance(email), true);
    }

    /** The member types in the code of the mail. */
    public void showCodeEntry(String email) {
        show(MagicLinkCodeFragment.newInstance(email), true);
    }

    /** Logged in: the app starts over from the launcher in the logged-in scope. */
    public void onLoggedIn() {
        launcherNavigator.restart();
        finish();
    }

    /**
     * back is false only for the starting step, so back from it leaves the activity. The later
     * steps return to the one before.
     */
    private void show(Fragment step, boolean back) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.identity_magic_link_container, step);
        if (back) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
