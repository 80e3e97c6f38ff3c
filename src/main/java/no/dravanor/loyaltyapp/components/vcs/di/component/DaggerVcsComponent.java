/*
 * Wires the update screen's presenter from VcsModule. initialize chains the config, API and
 * manager providers, each wrapped in DoubleCheck so that each is created at most once per
 * component and shared by the providers after it. presenter() is the only way an object leaves the
 * graph, and inject only checks its argument.
 */
package no.dravanor.loyaltyapp.components.vcs.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.vcs.VcsActivity;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsPresenter;
import no.dravanor.loyaltyapp.components.vcs.api.VcsApi;
import no.dravanor.loyaltyapp.components.vcs.api.VcsManager;
import no.dravanor.loyaltyapp.components.vcs.di.VcsModule;
import no.dravanor.loyaltyapp.components.vcs.di.module.VcsViewModule;

/**
 * Builds the update screen's graph; the presenter is created once per graph.
 */
public final class DaggerVcsComponent implements VcsComponent {

    /**
     * Memoized: the first presenter() call builds the presenter, and later calls on the same
     * component return that same instance.
     */
    private Provider<VcsPresenter> presenterProvider;

    private DaggerVcsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final VcsModule module = builder.vcsModule;
        // This one provider serves the API, manager and analytics steps, so getConfig() runs once
        // per component even though three steps read it.
        final Provider<VcsConfig> configProvider = DoubleCheck.provider(module::provideConfig);
        final Provider<VcsApi> apiProvider = DoubleCheck.provider(() -> module.provideApi(configProvider.get()));
        final Provider<VcsManager> managerProvider = DoubleCheck.provider(() -> module.provideManager(apiProvider.get(), configProvider.get()));
        // provideUpdateState and provideAnalytics are called inside the lambda, so they run only
        // when the presenter is first built, not when the component is created.
        this.presenterProvider = DoubleCheck.provider(() -> new VcsPresenter(
                managerProvider.get(),
                module.provideUpdateState(),
                module.provideAnalytics(configProvider.get())));
    }

    /**
     * The screen has no injected fields; it takes its presenter through presenter().
     */
    @Override
    public void inject(VcsActivity activity) {
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
    }

    @Override
    public VcsPresenter presenter() {
        return presenterProvider.get();
    }

    public static final class Builder {
        private VcsModule vcsModule;
        private VcsViewModule vcsViewModule;

        private Builder() {
        }

        public Builder vcsModule(VcsModule vcsModule) {
            this.vcsModule = Preconditions.checkNotNull(vcsModule);
            return this;
        }

        public Builder vcsViewModule(VcsViewModule vcsViewModule) {
            this.vcsViewModule = Preconditions.checkNotNull(vcsViewModule);
            return this;
        }

        /**
         * Both modules must be set or build() throws IllegalStateException naming the missing one;
         * the setters already reject null.
         */
        public VcsComponent build() {
            if (vcsModule == null) {
                throw new IllegalStateException(VcsModule.class.getCanonicalName() + " must be set");
            }
            if (vcsViewModule == null) {
                throw new IllegalStateException(VcsViewModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerVcsComponent(this);
        }
    }
}
