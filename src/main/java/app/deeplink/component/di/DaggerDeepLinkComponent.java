/*
 * Builds the deep-link graph from one DeepLinkModule. Each of the five host dependencies is
 * fetched from the module the first time it is asked for and then cached for the life of this
 * component. plus() opens a LinkHandlerComponent for one screen. That subcomponent feeds four of
 * the shared cached providers into a LinkPresenter factory, then passes that factory and the
 * locale provider to the members injector that fills a LinkHandlerActivity. Builder must be given
 * a module before build().
 */
package app.deeplink.component.di;

import app.core.locale.LocaleProvider;
import app.deeplink.component.module.DeepLinkModule;
import app.deeplink.component.module.LinkHandlerModule;
import app.deeplink.matching.AppOpenListener;
import app.deeplink.matching.DeepLinkResolver;
import app.tracking.api.UniversalLinkTracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity;
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivityMembersInjector;
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkPresenter;
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkPresenterFactory;

/**
 * The deep-link graph: the host's link dependencies, read once through DeepLinkModule, and a
 * subcomponent per link handler screen that builds a new LinkPresenter for it.
 */
@SuppressWarnings("ALL")
public final class DaggerDeepLinkComponent implements DeepLinkComponent {
    /**
     * The five providers below are set once in initialize() and shared by every subcomponent that
     * plus() creates.
     */
    private Provider<UniversalLinkTracker> analyticsProvider;

    private Provider<AppOpenListener> appOpenListenerProvider;

    private Provider<DeepLinkResolver> linkProcessorProvider;

    private Provider<AuthProvider> sessionProvider;

    private Provider<LocaleProvider> localeProvider;

    private DaggerDeepLinkComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is read from the module here. Each provider calls its module method at most once, on
     * its first get(), and DoubleCheck returns that same instance on later gets. If the module
     * returns null, checkNotNull throws a NullPointerException with the message shown at that
     * first get, not at build time.
     */
    private void initialize(final Builder builder) {
        final DeepLinkModule module = builder.deepLinkModule;
        this.analyticsProvider = DoubleCheck.provider(new Factory<UniversalLinkTracker>() {
            @Override
            public UniversalLinkTracker get() {
                return Preconditions.checkNotNull(module.provideAnalytics(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        });
        this.appOpenListenerProvider = DoubleCheck.provider(new Factory<AppOpenListener>() {
            @Override
            public AppOpenListener get() {
                return Preconditions.checkNotNull(module.provideAppOpenListener(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        });
        this.linkProcessorProvider = DoubleCheck.provider(new Factory<DeepLinkResolver>() {
            @Override
            public DeepLinkResolver get() {
                return Preconditions.checkNotNull(module.provideLinkProcessor(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        });
        this.sessionProvider = DoubleCheck.provider(new Factory<AuthProvider>() {
            @Override
            public AuthProvider get() {
                return Preconditions.checkNotNull(module.provideSessionProvider(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        });
        this.localeProvider = DoubleCheck.provider(new Factory<LocaleProvider>() {
            @Override
            public LocaleProvider get() {
                return Preconditions.checkNotNull(module.provideLocaleProvider(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        });
    }

    /**
     * Every call makes a new subcomponent, and all of them read the same cached host providers of
     * this component.
     */
    @Override
    public LinkHandlerComponent plus(LinkHandlerModule module) {
        return new LinkHandlerComponentImpl(module);
    }

    private final class LinkHandlerComponentImpl implements LinkHandlerComponent {
        private final LinkHandlerModule linkHandlerModule;

        private final MembersInjector<LinkHandlerActivity> linkHandlerActivityMembersInjector;

        /**
         * A null module throws a NullPointerException at once from checkNotNull.
         */
        private LinkHandlerComponentImpl(LinkHandlerModule linkHandlerModule) {
            this.linkHandlerModule = Preconditions.checkNotNull(linkHandlerModule);
            // The presenter provider is not wrapped in DoubleCheck here, unlike the four host
            // providers it reads.
            Provider<LinkPresenter> presenterProvider = LinkPresenterFactory.create(
                    analyticsProvider, appOpenListenerProvider, linkProcessorProvider, sessionProvider);
            // The activity gets the presenter provider and the cached locale provider; both
            // injector and presenter provider are built once per subcomponent and reused by every
            // inject() call on it.
            this.linkHandlerActivityMembersInjector =
                    LinkHandlerActivityMembersInjector.create(presenterProvider, localeProvider);
        }

        @Override
        public void inject(LinkHandlerActivity activity) {
            linkHandlerActivityMembersInjector.injectMembers(activity);
        }
    }

    public static final class Builder {
        private DeepLinkModule deepLinkModule;

        private Builder() {
        }

        /**
         * Null is rejected here with a NullPointerException, so build() only fails when this
         * setter was never called.
         */
        public Builder deepLinkModule(DeepLinkModule deepLinkModule) {
            this.deepLinkModule = Preconditions.checkNotNull(deepLinkModule);
            return this;
        }

        public DeepLinkComponent build() {
            // Throws IllegalStateException naming DeepLinkModule when no module was set.
            if (deepLinkModule == null) {
                throw new IllegalStateException(DeepLinkModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerDeepLinkComponent(this);
        }
    }
}
