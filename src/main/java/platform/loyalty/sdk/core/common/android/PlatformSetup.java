package platform.loyalty.sdk.core.common.android;

import android.app.Application;

import timber.log.Timber;

/**
 * Process-wide setup that has to run before the app's graph is built: the log output.
 */
public final class PlatformSetup {
    private PlatformSetup() {
    }

    public static void init(Application application) {
        // Plants a tree only when none is planted yet, so repeated init calls do not duplicate log
        // lines.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
