/*
 * Interests screen inside the profile, using the shared base layout. It takes its presenter and
 * fields from the activity's ProfileComponent and reports save outcomes and errors through toasts.
 * After a save, AppConfig decides whether the next screen opens or the screen stays with a
 * message.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import android.widget.Toast;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.ScreenLauncher;
import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.component.ProfileComponent;

import core.lib.android.common.ui.helpers.Toasts;
import app.client.feature.modules.base.ui.ErrorTextProvider;

public class ProfileInterestsFragment extends InterestsFragment {
    private ProfileComponent component;

    IdentityTranslations translations;
    ErrorTextProvider errorMapper;
    AppConfig config;

    public ProfileInterestsFragment() { }

    @Override
    public void showSuccess() {
        Toasts.showText(getActivity(), getString(StringRes.interestsSaved, getInterestsLabel()), Toast.LENGTH_SHORT);
    }

    @Override
    public void showFailure() {
        Toasts.show(getActivity(), StringRes.interestsSaveFailed, Toast.LENGTH_LONG);
    }

    @Override
    protected void injectDependencies() {
        // The component is kept after the first lookup. The activity must implement
        // ComponentProvider and return a ProfileComponent, or these casts fail during onCreate.
        if (component == null) {
            component = (ProfileComponent) ((ComponentProvider) getActivity()).get();
        }
        component.inject(this);
    }

    @Override
    public void navigateNext() {
        // The app's setting decides whether saving moves on or stays on the screen with a
        // message.
        if(config.shouldOpenNextScreen())
            ScreenLauncher.open(getActivity());
        else
            Toasts.showText(getActivity(), getString(StringRes.interestsUpdated), Toast.LENGTH_SHORT);
    }

    @Override
    public InterestsPresenter createPresenter() {
        // The component decides the presenter; here it is the profile one, not the
        // interestsPresenter used by the forced-update screen.
        return component.profileInterestsPresenter();
    }

    protected String getInterestsLabel() {
        // Supplies the argument of the saved message from the translations' "interests" entry.
        return translations.getString("interests");
    }

    @Override
    public void showError(Throwable error) {
        Toasts.showText(getActivity(), errorMapper.getErrorMessage(error), Toast.LENGTH_SHORT);
    }
}
