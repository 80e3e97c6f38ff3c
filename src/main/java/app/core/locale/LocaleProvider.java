package app.core.locale;

/**
 * The language the app talks to its servers and users in.
 */
public interface LocaleProvider {
    /**
     * Returns a language code, either configured or taken from the device.
     */
    String getLanguage();
}
