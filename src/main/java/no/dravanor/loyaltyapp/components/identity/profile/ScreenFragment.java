/*
 * Shows one page whose title comes from the fragment's arguments: newInstance stores the title in
 * a Bundle, and onCreateView inflates the page and writes that title into its title view.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import no.dravanor.loyaltyapp.components.identity.R;

/**
 * A profile step that shows a page under the given title.
 */
public class ScreenFragment extends ProfileFragment {
    /**
     * Bundle key for the title; arguments are restored when the fragment is recreated, so the
     * title survives.
     */
    private static final String TITLE = "no.dravanor.loyaltyapp.identity.profile.SCREEN_TITLE";

    public static ScreenFragment newInstance(String title) {
        ScreenFragment fragment = new ScreenFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TITLE, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.identity_fragment_screen, container, false);
        ((TextView) view.findViewById(R.id.identity_screen_title)).setText(getArguments().getString(TITLE));
        return view;
    }
}
