package no.dravanor.loyaltyapp.components.identity.interests;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.util.ArrayList;
import java.util.List;


/**
 * Keeps the available and selected lists across recreation so the screen can be rebuilt without
 * reloading.
 */
public class InterestsState implements RestorableViewState<InterestsView> {
    private ArrayList<Interest> selected = new ArrayList<Interest>();
    private ArrayList<Interest> available = new ArrayList<Interest>();

    @Override
    public void saveInstanceState(Bundle bundle) {
        bundle.putParcelableArrayList("available", available);
        bundle.putParcelableArrayList("selected", selected);
    }

    @Override
    public RestorableViewState restoreInstanceState(Bundle bundle) {
        return readBundle(bundle);
    }

    @Override
    public void apply(InterestsView view, boolean retained) {
        view.showAvailable(available);
        view.showSelected(selected);
    }

    public RestorableViewState<InterestsView> readBundle(Bundle bundle) {
        // Replaces both lists with what was read from the bundle; a key absent from the bundle
        // leaves the field null.
        available = bundle.getParcelableArrayList("available");
        selected = bundle.getParcelableArrayList("selected");
        return this;
    }

    /**
     * Keeps a copy, so a caller that changes its list later does not change the saved state, and
     * the state's own list (given back by apply) is kept as it is.
     */
    public void setAvailable(List<Interest> interests)
    {
        available = new ArrayList<Interest>(interests);
    }

    public void setSelected(List<Interest> interests)
    {
        selected = new ArrayList<Interest>(interests);
    }
}
