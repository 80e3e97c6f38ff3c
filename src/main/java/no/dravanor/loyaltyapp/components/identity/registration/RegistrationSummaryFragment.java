/*
 * Shows the identifier and the chosen language from the RegistrationStore and starts the account
 * creation through RegistrationPresenter. onAttach injects this fragment and takes the presenter
 * from the component. onCreateView fills in the summary, wires the buttons and attaches itself as
 * the presenter's view. onDestroyView detaches it again. Progress and refusals come back through
 * the View methods, which toggle the button's loading state and fill the error text.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Map;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import core.lib.android.common.ui.helpers.ButtonLoading;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.component.RegistrationComponent;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationStore;

/**
 * The sign-up's summary: who the account is for, the personal details, the terms, and the button
 * that creates the account. A refusal shows here (back leads to the form).
 */
public class RegistrationSummaryFragment extends Fragment implements RegistrationPresenter.View {
    ErrorTextProvider errorMapper;
    IdentityTranslations translations;

    private RegistrationPresenter presenter;
    private Button registerButton;
    private TextView errorView;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RegistrationComponent component = ((ComponentProvider<RegistrationComponent>) context).get();
        component.inject(this);
        // Taken from the component at attach time; the views it calls are not set until
        // onCreateView.
        presenter = component.registrationPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.identity_fragment_registration_summary, container, false);
        RegistrationStore store = ((RegistrationActivity) requireActivity()).getStore();
        ((TextView) view.findViewById(R.id.identity_registration_summary_identifier))
                .setText(getString(R.string.identity_registration_summary_identifier, store.getIdentifier()));
        // The language is read from the details the form stored; the view is hidden when none was
        // chosen.
        Object language = store.getDetails().getProperties().get("language");
        TextView languageView = view.findViewById(R.id.identity_registration_summary_language);
        languageView.setVisibility(language != null ? View.VISIBLE : View.GONE);
        languageView.setText(getString(R.string.identity_registration_summary_language,
                translations.getString("language_" + language)));
        errorView = view.findViewById(R.id.error);
        registerButton = view.findViewById(R.id.identity_registration_submit);
        registerButton.setOnClickListener(v -> {
            // Any earlier error is hidden before a retry.
            errorView.setVisibility(View.GONE);
            presenter.register();
        });
        view.findViewById(R.id.identity_registration_terms).setOnClickListener(v -> presenter.openTerms());
        // Attached only after the button and error view exist, since the presenter's callbacks use
        // them.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching also cancels a running request, so no callback reaches views that are gone.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        ButtonLoading.show(registerButton);
    }

    @Override
    public void hideProgress() {
        ButtonLoading.hide(registerButton);
    }

    @Override
    public void showFieldErrors(Map<String, String> errors) {
        StringBuilder text = new StringBuilder();
        for (String message : errors.values()) {
            // The messages are joined with newlines, with none before the first; errors {a, b}
            // give "a\nb".
            text.append(text.length() == 0 ? "" : "\n").append(message);
        }
        errorView.setText(text);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable error) {
        // A whole-screen error is turned into text by the injected ErrorTextProvider.
        errorView.setText(errorMapper.getErrorMessage(error));
        errorView.setVisibility(View.VISIBLE);
    }
}
