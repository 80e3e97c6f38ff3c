package com.zenronix.loyaltyapp.app.di;

import app.web.ui.nav.WebHandler;
import app.web.ui.nav.action.ActionList;
import app.web.ui.nav.action.RequestFactory;
import app.web.ui.nav.action.ResponseParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Ties the drawer entries to what opens them.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class ActionControllerFactory implements Factory<WebHandler> {
    private final NavigationModule module;

    private final Provider<ActionList> actionListProvider;

    private final Provider<RequestFactory> requestFactoryProvider;

    private final Provider<ResponseParser> responseParserProvider;

    public ActionControllerFactory(
            NavigationModule module,
            Provider<ActionList> actionListProvider,
            Provider<RequestFactory> requestFactoryProvider,
            Provider<ResponseParser> responseParserProvider) {
        this.module = module;
        this.actionListProvider = actionListProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.responseParserProvider = responseParserProvider;
    }

    @Override
    public WebHandler get() {
        return Preconditions.checkNotNull(
                module.provideWebHandler(
                        actionListProvider.get(),
                        requestFactoryProvider.get(),
                        responseParserProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WebHandler> create(
            NavigationModule module,
            Provider<ActionList> actionListProvider,
            Provider<RequestFactory> requestFactoryProvider,
            Provider<ResponseParser> responseParserProvider) {
        return new ActionControllerFactory(module, actionListProvider, requestFactoryProvider, responseParserProvider);
    }
}
