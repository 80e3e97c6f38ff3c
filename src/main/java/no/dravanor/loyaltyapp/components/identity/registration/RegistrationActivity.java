/*
 * Hosts the three sign-up steps as fragments and moves between them on event-bus events. onCreate
 * builds the registration component over the shared identity component and injects this screen. On
 * a first start it seeds the store from the intent and shows the form. FormCompletedEvent brings
 * up the summary. RegisteredEvent swaps in the interests step and sets the registered flag, which
 * survives recreation through the saved state. Events reach this screen only between onStart and
 * onStop. The screen ends through finishInterests, which the interests step calls, and which back
 * also calls once the member exists.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerRegistrationComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.IdentityComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.RegistrationComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.interests.RegistrationInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileNavigator;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sign-up of a new member, with the email or phone number the login screen was given: the form,
 * the summary that creates the member (who is then logged in), and the interests. The screen
 * finishes with result 3, which lets the login screen continue.
 */
public class RegistrationActivity extends AppCompatActivity
        implements RegistrationInterestsHost, ComponentProvider<RegistrationComponent> {
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_MSISDN = "msisdn";
    /** The result that tells the login screen a new member is logged in. */
    public static final int RESULT_REGISTERED = 3;
    /**
     * Saved-state key for the registered flag, so a recreated screen still knows the member was
     * created.
     */
    private static final String REGISTERED = "no.dravanor.loyaltyapp.identity.registration.REGISTERED";

    /**
     * Set by component.inject in onCreate; null before that.
     */
    ProfileNavigator navigator;
    MsisdnParser msisdnParser;

    /**
     * Handed to the fragments through get(); each fragment casts its context and asks for it in
     * onAttach.
     */
    private RegistrationComponent component;
    private IdentityComponent identityComponent;
    /**
     * False until RegisteredEvent arrives; from then on back finishes with RESULT_REGISTERED
     * instead of simply leaving.
     */
    private boolean registered;

    @Override
    public RegistrationComponent get() {
        return component;
    }

    public RegistrationStore getStore() {
        return identityComponent.getRegistrationStore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built and injected before super.onCreate because fragments restored
        // there call get() in onAttach and would otherwise receive null.
        identityComponent = IdentityComponentHolder.getIdentityComponent(getApplication());
        component = DaggerRegistrationComponent.builder()
                .activityModule(new ActivityModule(this))
                .identityComponent(identityComponent)
                .build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_activity_registration);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.identity_registration_title);
        // Only a first start seeds the store; on recreation start would drop the password and
        // details already entered, and the restored fragments are already in place.
        if (savedInstanceState == null) {
            String msisdn = getIntent().getStringExtra(EXTRA_MSISDN);
            // A phone number wins when both extras are present; otherwise the email extra is used
            // even if null, and the form then starts with an empty address.
            if (msisdn != null) {
                getStore().start(msisdn, RegistrationStore.MSISDN);
            } else {
                getStore().start(getIntent().getStringExtra(EXTRA_EMAIL), RegistrationStore.EMAIL);
            }
            // The interests on offer are loaded now, so the interests step knows them.
            identityComponent.getIdentityPreferences().refreshAvailable();
            navigator.replaceFragment(new RegistrationFragment());
        } else {
            // Recreation restores only the flag; the steps themselves come back through the
            // restored fragments.
            registered = savedInstanceState.getBoolean(REGISTERED);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so a step event posted while the
        // screen is stopped does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(REGISTERED, registered);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegistrationHelper.FormCompletedEvent event) {
        navigator.showFragment(new RegistrationSummaryFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegistrationHelper.RegisteredEvent event) {
        // Set before the interests step shows, so back pressed from then on ends the sign-up as
        // done.
        registered = true;
        navigator.replaceFragment(new RegistrationInterestsFragment());
    }

    /** The form was refused before it was sent. */
    void onFormInvalid() {
        identityComponent.getAnalyticsTracker().registrationInvalidForm();
    }

    @Override
    public void finishInterests() {
        // RESULT_REGISTERED (3) is set before finish so the login screen receives it.
        setResult(RESULT_REGISTERED);
        finish();
    }

    /** Once the member exists, leaving the interests ends the sign-up as done. */
    @Override
    public void onBackPressed() {
        // Before the member exists, back behaves normally and leaves the current step or the
        // screen.
        if (registered) {
            finishInterests();
        } else {
            super.onBackPressed();
        }
    }
}
