package platform.loyalty.sdk.core.common.android;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Forces one locale on the process and on the context's resources.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static void setLocale(Context context, Locale locale) {
        // Changes the default for the whole process, which also affects formatting everywhere.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy, so the resources' current configuration object is not changed directly.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Only this context's resources are updated; other contexts can pick up the locale through
        // forcedLocaleContext.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * A context whose configuration carries the process locale (Locale.getDefault()), e.g. for a
     * screen's attachBaseContext after setLocale changed it.
     */
    public static Context forcedLocaleContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        // Returns a new context; the one passed in keeps its configuration.
        return context.createConfigurationContext(configuration);
    }
}
