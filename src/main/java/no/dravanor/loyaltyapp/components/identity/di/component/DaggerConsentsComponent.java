/*
 * Wires the consents screens, their view, dialog presenter and coordinator from the objects a
 * parent IdentityComponent hands out. The parent must be set on the Builder before build(), which
 * otherwise throws IllegalStateException. The screen presenter and the pages presenter are built
 * lazily under this component's lock and then cached. A dialog presenter and an
 * AnalyticsConsentHandler are made new on each injection. Other collaborators are fetched from the
 * parent, or built on its parts, at the moment they are needed.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsAcceptanceActivity;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsActivity;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsCoordinator;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsPresenter;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentPagesPresenter;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsView2;
import no.dravanor.loyaltyapp.components.identity.consents.dialog.ConsentsDialogPresenter;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.profile.AnalyticsConsentHandler;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileFormSchemaInteractor;

/**
 * The consents screen's graph on the identity graph; one screen presenter and one page presenter
 * per graph, so the screen and its view share them.
 */
public final class DaggerConsentsComponent implements ConsentsComponent {
    /**
     * Source of the event bus, config, API, consent manager and the other shared objects; set once
     * by the Builder and not null afterwards.
     */
    private final IdentityComponent identityComponent;
    /**
     * Null until getConsentsPresenter first runs, then kept for the life of this component.
     */
    private ConsentsPresenter consentsPresenter;
    /**
     * Null until getPagesPresenter first runs; the view and any later caller then share this
     * instance.
     */
    private ConsentPagesPresenter pagesPresenter;

    private DaggerConsentsComponent(Builder builder) {
        this.identityComponent = builder.identityComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectConsentsView(ConsentsView2 view) {
        view.pagesPresenter = getPagesPresenter();
        // A fresh dialog presenter per view, filled by injectConsentsDialog so it gets the same
        // three fields a dialog injected on its own would get.
        ConsentsDialogPresenter dialogPresenter = new ConsentsDialogPresenter();
        injectConsentsDialog(dialogPresenter);
        view.dialogPresenter = dialogPresenter;
    }

    @Override
    public void injectConsentsActivity(ConsentsActivity activity) {
        // Two consents activities injected from one component therefore share a single presenter.
        activity.presenter = getConsentsPresenter();
        activity.eventBus = identityComponent.getEventBus();
        // A new handler per activity, made on the parent's context.
        activity.analyticsConsentHandler = new AnalyticsConsentHandler(identityComponent.getContext());
    }

    @Override
    public void injectConsentsDialog(ConsentsDialogPresenter presenter) {
        presenter.updateProfileInteractor = identityComponent.getUpdateProfileInteractor();
        presenter.eventBus = identityComponent.getEventBus();
        // The parser is read from the app config on each injection rather than stored here.
        presenter.msisdnParser = identityComponent.getAppConfig().getMsisdnParser();
    }

    @Override
    public void injectConsentsAcceptance(ConsentsAcceptanceActivity activity) {
        // The call compiles only because ConsentsAcceptanceActivity is a ConsentsActivity, so the
        // acceptance screen receives exactly the same three fields.
        injectConsentsActivity(activity);
    }

    @Override
    public void injectConsentsCoordinator(ConsentsCoordinator coordinator) {
        coordinator.consentManager = identityComponent.getConsentManager();
    }

    /**
     * Synchronized on this component so two threads can't each build a presenter; later calls skip
     * the block and return the cached one.
     */
    @Override
    public synchronized ConsentsPresenter getConsentsPresenter() {
        if (consentsPresenter == null) {
            // Read once so the schema interactor and the session provider's MSISDN parser use the
            // same config; the interactor, session provider and translations are created here,
            // once per component.
            AppConfig config = identityComponent.getAppConfig();
            consentsPresenter = new ConsentsPresenter(
                    identityComponent.getEventBus(),
                    new ProfileFormSchemaInteractor(identityComponent.getIdentityApi(), config),
                    new SessionProvider(identityComponent.getContext(), config.getMsisdnParser()),
                    new IdentityTranslations(identityComponent.getContext()),
                    identityComponent.getProfileSaver(),
                    identityComponent.getConsentManager(),
                    identityComponent.getAnalyticsTracker(),
                    identityComponent.getAuthenticator(),
                    identityComponent.getConsentsRecheckConfig());
        }
        return consentsPresenter;
    }

    /**
     * Same lazy, locked pattern as getConsentsPresenter, built on the parent's event bus.
     */
    @Override
    public synchronized ConsentPagesPresenter getPagesPresenter() {
        if (pagesPresenter == null) {
            pagesPresenter = new ConsentPagesPresenter(identityComponent.getEventBus());
        }
        return pagesPresenter;
    }

    public static final class Builder {
        private IdentityComponent identityComponent;

        private Builder() {
        }

        public Builder identityComponent(IdentityComponent identityComponent) {
            // checkNotNull throws a NullPointerException right away on null, so build()'s check
            // only catches a setter that was never called.
            this.identityComponent = Preconditions.checkNotNull(identityComponent);
            return this;
        }

        public ConsentsComponent build() {
            if (identityComponent == null) {
                throw new IllegalStateException(IdentityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerConsentsComponent(this);
        }
    }
}
