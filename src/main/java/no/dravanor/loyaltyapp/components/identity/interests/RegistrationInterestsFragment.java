/*
 * Interests step for registration, using the shared base layout. Its presenter and fields come
 * from a RegistrationComponent held by the activity, and save outcomes and errors appear as
 * toasts. Finishing hands control back to the hosting activity as a RegistrationInterestsHost.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import android.app.Activity;
import android.widget.Toast;

import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.component.RegistrationComponent;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationInterestsHost;

import core.lib.android.common.ui.helpers.Toasts;
import app.client.feature.modules.base.ui.ErrorTextProvider;

/**
 * Interests step of registration; it can only run inside RegistrationInterestsHost.
 */
public class RegistrationInterestsFragment extends InterestsFragment {
    private RegistrationComponent component;

    ErrorTextProvider errorMapper;
    IdentityTranslations translations;

    public RegistrationInterestsFragment() { }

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
        // The component is looked up once and kept. The activity must implement ComponentProvider
        // returning a RegistrationComponent, or these casts fail inside onCreate.
        if (component == null) {
            component = (RegistrationComponent) ((ComponentProvider) getActivity()).get();
        }
        component.inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // This is only a type check at attach time, so an unsuitable activity fails here with
            // a RuntimeException rather than later in navigateNext.
            RegistrationInterestsHost host = (RegistrationInterestsHost) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new RuntimeException("Activity " + activity + " does not implement RegistrationView");
        }
    }

    @Override
    public void navigateNext() {
        ((RegistrationInterestsHost)getActivity()).finishInterests();
    }

    @Override
    public InterestsPresenter createPresenter() {
        return component.interestsPresenter();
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
