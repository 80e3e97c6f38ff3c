package no.dravanor.loyaltyapp.components.vcs;

import android.app.Application;

/**
 * Sets up the version-check state from the app's version check config (VcsConfigProvider).
 */
public final class VcsInitializer {

    private VcsInitializer() {
    }

    public static void initialize(Application application) {
        // Throws ClassCastException if the application does not implement VcsConfigProvider.
        VcsConfig config = ((VcsConfigProvider) application).getConfig();
        VersionCheckStore.install(new VersionCheckStore(application, config.getVersionCheckTimeIntervalHours()));
    }
}
