/*
 * Wires the games screens from two sources: the WebDependencies the app supplies, read through
 * null-checking providers, and a GameActivityModule bound to one activity. initialize builds the
 * provider chain once, in dependency order, and hands it to the generated members injectors. After
 * that, each inject call only forwards the activity to the matching injector. The navigation
 * delegate, games API and interactor are wrapped in DoubleCheck, so each is created at most once
 * per component. The web config and options menu are read from the app on every get().
 */
package no.dravanor.loyaltyapp.components.web.di.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.web.WebConfig;
import no.dravanor.loyaltyapp.components.web.WebDependencies;
import no.dravanor.loyaltyapp.components.web.di.module.GameActivityModule;
import no.dravanor.loyaltyapp.components.web.game.api.GameApi;
import no.dravanor.loyaltyapp.components.web.game.view.GameActivity;
import no.dravanor.loyaltyapp.components.web.game.view.GameActivityMembersInjector;
import no.dravanor.loyaltyapp.components.web.game.view.GameChooseActivity;
import no.dravanor.loyaltyapp.components.web.game.view.GameChooseActivityMembersInjector;
import no.dravanor.loyaltyapp.components.web.interactor.game.GameInteractor;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * The games screens' graph: the app's web config and options menu plus the screen's module.
 */
public final class GameComponentFactory implements GameComponent {

    private MembersInjector<GameActivity> gameActivityInjector;
    private MembersInjector<GameChooseActivity> gameChooseActivityInjector;

    private GameComponentFactory(GameComponentBuilder builder) {
        initialize(builder);
    }

    public static GameComponentBuilder builder() {
        return new GameComponentBuilder();
    }

    private void initialize(final GameComponentBuilder builder) {
        final WebDependencies dependencies = builder.appComponent;
        final GameActivityModule module = builder.gameActivityModule;
        // This provider is not memoized: every get() calls getWebConfig() again and throws
        // NullPointerException with this message if the app returns null.
        final Provider<WebConfig> configProvider = () -> Preconditions.checkNotNull(dependencies.getWebConfig(), "Cannot return null from a non-@Nullable component method");
        final Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider = () -> Preconditions.checkNotNull(dependencies.getRightOptionsMenuHandler(), "Cannot return null from a non-@Nullable component method");
        // Created once per component and bound to the module's activity, so reusing this component
        // for another screen would hand that screen the first activity's delegate. The config is
        // read at first use, not here.
        final Provider<NavigationDelegate> navigationDelegateProvider = DoubleCheck.provider(() -> module.provideNavigationDelegate(configProvider.get()));
        final Provider<GameApi> gameApiProvider = DoubleCheck.provider(() -> module.provideGameApi(configProvider.get()));
        // Depends on the memoized API, so the interactor and any other user of gameApiProvider
        // share one Retrofit service.
        final Provider<GameInteractor> gameInteractorProvider = DoubleCheck.provider(() -> module.provideGameInteractor(gameApiProvider.get(), configProvider.get()));
        // GameActivity receives only the options menu. GameChooseActivity also gets the navigation
        // delegate, the games interactor and the web config.
        this.gameActivityInjector = GameActivityMembersInjector.create(rightOptionsMenuHandlerProvider);
        this.gameChooseActivityInjector = GameChooseActivityMembersInjector.create(navigationDelegateProvider, gameInteractorProvider, configProvider, rightOptionsMenuHandlerProvider);
    }

    @Override
    public void inject(GameActivity activity) {
        gameActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(GameChooseActivity activity) {
        gameChooseActivityInjector.injectMembers(activity);
    }

    public static final class GameComponentBuilder {
        private WebDependencies appComponent;
        private GameActivityModule gameActivityModule;

        private GameComponentBuilder() {
        }

        public GameComponentBuilder appComponent(WebDependencies appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public GameComponentBuilder gameActivityModule(GameActivityModule gameActivityModule) {
            this.gameActivityModule = Preconditions.checkNotNull(gameActivityModule);
            return this;
        }

        /**
         * Both the app dependencies and the module are required; if either is missing, build()
         * throws IllegalStateException naming it.
         */
        public GameComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(WebDependencies.class.getCanonicalName() + " must be set");
            }
            if (gameActivityModule == null) {
                throw new IllegalStateException(GameActivityModule.class.getCanonicalName() + " must be set");
            }
            return new GameComponentFactory(this);
        }
    }
}
