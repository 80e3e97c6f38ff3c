/*
 * Builds a profile form from schema properties and keeps it in step with a presenter that
 * subclasses supply through form(). onStart attaches to that presenter and the event bus; the
 * presenter then calls showFields to redraw every row, showValue for a single row, and
 * showFieldErrors or showSaveError. onStop detaches and pauses every picker. In watch, a per-type
 * parser turns each row's text into a server value for form().setValue; display does the reverse,
 * and the binding flag keeps text set by the code from being echoed back to the presenter.
 */
package no.dravanor.loyaltyapp.components.identity.profile.fields;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import common.shared.android.ui.forms.validation.FieldLocaleSettings;
import core.lib.android.common.ui.helpers.Toasts;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberPropertyRRO;
import no.dravanor.loyaltyapp.components.identity.di.component.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.interests.Interest;
import no.dravanor.loyaltyapp.components.identity.pickers.DateFieldPicker;
import no.dravanor.loyaltyapp.components.identity.pickers.DropdownFieldPicker;
import no.dravanor.loyaltyapp.components.identity.pickers.FieldController;
import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;
import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatters;
import no.dravanor.loyaltyapp.components.identity.pickers.formatters.ProfileValueFormatter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileEditPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileStore;
import no.dravanor.loyaltyapp.components.identity.profile.options.Option;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A form of profile properties, one row each in the member schema's order: text fields, dates
 * (calendar dialog, or wheels when the schema asks for them), dropdowns, and rows that open their
 * own step (multi-choice lists, child birth years, interests). Each edit goes to the form
 * presenter; the form is redrawn whenever the presenter says so.
 */
public abstract class ProfileFieldsFragment extends ProfileFragment implements ProfileEditPresenter.FieldsView {
    /** Dates as the server keeps them. */
    private static final String SERVER_DATE = "yyyy-MM-dd";

    protected LinearLayout fieldsView;
    protected Button actionButton;
    /**
     * Rows of the current drawing, keyed by property key in schema order; watch and showValue find
     * their row here, and showFields rebuilds the map.
     */
    private final Map<String, Row> rows = new LinkedHashMap<>();
    /**
     * Pickers of the current rows only: cleared on every redraw and paused in onStop.
     */
    private final List<FieldController<?>> pickers = new ArrayList<>();
    /**
     * True while the code itself sets row text; text watchers ignore changes made then.
     */
    private boolean binding;

    private static final class Row {
        final MemberPropertyRRO property;
        final TextInputLayout layout;
        final EditText input;

        Row(MemberPropertyRRO property, TextInputLayout layout, EditText input) {
            this.property = property;
            this.layout = layout;
            this.input = input;
        }
    }

    @Override
    protected void injectDependencies(ProfileComponent component) {
        component.inject(this);
    }

    /** The form this screen draws. */
    protected abstract ProfileEditPresenter form();

    /** Whether this screen shows the property; all by default. */
    protected boolean shows(MemberPropertyRRO property) {
        return true;
    }

