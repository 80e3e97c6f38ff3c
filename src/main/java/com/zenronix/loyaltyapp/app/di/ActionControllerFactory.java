/*
 * Dagger provider of ActionController. get resolves the entry list, the executor and the selector,
 * passes them to NavigationModule.provideActionController, and rejects a null result with
 * NullPointerException.
 */
package com.zenronix.loyaltyapp.app.di;

import app.web.ui.nav.ActionController;
import app.web.ui.nav.action.ActionList;
import app.web.ui.nav.action.ActionExecutor;
import app.web.ui.nav.action.ActionSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Ties the drawer entries to what opens them.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class ActionControllerFactory implements Factory<ActionController> {
    private final NavigationModule module;

    /**
     * Each dependency is held as a Provider and resolved only inside get. Building this factory
     * creates nothing, and unscoped providers may give fresh instances on each get.
     */
    private final Provider<ActionList> actionListProvider;

    private final Provider<ActionExecutor> actionExecutorProvider;

    private final Provider<ActionSelector> actionSelectorProvider;

    public ActionControllerFactory(
            NavigationModule module,
            Provider<ActionList> actionListProvider,
            Provider<ActionExecutor> actionExecutorProvider,
            Provider<ActionSelector> actionSelectorProvider) {
        this.module = module;
        this.actionListProvider = actionListProvider;
        this.actionExecutorProvider = actionExecutorProvider;
        this.actionSelectorProvider = actionSelectorProvider;
    }

    @Override
    public ActionController get() {
        // Java evaluates arguments left to right, so the entries are built before the executor,
        // and the executor before the selector. A failing provider stops the later ones from being
        // asked.
        return Preconditions.checkNotNull(
                module.provideActionController(
                        actionListProvider.get(),
                        actionExecutorProvider.get(),
                        actionSelectorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, taking the same module and providers in the same
     * order.
     */
    public static Factory<ActionController> create(
            NavigationModule module,
            Provider<ActionList> actionListProvider,
            Provider<ActionExecutor> actionExecutorProvider,
            Provider<ActionSelector> actionSelectorProvider) {
        return new ActionControllerFactory(module, actionListProvider, actionExecutorProvider, actionSelectorProvider);
    }
}
