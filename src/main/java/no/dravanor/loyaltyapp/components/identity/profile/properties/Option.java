/*
 * Gives Option a second class name for the multi-choice screens; it keeps the parent's fields,
 * equality and parcel layout.
 */
package no.dravanor.loyaltyapp.components.identity.profile.properties;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The profile's multi-choice screens' name for a property choice; the same thing as
 * {@link no.dravanor.loyaltyapp.components.identity.profile.options.Option}.
 */
public class Option extends no.dravanor.loyaltyapp.components.identity.profile.options.Option {

    public Option(String value, String label) {
        super(value, label);
    }

    private Option(Parcel source) {
        super(source);
    }

    /**
     * Its own CREATOR makes options read back from a Bundle instances of this subclass rather than
     * of the parent.
     */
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
