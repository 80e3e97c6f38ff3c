/*
 * Second step of the link login: it shows the email the link went to, and lets the member ask for
 * the link again through MagicLinkPresenter or move on to typing the mail's code. The email is
 * held only in the fragment's arguments, and each action reads it from there. The fragment
 * implements the same view as the email step. A resend therefore reports through showLoading,
 * showLinkSent and showError, with the resend button's loading state set and cleared around the
 * request.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import core.lib.android.common.ui.helpers.ButtonLoading;
import core.lib.android.common.ui.helpers.Toasts;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.component.AuthComponent;

/**
 * The second step of the login by link: the link is on its way; it can be sent again, or the
 * mail's code typed in instead of opening the link.
 */
public class MagicLinkSentFragment extends Fragment implements MagicLinkPresenter.View {
    private static final String ARG_EMAIL = "email";

    @Inject
    public MagicLinkPresenter presenter;
    @Inject
    public ErrorTextProvider errorMessageFactory;

    private Button resendButton;

    public static MagicLinkSentFragment newInstance(String email) {
        MagicLinkSentFragment fragment = new MagicLinkSentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null when the fragment was created without arguments.
     */
    private String email() {
        return getArguments() == null ? null : getArguments().getString(ARG_EMAIL);
    }

    /**
     * Injected from the host's AuthComponent before super.onCreate, so the presenter exists by the
     * time the view is created.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        ((ComponentProvider<AuthComponent>) requireActivity()).get().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.identity_fragment_magic_link_sent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.identity_magic_link_sent_message))
                .setText(getString(R.string.identity_magic_link_sent_to, email()));
        resendButton = view.findViewById(R.id.identity_magic_link_resend);
        // A resend goes through the same email check as the first step; a refused email calls
        // showEmailError below.
        resendButton.setOnClickListener(v -> presenter.sendLink(email()));
        // The code step is pushed on the back stack, so back returns to this step.
        view.findViewById(R.id.identity_magic_link_enter_code).setOnClickListener(v ->
                ((MagicLinkActivity) requireActivity()).showCodeEntry(email()));
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detached with the view, so a resend that finishes later does not reach destroyed
        // widgets.
        presenter.detachView();
        super.onDestroyView();
    }

    /** An email that the server cannot mail to goes back to the first step. */
    @Override
    public void showEmailError() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showLoading() {
        ButtonLoading.show(resendButton);
    }

    @Override
    public void showLinkSent(String email) {
        ButtonLoading.hide(resendButton);
        // After a resend the member stays on this step; only a short toast confirms it.
        Toasts.show(requireContext(), R.string.login_magic_link_sent, Toast.LENGTH_SHORT);
    }

    @Override
    public void showError(Throwable error) {
        ButtonLoading.hide(resendButton);
        Toasts.showText(requireContext(), errorMessageFactory.getErrorMessage(error), Toast.LENGTH_SHORT);
    }
}
