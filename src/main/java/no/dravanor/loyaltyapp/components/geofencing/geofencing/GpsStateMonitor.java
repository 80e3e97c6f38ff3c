/*
 * Watches the device location setting and runs a callback when it turns on. startMonitoring
 * registers a broadcast receiver for provider changes. Each broadcast reads the current setting
 * and passes it through GpsStateCallback back to updateCallback, which invokes the stored callback
 * only on a change from off to on. stopMonitoring unregisters the receiver and drops the callback.
 * The registered flag kept on the receiver turns repeated start or stop calls into no-ops.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.geofencing.utils.GeofencingUtils;

public final class GpsStateMonitor {
	private final Context context;
	/**
	 * The last known state; updates that match it are ignored, so repeated broadcasts do nothing.
	 */
	private boolean gpsEnabled;
	private final ProvidersChangedReceiver receiver;

	private Function0<Unit> gpsEnabledCallback;

	public GpsStateMonitor(Context context) {
		super();
		this.context = context;
		gpsEnabled = GeofencingUtils.isLocationEnabled(context);
		// One receiver is built here and reused across every start and stop cycle.
		receiver = new ProvidersChangedReceiver(new GpsStateCallback(this));
	}

	/**
	 * The static entry point through which GpsStateCallback reaches the private updateCallback.
	 */
	public static final void dispatchGpsState(GpsStateMonitor monitor, boolean gpsEnabled) {
		monitor.updateCallback(gpsEnabled);
	}

	public final void startMonitoring(Function0<Unit> onGpsEnabled) {
		if (receiver.isRegistered())
			return;
		// Only set when not already registered, so a second start while monitoring keeps the first
		// callback.
		gpsEnabledCallback = onGpsEnabled;
		// Location may have changed while unwatched, so the state is read again.
		this.gpsEnabled = GeofencingUtils.isLocationEnabled(context);
		context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
		receiver.setRegistered(true);
	}

	public final void stopMonitoring() {
		if (!receiver.isRegistered())
			return;
		context.unregisterReceiver(receiver);
		gpsEnabledCallback = null;
		receiver.setRegistered(false);
	}

	/**
	 * Example: off to on invokes the callback; on to off only records the new state; on to on
	 * returns at once.
	 */
	private final void updateCallback(boolean gpsEnabled) {
		if (this.gpsEnabled == gpsEnabled)
			return;
		this.gpsEnabled = gpsEnabled;
		if (gpsEnabled) {
			Function0<Unit> enabledCallback = gpsEnabledCallback;
			if (enabledCallback != null) enabledCallback.invoke();
		}
	}

	public static final class ProvidersChangedReceiver extends BroadcastReceiver {
		private final Function1<Boolean, Unit> updateCallback;

		public ProvidersChangedReceiver(Function1<? super Boolean, Unit> updateCallback) {
			super();
			this.updateCallback = (Function1<Boolean, Unit>) updateCallback;
		}

		private boolean registered;

		public final boolean isRegistered() {
			return registered;
		}

		public final void setRegistered(boolean registered) { this.registered = registered; }

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts with any other action are ignored.
			if (Intrinsics.areEqual(intent.getAction(), LocationManager.PROVIDERS_CHANGED_ACTION)) {
				Function1<Boolean, Unit> updateCallback = this.updateCallback;
				updateCallback.invoke(Boolean.valueOf(GeofencingUtils.isLocationEnabled(context)));
			}
		}
	}
}
