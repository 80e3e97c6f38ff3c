/*
 * Adapts the monitor to a Kotlin one-argument function: the receiver calls invoke with a Boolean,
 * which is unboxed and forwarded through GpsStateMonitor.dispatchGpsState to the monitor bound as
 * receiver.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class GpsStateCallback extends FunctionReferenceImpl implements Function1 {
	GpsStateCallback(GpsStateMonitor monitor) {
		super(1, monitor, no.dravanor.loyaltyapp.components.geofencing.geofencing.GpsStateMonitor.class, "updateCallback", "updateCallback(Z)V", 0);
	}

	@Override
	public Object invoke(Object value) {
		this.updateCallback((Boolean) value);
		return Unit.INSTANCE;
	}

	public final void updateCallback(boolean gpsEnabled) {
		GpsStateMonitor.dispatchGpsState((GpsStateMonitor) receiver, gpsEnabled);
	}
}
