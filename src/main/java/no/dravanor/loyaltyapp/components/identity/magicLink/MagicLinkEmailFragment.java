/*
 * First step of the link login: the member enters an email, and MagicLinkPresenter checks it and
 * asks the server to mail a link. On success the host activity moves on to the sent step. The
 * field is prefilled from the arguments, and the send button shows loading while the request runs.
 * Errors come back either as a shaking field or as a toast with the mapped message.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import core.lib.android.common.ui.helpers.ButtonLoading;
import core.lib.android.common.ui.helpers.Toasts;
import no.dravanor.loyaltyapp.components.identity.AnimationRes;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.component.AuthComponent;

/**
 * The first step of the login by link: the email the link goes to.
 */
public class MagicLinkEmailFragment extends Fragment implements MagicLinkPresenter.View {
    /**
     * Bundle key for the prefilled email written by newInstance.
     */
    private static final String ARG_EMAIL = "email";

    @Inject
    public MagicLinkPresenter presenter;
    @Inject
    public ErrorTextProvider errorMessageFactory;

    private EditText emailField;
    private Button sendButton;

    public static MagicLinkEmailFragment newInstance(String email) {
        MagicLinkEmailFragment fragment = new MagicLinkEmailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injected from the host's AuthComponent before super.onCreate; the host must implement
     * ComponentProvider of AuthComponent or the cast fails.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        ((ComponentProvider<AuthComponent>) requireActivity()).get().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.identity_fragment_magic_link_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailField = view.findViewById(R.id.identity_magic_link_email);
        sendButton = view.findViewById(R.id.identity_magic_link_send);
        // Prefilled only on first creation; when state is restored, the EditText keeps the text
        // the member had typed.
        if (savedInstanceState == null && getArguments() != null) {
            emailField.setText(getArguments().getString(ARG_EMAIL));
        }
        // Sends the raw field text; trimming and the format check happen in the presenter.
        sendButton.setOnClickListener(v -> presenter.sendLink(emailField.getText().toString()));
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detached with the view, so a send that finishes later is not delivered to widgets that
        // are gone.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showEmailError() {
        // There is no loading to clear here, because the presenter refuses a malformed email
        // before it calls showLoading.
        emailField.startAnimation(AnimationUtils.loadAnimation(requireContext(), AnimationRes.shake));
        emailField.requestFocus();
    }

    @Override
    public void showLoading() {
        ButtonLoading.show(sendButton);
    }

    @Override
    public void showLinkSent(String email) {
        // The activity replaces this step with the sent step and puts it on the back stack, so
        // back returns here.
        ButtonLoading.hide(sendButton);
        ((MagicLinkActivity) requireActivity()).showLinkSent(email);
    }

    @Override
    public void showError(Throwable error) {
        ButtonLoading.hide(sendButton);
        Toasts.showText(requireContext(), errorMessageFactory.getErrorMessage(error), Toast.LENGTH_SHORT);
    }
}
