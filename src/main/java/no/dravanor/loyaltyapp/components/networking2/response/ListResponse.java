package no.dravanor.loyaltyapp.components.networking2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A response whose body is a list under "items".
 */
public class ListResponse<T> {
    /**
     * Gson fills this final field by reflection. It stays null when the body has no "items".
     */
    @Expose
    @SerializedName("items")
    private final List<T> items;

    public ListResponse(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
