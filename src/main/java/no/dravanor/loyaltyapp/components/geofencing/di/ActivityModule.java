package no.dravanor.loyaltyapp.components.geofencing.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Supplies the hosting activity to the activity-scoped graph, typed as AppCompatActivity.
 */
public final class ActivityModule {
	private final AppCompatActivity activity;

	/**
	 * A plain Activity that is not an AppCompatActivity fails here with a ClassCastException, at
	 * construction rather than at first use.
	 */
	public ActivityModule(final Activity activity) {
		// The hosting activity is expected to be an AppCompatActivity
		this.activity = (AppCompatActivity) activity;
	}

	public final AppCompatActivity getActivity() {
		return this.activity;
	}

}
