/*
 * Backs a spinner of phone number formats: the closed spinner shows a format's calling code, and
 * the drop-down adds the country name. The formats are held in the adapter's own list, filled by
 * setFormats. The default format is set separately and is found by its format code to give the
 * spinner's start position.
 */
package no.dravanor.loyaltyapp.components.identity.msisdn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.R;

/**
 * Spinner adapter of the supported phone number formats; each item is the format's
 * CountryResource, shown as its calling code.
 */
public class CountryCodeAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own list: setFormats copies entries in, and getSupportedFormats hands out this
     * same list, not a copy.
     */
    private final List<CountryFormat> formats = new ArrayList<>();
    private CountryFormat defaultFormat;

    public CountryCodeAdapter(Context context) {
        this.context = context;
    }

    public void setFormats(List<CountryFormat> supportedFormats) {
        // Clearing first makes a second call replace the formats instead of appending to them.
        formats.clear();
        formats.addAll(supportedFormats);
    }

    public void setSupportedFormats(List<CountryFormat> supportedFormats) {
        setFormats(supportedFormats);
    }

    public List<CountryFormat> getSupportedFormats() {
        return formats;
    }

    public void setDefaultFormat(CountryFormat format) {
        defaultFormat = format;
    }

    /**
     * Position of the default format, or 0 when it is not among the formats.
     */
    public int defaultPosition() {
        for (int i = 0; defaultFormat != null && i < formats.size(); i++) {
            // Matched by format code rather than identity, so a default built apart from the list
            // still matches; for example, a default of "PL" in [DE, PL] gives 1.
            if (formats.get(i).getResource().formatCode().equals(defaultFormat.getResource().formatCode())) {
                return i;
            }
        }
        return 0;
    }

    public int getDefaultIndex() {
        return defaultPosition();
    }

    @Override
    public int getCount() {
        return formats.size();
    }

    @Override
    public CountryResource getItem(int position) {
        // Items are the format's CountryResource, not the CountryFormat itself.
        return formats.get(position).getResource();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, R.layout.format_spinner_item, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, R.layout.format_spinner_dropdown_item, true);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout, boolean withName) {
        // Reuses the recycled row when one is given; each layout's root must be a TextView for the
        // cast.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        CountryResource resource = getItem(position);
        // Shows "+48" in the closed spinner and "+48  Polska" in the drop-down, with two spaces
        // between.
        view.setText(withName ? resource.countryCode() + "  " + resource.getName() : resource.countryCode());
        return view;
    }
}
