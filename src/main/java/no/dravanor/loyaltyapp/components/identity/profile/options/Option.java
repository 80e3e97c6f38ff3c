/*
 * Holds a value and label pair that Gson fills from the JSON fields of the same names and that
 * travels between Android components as a Parcelable. Equality and hashing rest on the value
 * alone, so a list of options can be searched by value whatever the labels say.
 */
package no.dravanor.loyaltyapp.components.identity.profile.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a profile property: the value the server stores and the label the member sees.
 * Two options are equal when their values are.
 */
public class Option implements Parcelable {
    @SerializedName("value")
    private String value;
    @SerializedName("label")
    private String label;

    public Option(String value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; swapping either side would exchange
     * value and label.
     */
    protected Option(Parcel source) {
        value = source.readString();
        label = source.readString();
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Option)) {
            return false;
        }
        Option option = (Option) other;
        return value != null ? value.equals(option.value) : option.value == null;
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, which matches equals treating two null values as equal.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Falls back to the value when there is no label, so an option made from a free value
        // shows that value.
        return label != null ? label : value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(label);
    }

    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel source) {
            return new Option(source);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
