/*
 * Base fragment for the profile's steps: on attach it fills its public dependency fields from the
 * ProfileComponent of its host activity.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.component.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the profile's step screens. Its host activity provides the profile component, which
 * fills these fields when the fragment is attached.
 */
public class ProfileFragment extends Fragment {
    public ErrorTextProvider errorMapper;
    public AppConfig config;
    public IdentityPreferences preferences;
    public EventBus eventBus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection follows super.onAttach, so the four fields are set before onCreate and any
        // later callback.
        injectDependencies(getProfileComponent());
    }

    /**
     * Subclasses can override this to inject into their own type.
     */
    protected void injectDependencies(ProfileComponent component) {
        component.inject(this);
    }

    @SuppressWarnings("unchecked")
    protected ProfileComponent getProfileComponent() {
        // The host must implement ComponentProvider of ProfileComponent, or this cast throws a
        // ClassCastException.
        return ((ComponentProvider<ProfileComponent>) requireActivity()).get();
    }
}
