/*
 * Holds one interest as a pair of names, read from JSON by Gson under the keys api_name and
 * display_name and passed between Android components as a Parcelable. CREATOR hands each parcel to
 * the private constructor, which reads the two strings in the order writeToParcel writes them.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An interest a member can choose: the name the server knows it by and the name shown.
 */
public class Interest implements Parcelable {
    @SerializedName("api_name")
    private String apiName;
    @SerializedName("display_name")
    private String displayName;

    public Interest(String apiName, String displayName) {
        this.apiName = apiName;
        this.displayName = displayName;
    }

    private Interest(Parcel source) {
        apiName = source.readString();
        displayName = source.readString();
    }

    public String getApiName() {
        return apiName;
    }

    public String getDisplayName() {
        // A null display name falls back to the server name, so an entry without display_name in
        // its JSON still shows some text.
        return displayName != null ? displayName : apiName;
    }

    public static List<String> toApiNameList(List<Interest> interests) {
        List<String> names = new ArrayList<>();
        // A null list gives an empty list rather than null, and the names keep the input's order.
        if (interests != null) {
            for (Interest interest : interests) {
                names.add(interest.getApiName());
            }
        }
        return names;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels are read back by position, so this order must match the parcel constructor, or
        // the two names would come back swapped.
        dest.writeString(apiName);
        dest.writeString(displayName);
    }

    public static final Parcelable.Creator<Interest> CREATOR = new Parcelable.Creator<Interest>() {
        @Override
        public Interest createFromParcel(Parcel source) {
            return new Interest(source);
        }

        @Override
        public Interest[] newArray(int size) {
            return new Interest[size];
        }
    };
}
