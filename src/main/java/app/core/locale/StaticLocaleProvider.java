package app.core.locale;

/**
 * A language fixed by the app's configuration.
 */
public class StaticLocaleProvider implements LocaleProvider {
    private final String language;

    /**
     * Stored without checks. getLanguage returns exactly this value, null included.
     */
    public StaticLocaleProvider(String language) {
        this.language = language;
    }

    @Override
    public String getLanguage() {
        return language;
    }
}
