/*
 * Creates the app-wide OpeningHoursDependencies on first use from an AppModule that wraps the
 * given Application, then keeps it in a static field so every caller shares one graph.
 */
package app.openinghours.di;

import android.app.Application;

import app.openinghours.di.component.AppComponentImpl;
import app.openinghours.di.component.OpeningHoursDependencies;
import app.openinghours.di.module.AppModule;

public class OpeningHoursComponentProvider {

    private static OpeningHoursDependencies component;

    // Builds the app-wide dependencies once and reuses them afterwards.
    public static OpeningHoursDependencies getComponent(Application application) {
        // Only the first call builds the graph, so the application passed on any later call is
        // ignored.
        if (component == null) {
            component = AppComponentImpl.builder()
                    .setModule(new AppModule(application))
                    .build();
        }
        return component;

    }

}
