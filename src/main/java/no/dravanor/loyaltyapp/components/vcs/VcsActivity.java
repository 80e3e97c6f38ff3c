/*
 * Shows the version-check screen: a progress panel while the presenter checks, then either a
 * forced-update or an optional-update panel, or the screen finishes with a result. onCreate builds
 * the Dagger component before super.onCreate, so createPresenter can read the presenter from it.
 * Each onResume starts a fresh check, and each onPause flushes tracking through the presenter. The
 * presenter drives the screen through the VcsView methods, which switch the three panels so only
 * one is visible at a time. Button handlers capture the version data shown and pass its url and a
 * forced flag back to the presenter.
 */
package no.dravanor.loyaltyapp.components.vcs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import no.dravanor.loyaltyapp.components.vcs.api.rro.VersionDataRRO;
import no.dravanor.loyaltyapp.components.vcs.di.VcsModule;
import no.dravanor.loyaltyapp.components.vcs.di.component.VcsComponent;
import no.dravanor.loyaltyapp.components.vcs.di.component.DaggerVcsComponent;
import no.dravanor.loyaltyapp.components.vcs.di.module.VcsViewModule;

import core.lib.android.common.ui.helpers.Toasts;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class VcsActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<VcsView, VcsPresenter> implements VcsView {

    /**
     * Built once and reused; createPresenter reads the presenter from it.
     */
    private VcsComponent component;
    /**
     * These fields are bound by findViews after setContentView and stay null until then, so the
     * VcsView methods depend on onCreate having finished.
     */
    RelativeLayout forcedUpdateLayout;
    RelativeLayout optionalUpdateLayout;
    RelativeLayout progressLayout;
    Button optionalOkButton;
    TextView optionalCancelText;
    Button forcedOkButton;
    TextView forcedCancelText;
    TextView optionalTitle;
    TextView optionalContent;
    TextView forcedTitle;
    TextView forcedContent;

    private void findViews() {

        forcedUpdateLayout = findViewById(R.id.forcedLayout);
        optionalUpdateLayout = findViewById(R.id.optionalLayout);
        progressLayout = findViewById(R.id.progress_layout);
        optionalOkButton = findViewById(R.id.optionalOkButton);
        optionalCancelText = findViewById(R.id.optionalCancelText);
        forcedOkButton = findViewById(R.id.forcedOkButton);
        forcedCancelText = findViewById(R.id.forcedCancelText);
        optionalTitle = findViewById(R.id.optionalTitle);
        optionalContent = findViewById(R.id.optionalContent);
        forcedTitle = findViewById(R.id.forcedTitle);
        forcedContent = findViewById(R.id.forcedContent);
    }

    private void initComponent() {

        // The guard makes a later call reuse the built component, while injection into this
        // activity still runs on every call.
        if (component == null) {
            DaggerVcsComponent.Builder builder = DaggerVcsComponent.builder();
            // The module gets the application, and the view module gets this activity as its view.
            builder.vcsModule(VcsModule.create(getApplication()));
            builder.vcsViewModule(new VcsViewModule(this));
            component = builder.build();
        }
        component.inject(this);
    }

    /**
     * The View argument is unused. The url comes from the data captured when the panel was shown,
     * and true marks the forced path for tracking.
     */
    private void onForcedOkClicked(VersionDataRRO versionData, View v) {
        getPresenter().openStore(versionData.url, true);
    }

    private void onForcedCancelClicked(View v) {
        getPresenter().onForcedCancel();
    }

    private void onOptionalOkClicked(VersionDataRRO versionData, View v) {
        getPresenter().openStore(versionData.url, false);
    }

    private void onOptionalCancelClicked(View v) {
        getPresenter().onOptionalCancel();
    }

    private boolean isNotEmpty(String text) {
        // Null or zero-length text counts as missing, and whitespace-only text counts as present.
        return text != null && !text.isEmpty();
    }

    @Override
    public void openUrl(String url) {

        // Any exception from parsing the url or starting the view intent, such as no installed app
        // able to handle it, becomes a short error toast. The screen stays open.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Toasts.show(this, VcsStringIds.errorMessage, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showForcedUpdate(final VersionDataRRO versionData) {

        // The forced panel is shown and the other two are hidden, so exactly one panel is visible.
        forcedUpdateLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        optionalUpdateLayout.setVisibility(View.GONE);
        forcedTitle.setText(versionData.title);
        // Missing content hides the text with INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        if (isNotEmpty(versionData.content)) {
            forcedContent.setText(versionData.content);
            forcedContent.setVisibility(View.VISIBLE);
        } else {
            forcedContent.setVisibility(View.INVISIBLE);
        }
        forcedOkButton.setText(versionData.ok);
        forcedCancelText.setText(versionData.cancel);
        // Listeners are replaced on each call, so the newest versionData is used if the panel is
        // shown again after a resume.
        forcedOkButton.setOnClickListener(v -> onForcedOkClicked(versionData, v));
        forcedCancelText.setOnClickListener(v -> onForcedCancelClicked(v));
    }

    @Override
    public void showOptionalUpdate(final VersionDataRRO versionData) {

        // This mirrors showForcedUpdate with the roles swapped: only the optional panel ends up
        // visible.
        forcedUpdateLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        optionalUpdateLayout.setVisibility(View.VISIBLE);
        optionalTitle.setText(versionData.title);
        if (isNotEmpty(versionData.content)) {
            optionalContent.setText(versionData.content);
            optionalContent.setVisibility(View.VISIBLE);
        } else {
            optionalContent.setVisibility(View.INVISIBLE);
        }
        optionalOkButton.setText(versionData.ok);
        optionalCancelText.setText(versionData.cancel);
        optionalOkButton.setOnClickListener(v -> onOptionalOkClicked(versionData, v));
        optionalCancelText.setOnClickListener(v -> onOptionalCancelClicked(v));
    }

    @Override
    public void finishCancelled() {

        // In the presenter, declining a forced update leads here and returns RESULT_CANCELED to
        // the caller. Every other exit uses finishOk.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public VcsPresenter createPresenter() {
        // component is null until initComponent runs, which is why onCreate calls it before
        // super.onCreate.
        return component.presenter();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with ViewPump, so view inflation in this activity goes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate, because the presenter is read from the component.
        initComponent();
        super.onCreate(savedInstanceState);
        // The layout id comes from VcsLayoutIds. findViews can only succeed after this call.
        setContentView(VcsLayoutIds.contentLayout);
        findViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Queued tracking events are flushed whenever the screen leaves the foreground.
        getPresenter().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including a return from the store, so the check repeats and
        // can close the screen once the app is current.
        getPresenter().checkVersion();
    }

    @Override
    public void finishOk() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProgress() {

        // The progress panel replaces both update panels while a check is running.
        progressLayout.setVisibility(View.VISIBLE);
        forcedUpdateLayout.setVisibility(View.GONE);
        optionalUpdateLayout.setVisibility(View.GONE);
    }
}
