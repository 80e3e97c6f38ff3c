/*
 * Shows the choices of one multi-choice property as check boxes and writes the checked values back
 * to the profile form. newInstance stores the options, the starting selection and the property key
 * in the arguments, and onCreateView builds one box for each choice. The choices list, kept beside
 * the layout, is what checked, done and onSaveInstanceState read. The form is reached through the
 * hosting ProfileActivity's presenter, so the fragment must sit in that activity.
 */
package no.dravanor.loyaltyapp.components.identity.profile.properties;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberPropertyRRO;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileEditPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragment;
import no.dravanor.loyaltyapp.components.identity.profile.fields.ProfileFieldDialog;

/**
 * The profile step of a multi-choice property: its choices with the member's ones checked. A
 * property without choices of its own (e.g. licence plates) takes free values, added with the
 * "add" button. "Done" puts the checked values in the profile form and returns to it.
 */
public class PropertySelectionFragment extends ProfileFragment {
    /**
     * These are Bundle keys. SELECTED holds both the starting selection in the arguments and the
     * saved selection, which replaces it after a restore.
     */
    private static final String OPTIONS = "no.dravanor.loyaltyapp.identity.profile.OPTIONS";
    private static final String SELECTED = "no.dravanor.loyaltyapp.identity.profile.SELECTED";
    private static final String KEY = "no.dravanor.loyaltyapp.identity.profile.KEY";

    /**
     * Every box added, in order; each box's tag is the Option it stands for.
     */
    private final List<CheckBox> choices = new ArrayList<>();
    private LinearLayout choicesView;

    public static PropertySelectionFragment newInstance(ArrayList<Option> options, ArrayList<Option> selected,
                                                        String key) {
        PropertySelectionFragment fragment = new PropertySelectionFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(OPTIONS, options);
        arguments.putParcelableArrayList(SELECTED, selected);
        arguments.putString(KEY, key);
        fragment.setArguments(arguments);
        return fragment;
    }

    private ProfileEditPresenter form() {
        // Casts the host activity, so any other host fails with a ClassCastException.
        return ((ProfileActivity) requireActivity()).getPresenter().getForm();
    }

    private String key() {
        return getArguments().getString(KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.identity_fragment_property_selection, container, false);
        choicesView = view.findViewById(R.id.identity_property_choices);
        MemberPropertyRRO property = form().getProperty(key());
        // Falls back to the key as the title when the form's schema has no such property.
        final String title = property != null ? property.label : key();
        ((TextView) view.findViewById(R.id.identity_property_title)).setText(title);

        ArrayList<Option> options = getArguments().getParcelableArrayList(OPTIONS);
        // A saved state, when present, wins over the arguments, so boxes checked before a rotation
        // come back checked.
        ArrayList<Option> selected = savedInstanceState != null
                ? savedInstanceState.<Option>getParcelableArrayList(SELECTED)
                : getArguments().<Option>getParcelableArrayList(SELECTED);
        // Example: empty options with selected [AB123] shows one checked box, AB123; options [A,
        // B] with selected [B] shows A unchecked and B checked. The selected list is read without
        // a null check, so it must be given.
        final boolean freeValues = options == null || options.isEmpty();
        List<Option> shown = new ArrayList<>(freeValues ? selected : options);
        for (Option option : shown) {
            // contains uses Option.equals, so a selection matches a choice by value even when its
            // label differs.
            addChoice(option, selected.contains(option));
        }
        View add = view.findViewById(R.id.identity_property_add);
        add.setVisibility(freeValues ? View.VISIBLE : View.GONE);
        add.setOnClickListener(v -> {
            // The dialog gets the property key and the title; its callback turns the entered text
            // into an option whose value and label are both that text.
            ProfileFieldDialog dialog = ProfileFieldDialog.newInstance(key(), title);
            dialog.setCallback((value, key) -> {
                Option option = new Option(value, value);
                // Only checked boxes are compared, by value, so entering a value that is already
                // checked adds nothing.
                if (!checked().contains(option)) {
                    addChoice(option, true);
                }
            });
            dialog.show(getChildFragmentManager(), "fragment.profile_field");
        });
        view.findViewById(R.id.identity_property_done).setOnClickListener(v -> done());
        return view;
    }

    private void addChoice(Option option, boolean checked) {
        CheckBox box = (CheckBox) LayoutInflater.from(getContext())
                .inflate(R.layout.identity_item_interest, choicesView, false);
        box.setText(option.getLabel());
        box.setTag(option);
        box.setChecked(checked);
        choices.add(box);
        choicesView.addView(box);
    }

    private ArrayList<Option> checked() {
        ArrayList<Option> checked = new ArrayList<>();
        for (CheckBox box : choices) {
            if (box.isChecked()) {
                checked.add((Option) box.getTag());
            }
        }
        return checked;
    }

    private void done() {
        List<String> values = new ArrayList<>();
        for (Option option : checked()) {
            values.add(option.getValue());
        }
        // Only values, not labels, go to the form, in the order the boxes were added.
        form().changeValue(key(), values);
        // Returns to the form through the activity's back handling after the value is set.
        requireActivity().onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the checked options; after a restore they become the selection that
        // onCreateView reads.
        outState.putParcelableArrayList(SELECTED, checked());
    }
}
