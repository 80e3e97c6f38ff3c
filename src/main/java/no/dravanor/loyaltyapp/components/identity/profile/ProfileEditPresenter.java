package no.dravanor.loyaltyapp.components.identity.profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberPropertyRRO;

/**
 * The profile form being edited: the member schema's properties, the values as read and as
 * edited, and whether the form can be edited. The fields screen draws it and writes each edit
 * back; the screen's presenter checks and saves it.
 */
public class ProfileEditPresenter {

    public interface FieldsView {
        /**
         * The list and map passed are the presenter's own fields, not copies.
         */
        void showFields(List<MemberPropertyRRO> properties, Map<String, Object> values, boolean editable);

        void showValue(String key, Object value);

        /** Messages by property key; an empty map clears the errors shown. */
        void showFieldErrors(Map<String, String> errors);

        void showSaveError(Throwable error);
    }

    private final List<MemberPropertyRRO> properties = new ArrayList<>();
    /**
     * The values as read, kept apart from the edited ones so changes() can tell what differs.
     */
    private final Map<String, Object> original = new LinkedHashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();
    private boolean editable = true;
    private FieldsView view;

    public void attachView(FieldsView view) {
        this.view = view;
        // A view attached after setProfile() still draws the current form at once.
        view.showFields(properties, values, editable);
    }

    public void detachView(FieldsView view) {
        // Only the attached view detaches itself, so a stale view stopping late leaves a newer one
        // attached.
        if (this.view == view) {
            this.view = null;
        }
    }

    /** Starts the form afresh from a profile read from the server. */
    public void setProfile(ProfileStore.Profile profile) {
        // Both maps start from the same read, so changes() is empty right after a load.
        properties.clear();
        properties.addAll(profile.schema.getProperties());
        original.clear();
        original.putAll(profile.values);
        values.clear();
        values.putAll(profile.values);
        if (view != null) {
            view.showFields(properties, values, editable);
        }
    }

    public List<MemberPropertyRRO> getProperties() {
        return properties;
    }

    public MemberPropertyRRO getProperty(String key) {
        for (MemberPropertyRRO property : properties) {
            if (property.key.equals(key)) {
                return property;
            }
        }
        return null;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    /** An edit made in a field: the field shows it already. */
    public void setValue(String key, Object value) {
        // No redraw here: the field already shows the text, and redrawing it would rebuild the row
        // being typed in.
        values.put(key, value);
    }

    /** A value chosen on another screen or dialog: the field is redrawn with it. */
    public void changeValue(String key, Object value) {
        values.put(key, value);
        if (view != null) {
            view.showValue(key, value);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (view != null) {
            view.showFields(properties, values, editable);
        }
    }

    /**
     * The keys of the required, editable properties left empty; each gets the given message on its
     * field (the other fields' errors are cleared).
     */
    public Set<String> validate(String requiredMessage) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (MemberPropertyRRO property : properties) {
            // Read-only properties can't be filled in, and interests are checked and saved on
            // their own step.
            if (property.required && property.editable && !MemberPropertyRRO.INTERESTS.equals(property.type)
                    && isEmpty(values.get(property.key))) {
                errors.put(property.key, requiredMessage);
            }
        }
        // Passed on even when empty, so errors from an earlier check disappear.
        showFieldErrors(errors);
        return errors.keySet();
    }

    /** The edited values that differ from the ones read; interests are saved on their own. */
    public ProfilePersonalDetails changes() {
        ProfilePersonalDetails details = new ProfilePersonalDetails();
        Set<String> keys = new LinkedHashSet<>(values.keySet());
        for (String key : keys) {
            MemberPropertyRRO property = getProperty(key);
            // Values without a schema property, read-only ones and interests are never sent.
            if (property == null || !property.editable || MemberPropertyRRO.INTERESTS.equals(property.type)) {
                continue;
            }
            // Null, blank text and empty lists all count as "no value": a field read as "" and
            // edited to null is no change, while clearing "ABC" sends null.
            Object value = isEmpty(values.get(key)) ? null : values.get(key);
            Object before = isEmpty(original.get(key)) ? null : original.get(key);
            if (value == null ? before != null : !sameValue(value, before)) {
                details.put(key, value);
            }
        }
        return details;
    }

    public boolean hasChanges() {
        return !changes().getProperties().isEmpty();
    }

    /** The given values are the server's now. */
    public void markSaved(Map<String, Object> saved) {
        // Merged, not replaced: keys not in the saved map keep their read value.
        original.putAll(saved);
        values.putAll(saved);
    }

    public void showFieldErrors(Map<String, String> errors) {
        if (view != null) {
            view.showFieldErrors(errors);
        }
    }

    public void showSaveError(Throwable error) {
        if (view != null) {
            view.showSaveError(error);
        }
    }

    static boolean isEmpty(Object value) {
        // Whitespace-only text counts as empty.
        return value == null || (value instanceof String && ((String) value).trim().isEmpty())
                || (value instanceof Collection && ((Collection<?>) value).isEmpty());
    }

    /** Lists compare by their items' text, so 2015 read as 2015.0 equals 2015. */
    private static boolean sameValue(Object value, Object before) {
        // Either side being a list compares both by item text: [2015.0] and ["2015"] both give
        // ["2015"].
        if (value instanceof Collection || before instanceof Collection) {
            return ProfileStore.stringList(value).equals(ProfileStore.stringList(before));
        }
        // The value is non-null here; changes() checks null before calling.
        return value.equals(before);
    }
}
