/*
 * Shows each interest as a CheckBox and tracks the ticks in a list of flags kept parallel to the
 * items, one per position and starting false. updateSelection sets the flags from interests
 * matched by API name, getSelectedItems reads them back in list order, and a click on a row is
 * passed on to its CheckBox.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class InterestsAdapter extends ArrayAdapter<Interest> {
    private List<Boolean> checked = new ArrayList<Boolean>();
    private int itemLayout;

    public InterestsAdapter(Context context, int itemLayout, List<Interest> interests) {
        super(context, itemLayout, interests);

        this.itemLayout = itemLayout;

        for (int i = 0; i < interests.size(); i++)
        {
            checked.add(false);
        }
    }

    public AdapterView.OnItemClickListener createItemClickListener()
    {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing the row click to the view runs the CheckBox's own click handling, so
                // tapping anywhere on the row toggles it.
                view.performClick();
            }
        };
    }

    public List<Interest> getSelectedItems() {
        ArrayList<Interest> selected = new ArrayList<Interest>();

        for (int i = 0; i < checked.size(); i++)
        {
            if (checked.get(i)) {
                selected.add(getItem(i));
            }
        }

        return selected;
    }

    public void updateSelection(List<Interest> selectedInterests)
    {
        ArrayList<String> selectedInterestsIds = new ArrayList<String>(Interest.toApiNameList(selectedInterests));
        for (int i = 0; i < checked.size(); i++) {
            // Matches by API name, not by object, so interests from another list still tick the
            // right rows; for example, selected names [a, c] over items a, b, c give flags true,
            // false, true.
            boolean selected = selectedInterestsIds.contains(getItem(i).getApiName());
            checked.set(i, selected);
        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null)
            view = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);

        // The item layout's root must be a CheckBox, or this cast fails.
        CheckBox checkBox = (CheckBox) view;
        checkBox.setText(getItem(position).getDisplayName());
        checkBox.setChecked(checked.get(position));
        // A new listener is set on each bind because recycled views move between positions; it
        // flips the flag for the position this view now shows.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked.set(position, !checked.get(position));
            }
        });

        return checkBox;
    }
}
