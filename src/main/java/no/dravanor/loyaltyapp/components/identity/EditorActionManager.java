/*
 * Keeps one EditText's IME action and its editor-action listener in step with the nextActive flag.
 * While the flag is set, the keyboard shows the next label and the action focuses the view with
 * nextFieldId. Otherwise it shows the submit label and clicks the view with submitButtonId. Labels
 * and ids come from addSubmitAction and addNextAction before init(), which installs the listener
 * and applies the current mode.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * The keyboard action of a form field: "submit" clicks a button, "next" moves the focus to
 * another field. With both added, activateNextAction and deactivateNextAction choose.
 */
public class EditorActionManager {
    private final EditText field;
    private String submitLabel;
    private int submitButtonId;
    private String nextLabel;
    private int nextFieldId;
    /**
     * False by default, so an initialised field submits. addNextAction alone does not switch the
     * field to next.
     */
    private boolean nextActive;

    public EditorActionManager(EditText field) {
        this.field = field;
    }

    public void addSubmitAction(String label, int buttonId) {
        submitLabel = label;
        submitButtonId = buttonId;
    }

    public void addNextAction(String label, int fieldId) {
        nextLabel = label;
        nextFieldId = fieldId;
    }

    public void init() {
        if (field == null) {
            return;
        }
        // Views are looked up from the field's root view at each action. A missing view returns
        // false, leaving the action unconsumed.
        field.setOnEditorActionListener((view, actionId, event) -> {
            View root = view.getRootView();
            if (nextActive) {
                View next = root.findViewById(nextFieldId);
                return next != null && next.requestFocus();
            }
            View button = root.findViewById(submitButtonId);
            return button != null && button.performClick();
        });
        apply();
    }

    /**
     * Replaces the id given to addNextAction; the label set there stays.
     */
    public void activateNextAction(int fieldId) {
        nextFieldId = fieldId;
        nextActive = true;
        apply();
    }

    public void deactivateNextAction() {
        nextActive = false;
        apply();
    }

    /**
     * The label and the IME option are set with the same action id. With a null field this is a
     * no-op.
     */
    private void apply() {
        if (field == null) {
            return;
        }
        if (nextActive) {
            field.setImeActionLabel(nextLabel, EditorInfo.IME_ACTION_NEXT);
            field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            field.setImeActionLabel(submitLabel, EditorInfo.IME_ACTION_DONE);
            field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }
}
