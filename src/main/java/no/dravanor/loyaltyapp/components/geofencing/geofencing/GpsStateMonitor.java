package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.geofencing.utils.GeofencingUtils;

/**
 * Watches location provider changes and runs a callback when location turns from off to on.
 */
public final class GpsStateMonitor {
	private final Context context;
	private boolean gpsEnabled;
	/**
	 * The receiver's own gpsEnabled flag records whether it is registered, not the location state.
	 */
	private final no.dravanor.loyaltyapp.components.geofencing.geofencing.GpsStateMonitor.ProvidersChangedReceiver receiver;

	private Function0<Unit> gpsEnabledCallback;

	public GpsStateMonitor(Context context) {
		super();
		this.context = context;
		// Seeding the current state means the callback fires only on a real change to enabled.
		gpsEnabled = GeofencingUtils.isLocationEnabled(context);
		receiver = new no.dravanor.loyaltyapp.components.geofencing.geofencing.GpsStateMonitor.ProvidersChangedReceiver(new GpsStateCallback(this));
	}

	public static final void dispatchGpsState(GpsStateMonitor monitor, boolean gpsEnabled) {
		monitor.updateCallback(gpsEnabled);
	}

	public final void startMonitoring(Function0<Unit> gpsEnabled) {
		// Guards against registering the same receiver twice; a second start keeps the first
		// callback.
		if (receiver.isGpsEnabled())
			return;
		gpsEnabledCallback = gpsEnabled;
		// Location may have changed while unwatched, so the state is read again.
		this.gpsEnabled = GeofencingUtils.isLocationEnabled(context);
		context.registerReceiver(receiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
		receiver.setGpsEnabled(true);
	}

	public final void stopMonitoring() {
		// Unregistering a receiver that was never registered throws, so this flag must stay in
		// step with registration.
		if (!receiver.isGpsEnabled())
			return;
		context.unregisterReceiver(receiver);
		gpsEnabledCallback = null;
		receiver.setGpsEnabled(false);
	}

	private final void updateCallback(boolean gpsEnabled) {
		// Repeated broadcasts with an unchanged state are ignored; turning off only updates the
		// stored state.
		if (this.gpsEnabled == gpsEnabled)
			return;
		this.gpsEnabled = gpsEnabled;
		if (gpsEnabled == true) {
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

		private boolean gpsEnabled;

		public final boolean isGpsEnabled() {
			return gpsEnabled;
		}

		public final void setGpsEnabled(boolean b) { gpsEnabled = b; }

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts with another action are ignored.
			if (Intrinsics.areEqual(intent.getAction(), "android.location.PROVIDERS_CHANGED")) {
				Function1<Boolean, Unit> updateCallback = this.updateCallback;
				updateCallback.invoke(Boolean.valueOf(GeofencingUtils.isLocationEnabled(context)));
			}
		}
	}
}
