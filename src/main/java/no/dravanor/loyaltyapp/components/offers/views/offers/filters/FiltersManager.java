package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The filters of one offers screen: the values the server offers for each type, the ones the
 * member chose, and the collection the screen was opened for (0 for all offers).
 */
public final class FiltersManager {

    private final Map<FilterType, List<String>> availableValues = new EnumMap<>(FilterType.class);
    private final Map<FilterType, List<String>> selectedValues = new EnumMap<>(FilterType.class);
    /**
     * Starts at 0, meaning all offers.
     */
    private int collectionId;

    public List<String> getAvailableValues(FilterType type) {
        List<String> values = availableValues.get(type);
        // Never null: a type the server has not answered for gives an empty list.
        return values == null ? Collections.<String>emptyList() : values;
    }

    public void setAvailableValues(FilterType type, List<String> values) {
        // Copied, so later changes to the caller's list do not change the choices; null is stored
        // as an empty list.
        availableValues.put(type, values == null ? Collections.<String>emptyList() : new ArrayList<>(values));
    }

    /**
     * Null when nothing of this type is chosen.
     */
    public List<String> getSelectedValues(FilterType type) {
        return selectedValues.get(type);
    }

    public void setSelectedValues(FilterType type, List<String> values) {
        // An empty choice is stored as none, so getSelectedValues never returns an empty list and
        // hasSelection is true only when something is chosen.
        if (values == null || values.isEmpty()) {
            selectedValues.remove(type);
        } else {
            selectedValues.put(type, new ArrayList<>(values));
        }
    }

    public boolean hasSelection() {
        return !selectedValues.isEmpty();
    }

    /**
     * The id of the offer collection shown, 0 for all offers.
     */
    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }
}
