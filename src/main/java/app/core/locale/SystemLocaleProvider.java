/*
 * Reads the default locale's language code afresh on every call, so a later change of locale shows
 * up at once.
 */
package app.core.locale;

import java.util.Locale;

/**
 * The device's current language.
 */
public class SystemLocaleProvider implements LocaleProvider {
    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
