/*
 * Shared base for the interests screens, built on Mosby's view-state fragment. Subclasses supply
 * injection, the presenter and the messages. This class binds the list and save button, builds the
 * adapter from the available interests, and on save sends the adapter's ticked items to the
 * presenter. The available and selected lists are mirrored into an InterestsState, so a recreated
 * screen is refilled from the saved bundle rather than from the presenter.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.Keys;
import no.dravanor.loyaltyapp.components.identity.ViewIds;

import core.lib.android.common.ui.helpers.ButtonLoading;
import core.lib.android.common.ui.helpers.KeyboardHelper;
import com.hannesdorfmann.mosby3.mvp.viewstate.MvpViewStateFragment;
import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

public abstract class InterestsFragment extends MvpViewStateFragment<InterestsView, InterestsPresenter, ViewState<InterestsView>> implements InterestsView, View.OnClickListener {
    protected InterestsAdapter adapter;
    ListView listView;
    Button saveButton;

    /**
     * These views must exist before the presenter calls showAvailable, which fills listView.
     */
    private void bindViews(View view) {
        listView = view.findViewById(ViewIds.interestsList);
        saveButton = view.findViewById(ViewIds.saveButton);
        saveButton.setOnClickListener(this);
    }

    private void saveSelection() {
        // Reads the ticks straight from the adapter, so showAvailable must already have run;
        // before that, adapter is null.
        getPresenter().saveInterests(adapter.getSelectedItems());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.saveButton) {
            saveSelection();
        }
    }

    @Override
    public void onNewViewStateInstance(){
        // On a fresh start the selection is loaded (the presenter is attached by now, in onStart);
        // after recreation the saved state restores it.
        getPresenter().loadSelectedInterests();
    }

    @Override
    public ViewState<InterestsView> createViewState()
    {
        return new InterestsState();
    }

    @Override
    public InterestsState getViewState() {
        return (InterestsState)viewState;
    }

    protected abstract void injectDependencies();

    @Override
    public void showSelected(List<Interest> interests) {
        // The ticks are updated first and then recorded in the view state. The adapter must
        // already exist from showAvailable, which is why InterestsState.apply calls showAvailable
        // before showSelected.
        adapter.updateSelection(interests);
        getViewState().setSelected(interests);
    }

    @Override
    public void showAvailable(List<Interest> interests) {
        // Each call builds a fresh adapter whose ticks all start false, so any earlier selection
        // is lost until showSelected runs again.
        adapter = new InterestsAdapter(getActivity(), Keys.interestItem, new ArrayList<Interest>(interests));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter.createItemClickListener());
        getViewState().setAvailable(interests);
    }

    @Override
    public void showProgress() {
        ButtonLoading.show(saveButton);
    }

    @Override
    public void hideProgress() {
        ButtonLoading.hide(saveButton);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injection has to come before super.onCreate, because the base class may create the
        // presenter through createPresenter, which reads the injected component.
        injectDependencies();
        super.onCreate(savedInstanceState);
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Keys.interestsFragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }catch (Exception e){

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        try {
            KeyboardHelper.hide(getActivity().getWindow().getDecorView().getRootView());
        } catch (Exception e) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Ticks changed by hand live only in the adapter, so they are copied into the view state
        // before Mosby saves it.
        getViewState().setSelected(adapter.getSelectedItems());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }
}
