package no.dravanor.loyaltyapp.components.identity.consents;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerConsentsComponent;
import no.dravanor.loyaltyapp.components.identity.profile.AnalyticsConsentHandler;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileFormSchemaInteractor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The consents screen: the member's required consents that are unanswered or due for a recheck,
 * one page each (ConsentsView2, driven by ConsentsPresenter); when they are answered and saved,
 * or there are none, the screen finishes with RESULT_OK. The member's answers as read switch the
 * analytics collection.
 */
public class ConsentsActivity extends AppCompatActivity {
    /** The presenter of the screen (ConsentsPresenter), reached through ConsentsComponent. */
    public ConsentsPresenter presenter;
    public EventBus eventBus;
    public AnalyticsConsentHandler analyticsConsentHandler;

    protected ConsentsComponent component;
    private ConsentsView2 consentsView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is built before inject, because inject reads from it.
        component = DaggerConsentsComponent.builder()
                .identityComponent(IdentityComponentHolder.getIdentityComponent(getApplication()))
                .build();
        // Injection runs before the layout so presenter is set for attachView; a subclass
        // overrides inject to use its own injection.
        inject();
        setContentView(R.layout.identity_activity_consents);
        consentsView = findViewById(R.id.identity_consents_view);
        // The view gets its presenters before the presenter drives it, because its yes, no and
        // prompt handlers call them.
        component.injectConsentsView(consentsView);
        presenter.attachView(consentsView);
    }

    protected void inject() {
        component.injectConsentsActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws when a subscriber that is already registered registers again, so this
        // checks first.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // The consents load again on every resume; events posted while paused are missed, because
        // onPause unregisters.
        presenter.loadConsents();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        eventBus.unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsentsLoaded(ProfileFormSchemaInteractor.ProfileConsentsLoadedEvent event) {
        // Runs on the main thread: the member's consents as read switch the analytics collection.
        analyticsConsentHandler.applyUserConsents(event.user);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On a later page, back returns to the first consent; otherwise the activity handles back
        // as usual.
        if (!consentsView.startOver()) {
            super.onBackPressed();
        }
    }

    /** The consents are done with: the app goes on. */
    void onConsentsDone() {
        // A second proceed while the activity is finishing sets no result and does not finish
        // again.
        if (!isFinishing()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
