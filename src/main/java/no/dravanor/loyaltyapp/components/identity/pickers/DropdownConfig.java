package no.dravanor.loyaltyapp.components.identity.pickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.profile.options.Option;

/**
 * A dropdown configuration.
 *
 */
public class DropdownConfig implements Parcelable {
    private final boolean clearable;
    private final List<Option> options;
    private final String title;
    private final String fieldName;
    private final boolean singleChoice;

    private DropdownConfig(String fieldName, String title, List<Option> options,
                           boolean singleChoice, boolean clearable) {
        this.fieldName = fieldName;
        this.title = title;
        this.options = options;
        this.singleChoice = singleChoice;
        this.clearable = clearable;
    }

    /**
     * Read order: name, title, singleChoice, options, clearable. writeToParcel must write the
     * fields in this same order.
     */
    private DropdownConfig(Parcel source) {
        fieldName = source.readString();
        title = source.readString();
        singleChoice = readFlag(source);
        options = source.createTypedArrayList(Option.CREATOR);
        clearable = readFlag(source);
    }

    private boolean readFlag(Parcel source) {
        // A boolean is stored as int 1 or 0; any value other than 1 is read as false.
        return source.readInt() == 1;
    }

    private void writeFlag(Parcel dest, boolean flag) {
        dest.writeInt(flag ? 1 : 0);
    }

    public List<Option> getOptions() {
        return options;
    }

    public String[] getOptionLabels() {

        // Extract the list of labels from the parameter list. These are used to display the
        // options in the dropdown picker.
        List<String> labels = new ArrayList<>();
        for (Option option : options) {
            labels.add(option.getLabel());
        }

        // Assumes options is not null; the Builder leaves it null unless setOptions is called.
        return labels.toArray(new String[options.size()]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Checks if the dialog offers a button for clearing the selection.
     *
     * @return true - if the selection can be cleared, false otherwise.
     */
    public boolean isClearable() {
        return clearable;
    }

    /**
     * Returns <code>true</code> if selection is one at a time, or <code>false</code> if the user
     * can check multiple options at the same time.
     *
     * @return <code>true</code> if single choice dialog is required (default), or
     * <code>false</code> if multiple choice dialog is required.
     */
    public boolean isSingleChoice() {
        return singleChoice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldName);
        dest.writeString(title);
        writeFlag(dest, singleChoice);
        dest.writeTypedList(options);
        writeFlag(dest, clearable);
    }

    public static final class Builder {
        private boolean clearable;
        private List<Option> options;
        private String title;
        private String fieldName;
        private boolean singleChoice;

        /**
         * The constructor of this class
         */
        public Builder() {
            // Defaults are single choice and not clearable, and the Builder has no setter to
            // change either.
            singleChoice = true;
            clearable = false;
        }

        public DropdownConfig build() {
            return new DropdownConfig(fieldName, title, options, singleChoice, clearable);
        }

        public Builder setOptions(List<Option> options) {
            this.options = options;
            return this;
        }

        public Builder setFieldName(String fieldName) {
            this.fieldName = fieldName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public static final Parcelable.Creator<DropdownConfig> CREATOR
            = new Parcelable.Creator<DropdownConfig>() {
        @Override
        public DropdownConfig createFromParcel(Parcel source) {
            return new DropdownConfig(source);
        }

        @Override
        public DropdownConfig[] newArray(int size) {
            return new DropdownConfig[size];
        }
    };
}
