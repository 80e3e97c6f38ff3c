package common.shared.android.ui.forms.validation;

import app.core.locale.LocaleProvider;

/**
 * The locale settings of a date field: the language its month names and format follow (the
 * date picker dialog reads it as its locale settings).
 */
public interface FieldLocaleSettings extends LocaleProvider {
}
