/*
 * Remembers which profile step is open, what the screen shows and the last error, so Mosby can
 * replay it on the view. Step and display state are saved to a Bundle as enum ordinals and read
 * back the same way. apply then calls the matching ProfileView method, and the loading state
 * replays nothing.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.util.ArrayList;

import no.dravanor.loyaltyapp.components.identity.profile.properties.Option;


public class ProfileViewState implements RestorableViewState<ProfileView> {

    private Step currentStep = Step.PERSONAL_DETAILS;
    private ViewState viewState = ViewState.SHOW_LOADING;

    private Throwable error;

    @Override
    public void saveInstanceState(Bundle outState) {
        // Ordinals are stored, so reordering or inserting enum constants changes how earlier saved
        // bundles are read.
        outState.putInt("step", currentStep.ordinal());
        outState.putInt("state", viewState.ordinal());
        if (error != null) {
            // Saved only when set; the Throwable goes in as a Serializable.
            outState.putSerializable("error", error);
        }
    }

    @Override
    public RestorableViewState restoreInstanceState(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
        return this;
    }

    @Override
    public void apply(ProfileView view, boolean firstAttach) {
        if (viewState == ViewState.SHOW_CONTENT) {
            if (currentStep == Step.PERSONAL_DETAILS) {
                view.showPersonalDetails();
            } else if (currentStep == Step.INTERESTS) {
                view.showInterests();
            } else if (currentStep == Step.MULTI_CHOICE_PROPERTY) {
                // No key or options survive the Bundle, so only empty values can be sent here.
                view.showPropertySelection("", new ArrayList<Option>(), new ArrayList<Option>());
            }
        } else if (viewState == ViewState.SHOW_ERROR) {
            view.showError(error);
        } else if (viewState == ViewState.SHOW_GUEST) {
            view.showGuestView();
        }
    }

    public RestorableViewState<ProfileView> restoreState(Bundle savedInstanceState) {
        currentStep = Step.values()[savedInstanceState.getInt("step")];
        viewState = ViewState.values()[savedInstanceState.getInt("state")];
        // With no saved error, the field keeps whatever it already held.
        if (savedInstanceState.containsKey("error")) {
            error = (Throwable) savedInstanceState.getSerializable("error");
        }
        return this;
    }

    public boolean isInterestsStep() {
        return currentStep == Step.INTERESTS;
    }

    public void showLoading() {
        viewState = ViewState.SHOW_LOADING;
    }

    public boolean isMultiChoiceStep() {
        return currentStep == Step.MULTI_CHOICE_PROPERTY;
    }

    public void showError(Throwable throwable) {
        // The error is kept until the next showError, even after the state moves on.
        this.error = throwable;
        viewState = ViewState.SHOW_ERROR;
    }

    public void showContent() {
        viewState = ViewState.SHOW_CONTENT;
    }

    public void moveToInterests() {
        currentStep = Step.INTERESTS;
    }

    public void moveToMultiChoice() {
        currentStep = Step.MULTI_CHOICE_PROPERTY;
    }

    public void moveToPersonalDetails() {
        currentStep = Step.PERSONAL_DETAILS;
    }

    public void showGuest() {
        viewState = ViewState.SHOW_GUEST;
    }

    private enum Step {
        PERSONAL_DETAILS, INTERESTS, MULTI_CHOICE_PROPERTY
    }

    private enum ViewState {
        SHOW_LOADING, SHOW_ERROR, SHOW_CONTENT, SHOW_GUEST
    }
}
