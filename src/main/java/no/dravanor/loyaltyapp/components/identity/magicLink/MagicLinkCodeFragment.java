/*
 * Third step of the link login: the member types the code from the mail, and
 * MagicLinkCodePresenter sends it with the email taken from the fragment's arguments. The
 * presenter drives the view back through showLoading, showCodeError, showError and onLoggedIn. The
 * button's loading state is set by the first and cleared on both error paths. The view is attached
 * to the presenter once the widgets are found, and detached when the view is destroyed.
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
 * The third step of the login by link: the code of the mail logs the member in.
 */
public class MagicLinkCodeFragment extends Fragment implements MagicLinkCodePresenter.View {
    /**
     * Bundle key for the email; newInstance writes it and the login click reads it.
     */
    private static final String ARG_EMAIL = "email";

    @Inject
    public MagicLinkCodePresenter presenter;
    @Inject
    public ErrorTextProvider errorMessageFactory;

    private EditText codeField;
    private Button loginButton;

    public static MagicLinkCodeFragment newInstance(String email) {
        MagicLinkCodeFragment fragment = new MagicLinkCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection runs before super.onCreate and needs the host activity to implement
     * ComponentProvider of AuthComponent, as MagicLinkActivity does; any other host fails the
     * cast.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        ((ComponentProvider<AuthComponent>) requireActivity()).get().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.identity_fragment_magic_link_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeField = view.findViewById(R.id.identity_magic_link_code);
        loginButton = view.findViewById(R.id.identity_magic_link_login);
        // The email is null when the fragment has no arguments; the raw text goes to the
        // presenter, which trims it.
        loginButton.setOnClickListener(v -> presenter.login(
                getArguments() == null ? null : getArguments().getString(ARG_EMAIL), codeField.getText().toString()));
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detaching here lets the presenter drop results that arrive later, so they are not
        // delivered to widgets that no longer exist.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showCodeError() {
        // Clears the loading state too, since a code refused by the server arrives after
        // showLoading.
        ButtonLoading.hide(loginButton);
        codeField.startAnimation(AnimationUtils.loadAnimation(requireContext(), AnimationRes.shake));
        codeField.requestFocus();
    }

    @Override
    public void showLoading() {
        ButtonLoading.show(loginButton);
    }

    @Override
    public void onLoggedIn() {
        ((MagicLinkActivity) requireActivity()).onLoggedIn();
    }

    @Override
    public void showError(Throwable error) {
        ButtonLoading.hide(loginButton);
        Toasts.showText(requireContext(), errorMessageFactory.getErrorMessage(error), Toast.LENGTH_SHORT);
    }
}
