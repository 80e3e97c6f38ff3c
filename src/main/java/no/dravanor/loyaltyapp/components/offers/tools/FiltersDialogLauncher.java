/*
 * Shows the filter chooser as a cancelable dialog fragment through a single shared instance. If
 * the activity can no longer take fragment transactions, only a debug log entry is written.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersDialogs;

/**
 * Helper class to handle lifecycle of the FiltersDialogs
 */
public final class FiltersDialogLauncher
{
    public static final FiltersDialogLauncher instance = new FiltersDialogLauncher();

    private FiltersDialogLauncher()
    {
    }

    /**
     * Show a dialog for choosing filters
     *
     * @param activity that the dialog is created from
     */
    public final void showFiltersDialog(final AppCompatActivity activity)
    {
        try
        {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            final DialogFragment newFragment = FiltersDialogs.Companion.newInstance();
            newFragment.setCancelable(true);
            // The tag lets the FragmentManager find this dialog later. show throws
            // IllegalStateException once the activity has saved its state.
            newFragment.show(fragmentManager, "FiltersDialogFragment");
        }
        catch (IllegalStateException e)
        {
            // The activity's simple class name is used as the log tag.
            Log.d(activity.getClass().getSimpleName(), "Tried to open dialog after activity was shut down");
        }
    }
}
