/*
 * Interests screen for the forced profile update. It uses its own layout with a skip link, takes
 * its presenter and fields from a ProfileComponent held by the activity, and reports save outcomes
 * through toasts. Finishing and skipping both call back into the hosting activity.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.Keys;
import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.ViewIds;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.component.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ForcedUpdateHost;

import core.lib.android.common.ui.helpers.Toasts;
import app.client.feature.modules.base.ui.ErrorTextProvider;

/**
 * Interests step of the forced profile update; it can only run inside a ForcedUpdateHost.
 */
public class ForcedUpdateInterestsFragment extends InterestsFragment {
    private ProfileComponent component;

    private TextView skipText;

    ErrorTextProvider errorMapper;
    IdentityTranslations translations;

    public ForcedUpdateInterestsFragment() { }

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
        // The component is looked up once and kept. This runs in onCreate, so the activity must
        // implement ComponentProvider and return a ProfileComponent, or these casts fail.
        if (component == null) {
            component = (ProfileComponent) ((ComponentProvider) getActivity()).get();
        }
        component.injectForcedUpdateInterests(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast is only a check, so a host of the wrong type fails at attach time instead
            // of later in navigateNext or skip.
            ForcedUpdateHost host = (ForcedUpdateHost) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new RuntimeException("Activity " + activity + " does not implement RegistrationView");
        }
    }

    @Override
    public void navigateNext() {
        ((ForcedUpdateHost)getActivity()).finishInterests();
    }

    @Override
    public InterestsPresenter createPresenter() {
        return component.interestsPresenter();
    }

    protected String getInterestsLabel() {
        return translations.getString("interests");
    }

    @Override
    public void showAvailable(List<Interest> interests) {
        // Same as the base version except for the forced-update item layout; the copied list
        // belongs to the adapter, and the view state keeps the available list for restoring.
        adapter = new InterestsAdapter(getActivity(), Keys.forcedUpdateInterestItem, new ArrayList<Interest>(interests));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter.createItemClickListener());
        getViewState().setAvailable(interests);
    }

    @Override
    public void showError(Throwable error) {
        Toasts.showText(getActivity(), errorMapper.getErrorMessage(error), Toast.LENGTH_SHORT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout replaces the base one, so it must also hold the list and save button that
        // bindViews looks up, besides the skip text.
        View view = inflater.inflate(Keys.forcedUpdateInterestsFragment, container, false);

        skipText = view.findViewById(ViewIds.skipText);
        skipText.setOnClickListener((v) -> {
            onSkipClicked(v);
        });
        return view;
    }

    private void onSkipClicked(View btn) {
        skip();
    }

    /**
     * Skipping bypasses the presenter: nothing is saved and the host moves on directly.
     */
    public void skip() {
        ForcedUpdateHost host = (ForcedUpdateHost)getActivity();
        host.skipInterests();
    }
}