    /** A row that opens its own step was tapped. */
    protected void onPropertyClicked(MemberPropertyRRO property) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.identity_fragment_profile_fields, container, false);
        fieldsView = view.findViewById(R.id.identity_profile_fields);
        actionButton = view.findViewById(R.id.identity_profile_fields_action);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching in onStart and detaching in onStop as a pair means the presenter only draws
        // into a started view.
        form().attachView(this);
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        form().detachView(this);
        for (FieldController<?> picker : pickers) {
            picker.onPause();
        }
        super.onStop();
    }

    @Override
    public void showFields(List<MemberPropertyRRO> properties, Map<String, Object> values, boolean editable) {
        // Every row is rebuilt from scratch, and binding stays true through the whole loop so the
        // text set in bind is not sent back to the form.
        binding = true;
        fieldsView.removeAllViews();
        rows.clear();
        pickers.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MemberPropertyRRO property : properties) {
            if (!shows(property)) {
                continue;
            }
            TextInputLayout layout = (TextInputLayout) inflater.inflate(R.layout.identity_item_profile_field, fieldsView, false);
            EditText input = layout.findViewById(R.id.identity_field_input);
            // Required properties get " *" after their label, e.g. "Birthday *".
            layout.setHint(property.required ? property.label + " *" : property.label);
            Row row = new Row(property, layout, input);
            rows.put(property.key, row);
            fieldsView.addView(layout);
            // A row can be edited only when both the screen and the property allow it.
            bind(row, values.get(property.key), editable && property.editable);
        }
        binding = false;
    }

    private void bind(final Row row, Object value, boolean editable) {
        final MemberPropertyRRO property = row.property;
        // The first text is set before any watcher is attached to this new input.
        row.input.setText(display(property, value));
        switch (property.type) {
            case MemberPropertyRRO.STRING:
                row.input.setEnabled(editable);
                // Text that is blank after trimming is sent as null, so clearing a field removes
                // the value instead of storing an empty string.
                watch(row.input, text -> text.trim().isEmpty() ? null : text.trim(), property.key);
                break;
            case MemberPropertyRRO.DATE:
                row.input.setEnabled(editable);
                if (editable) {
                    FieldLocaleSettings locale = () -> Locale.getDefault().getLanguage();
                    DateFieldPicker picker = new DateFieldPicker(property.key, dateFormatter(), config.getDateFormat(),
                            "wheel".equals(property.picker), locale);
                    // Dates can be picked from 1 January 1900 up to the current moment, which
                    // rules out future dates.
                    Calendar min = Calendar.getInstance();
                    min.set(1900, Calendar.JANUARY, 1);
                    picker.setRange(min, Calendar.getInstance());
                    picker.attach(row.input, getChildFragmentManager());
                    pickers.add(picker);
                }
                // Row text is read in the app's display format and written back as yyyy-MM-dd with
                // the US locale. With a display format of dd.MM.yyyy, "17.05.1990" is sent as
                // "1990-05-17"; when the formatter yields no date, null is sent.
                watch(row.input, text -> {
                    Date date = dateFormatter().parse(text);
                    return date == null ? null : new SimpleDateFormat(SERVER_DATE, Locale.US).format(date);
                }, property.key);
                break;
            case MemberPropertyRRO.DROPDOWN:
                row.input.setEnabled(editable);
                // One formatter serves this row's picker and its watcher, so the labels the picker
                // writes are the ones the watcher parses.
                final ProfileValueFormatter formatter = optionFormatter(property);
                if (editable) {
                    DropdownFieldPicker picker = new DropdownFieldPicker(property.key, property.label,
                            property.getOptions(), formatter);
                    picker.attach(row.input, getChildFragmentManager());
                    pickers.add(picker);
                }
                // The shown label is mapped back to its option, and the option's value is what the
                // form receives; a label that matches no option gives null.
                watch(row.input, text -> {
                    Option option = formatter.parse(text);
                    return option == null ? null : option.getValue();
                }, property.key);
                break;
            default:
                // Rows that open their own step; the interests can be opened while reading too.
                boolean opens = editable || MemberPropertyRRO.INTERESTS.equals(property.type);
                // A disabled view ignores taps, so read-only rows of these types open nothing.
                row.input.setEnabled(opens);
                // Without focus a tap fires the click listener instead of bringing up the
                // keyboard; the subclass opens the property's step in onPropertyClicked.
                row.input.setFocusable(false);
                row.input.setCursorVisible(false);
                row.input.setOnClickListener(v -> onPropertyClicked(property));
                break;
        }
    }

    /**
     * Turns a row's text into the value stored in the form, or null for none.
     */
    private interface Parser {
        Object parse(String text);
    }

    private void watch(EditText input, final Parser parser, final String key) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only user edits reach the form. Each one also clears the row's error, since the
                // value the error was about has changed.
                if (!binding) {
                    form().setValue(key, parser.parse(s.toString()));
                    rows.get(key).layout.setError(null);
                }
            }
        });
    }

    @Override
    public void showValue(String key, Object value) {
        Row row = rows.get(key);
        if (row != null) {
            // Setting binding around setText keeps this value from being sent straight back to the
            // form.
            binding = true;
            row.input.setText(display(row.property, value));
            row.layout.setError(null);
            binding = false;
        }
    }

    /** The interests on offer arrived: the interests' rows show them by their display names. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdentityPreferences.AvailableInterestsEvent event) {
        // Interest rows show the selected interests from the preferences rather than their stored
        // value, so they need redrawing once the names of the interests on offer are known.
        for (Row row : rows.values()) {
            if (MemberPropertyRRO.INTERESTS.equals(row.property.type)) {
                showValue(row.property.key, form().getValue(row.property.key));
            }
        }
    }

    @Override
    public void showFieldErrors(Map<String, String> errors) {
        for (Row row : rows.values()) {
            // Rows without an entry in the map get null, which clears any earlier error.
            row.layout.setError(errors.get(row.property.key));
        }
    }

    @Override
    public void showSaveError(Throwable error) {
        // The error is turned into readable text by errorMapper and shown as a long toast.
        Toasts.showText(getActivity(), errorMapper.getErrorMessage(error), Toast.LENGTH_LONG);
    }

    /** The text a value is shown as in its row. */
    protected String display(MemberPropertyRRO property, Object value) {
        switch (property.type) {
            case MemberPropertyRRO.DATE: {
                // A yyyy-MM-dd server value is shown in the app's display format; a value that is
                // not a string, or does not parse, is shown as plain text.
                Date date = parseServerDate(value);
                return date == null ? text(value) : dateFormatter().format(date);
            }
            case MemberPropertyRRO.DROPDOWN: {
                // "integer" values compare in their decimal form (2 as "2.0").
                String raw = value != null && "integer".equals(property.valueType)
                        ? String.valueOf(Double.valueOf(text(value))) : text(value);
                // If no option matches, the row falls back to the raw text of the value.
                Option option = value == null ? null : optionFormatter(property).parse(raw);
                return option == null ? text(value) : option.getLabel();
            }
            case MemberPropertyRRO.MULTI_CHOICE: {
                List<String> labels = new ArrayList<>();
                for (String item : ProfileStore.stringList(value)) {
                    String label = item;
                    // Each item shows the label of an option with the same value, or the item
                    // itself if there is none; when several options match, the last one wins.
                    for (Option option : property.getOptions()) {
                        if (option.getValue().equals(item)) {
                            label = option.getLabel();
                        }
                    }
                    labels.add(label);
                }
                return Formatters.STRING_LIST_FORMATTER.format(labels);
            }
            case MemberPropertyRRO.CHILD_BIRTH_YEARS:
                return Formatters.STRING_LIST_FORMATTER.format(ProfileStore.stringList(value));
            case MemberPropertyRRO.INTERESTS: {
                List<String> names = new ArrayList<>();
                // The value passed in is not used here; the names come from the interests
                // currently selected in the preferences.
                for (Interest interest : preferences.getSelectedInterests()) {
                    names.add(interest.getDisplayName());
                }
                return Formatters.STRING_LIST_FORMATTER.format(names);
            }
            default:
                return text(value);
        }
    }

    private Formatter<Date> dateFormatter() {
        // A new formatter is built on each call, using the configured date pattern and the
        // device's locale.
        return Formatters.dateOf(new SimpleDateFormat(config.getDateFormat(), Locale.getDefault()));
    }

    private static ProfileValueFormatter optionFormatter(MemberPropertyRRO property) {
        // A property without a value type is passed an empty string rather than null.
        return new ProfileValueFormatter(property.getOptions(), property.valueType != null ? property.valueType : "");
    }

    private static Date parseServerDate(Object value) {
        if (!(value instanceof String)) {
            return null;
        }
        try {
            // The fixed server pattern is read with the US locale, so the device's locale cannot
            // change how it parses; text that fails to parse gives null.
            return new SimpleDateFormat(SERVER_DATE, Locale.US).parse((String) value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String text(Object value) {
        if (value == null) {
            return null;
        }
        // A whole Double drops its fraction, so 1990.0 gives "1990" while 1.5 stays "1.5"; values
        // of other types use String.valueOf.
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }
}
