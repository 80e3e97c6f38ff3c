package common.shared.android.ui.forms.validation;

import app.core.locale.LocaleProvider;

/**
 * The settings a date field is checked and shown against: the language its month names and
 * format follow (the date picker dialog reads it as its locale settings).
 */
public interface FieldValidator extends LocaleProvider {
}
