package no.dravanor.loyaltyapp.components.identity.api.rro.member_schema;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.profile.options.Option;

/**
 * One profile property of the member schema. Types: "string", "date" (yyyy-MM-dd), "dropdown"
 * (one of the options), "multi_choice" (a list of option values, or free values when the property
 * has no options, e.g. licence plates), "child_birth_years" (a list of years) and "interests".
 */
public final class MemberPropertyRRO {
    public static final String STRING = "string";
    public static final String DATE = "date";
    public static final String DROPDOWN = "dropdown";
    public static final String MULTI_CHOICE = "multi_choice";
    public static final String CHILD_BIRTH_YEARS = "child_birth_years";
    public static final String INTERESTS = "interests";

    @SerializedName("key")
    public String key;
    @SerializedName("type")
    public String type;
    @SerializedName("label")
    public String label;
    @SerializedName("required")
    public boolean required;
    /**
     * This default holds when the answer omits "editable", since Gson builds this class through
     * its no-argument constructor; required defaults to false.
     */
    @SerializedName("editable")
    public boolean editable = true;
    /** How dropdown values compare: "integer" values match whatever their decimal form. */
    @SerializedName("value_type")
    public String valueType;
    /** "wheel" for a date chosen on wheels instead of the calendar dialog. */
    @SerializedName("picker")
    public String picker;
    @SerializedName("options")
    public List<Option> options;

    /**
     * A null "options" reads as a new empty list on each call, so adding to it stores nothing. A
     * multi_choice with no options takes free values.
     */
    public List<Option> getOptions() {
        return options != null ? options : new ArrayList<Option>();
    }
}
