/*
 * Hosts the steps of the forced profile update. onCreate builds the ProfileComponent, injects the
 * public fields, attaches itself as the presenter's view and starts the profile load. The
 * presenter then drives which step shows through the View methods. The interests step reports back
 * through ForcedUpdateHost, and both finishInterests and skipInterests end with RESULT_OK. close
 * ends without setting a result, so the caller gets the default RESULT_CANCELED.
 */
package no.dravanor.loyaltyapp.components.identity.forced_profile_update;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerProfileComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;
import no.dravanor.loyaltyapp.components.identity.interests.ForcedUpdateInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileNavigator;

/**
 * The forced profile update: an explanation, the required properties still missing, then the
 * interests with Skip. It finishes with RESULT_OK once done.
 */
public class ProfileUpdateActivity extends AppCompatActivity
        implements ForcedUpdateHost, ComponentProvider<ProfileComponent>, ProfileUpdatePresenter.View {

    /**
     * Set by component.inject. The step fragments cast their activity and read presenter from here
     * directly.
     */
    public ProfileNavigator navigator;
    public ProfileUpdatePresenter presenter;
    public ErrorTextProvider errorMapper;

    /**
     * Handed out by get, for screens that take their dependencies from this activity.
     */
    private ProfileComponent component;

    @Override
    public ProfileComponent get() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built and injected before super.onCreate, so fragments restored during super.onCreate
        // already find the component and the injected fields.
        component = DaggerProfileComponent.builder()
                .identityComponent(IdentityComponentHolder.getIdentityComponent(getApplication()))
                .componentModule(new ComponentModule(this))
                .build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_activity_steps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.identity_profile_update_title);
        // The view is attached first, which also registers the presenter as the store's listener,
        // before start triggers the reload whose result it must receive.
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showIntro() {
        // Each profile load calls showIntro. The check keeps an intro that is already shown from
        // being replaced.
        if (!(navigator.getCurrentFragment() instanceof ProfileUpdateFragment)) {
            navigator.replaceFragment(new ProfileUpdateFragment());
        }
    }

    @Override
    public void showFields() {
        navigator.showFragment(new ProfileUpdateFieldsFragment());
    }

    @Override
    public void showInterests() {
        navigator.showFragment(new ForcedUpdateInterestsFragment());
    }

    @Override
    public void showError(Throwable error) {
        // Replaces the whole content, toolbar and steps included, with the error text. The screen
        // offers no retry.
        TextView message = new TextView(this);
        message.setPadding(48, 48, 48, 48);
        message.setText(errorMapper.getErrorMessage(error));
        setContentView(message);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void finishInterests() {
        // Saving the interests and skipping them both count as a completed update for the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void skipInterests() {
        setResult(RESULT_OK);
        finish();
    }
}
