/*
 * Shows the interests step of the profile in its own activity. It builds a ProfileComponent on the
 * application's identity component, injects itself and hands that component to its fragments
 * through get(). It then sets up the toolbar and lets the injected navigator place the interests
 * fragment.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerProfileComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileNavigator;

/**
 * The member's interests on a screen of their own (the profile's interests step).
 */
public class InterestsActivity extends AppCompatActivity implements ComponentProvider<ProfileComponent> {
    /**
     * Set by component.inject in onCreate, so it stays null until then.
     */
    public ProfileNavigator navigator;

    private ProfileComponent component;

    @Override
    public ProfileComponent get() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built and injected before super.onCreate, so a fragment the framework
        // restores during that call can already reach it through get(), and navigator is set
        // before it is used below.
        component = DaggerProfileComponent.builder()
                .identityComponent(IdentityComponentHolder.getIdentityComponent(getApplication()))
                .componentModule(new ComponentModule(this))
                .build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_activity_steps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.identity_interests_title);
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it here would start the step over.
        if (savedInstanceState == null) {
            navigator.replaceFragment(new ProfileInterestsFragment());
        }
    }
}
