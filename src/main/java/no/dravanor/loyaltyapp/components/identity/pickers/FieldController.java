/*
 * Contract for a controller bound to an EditText and a FragmentManager, paused through onPause and
 * identified by getKey.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

public interface FieldController<V> {
    public void attach(EditText field, FragmentManager fragmentManager);
    public void onPause();
    public String getKey();
}
