/*
 * The two outcomes of a transition check: show a notification, or skip it.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

public enum NotificationDecision {

	NOTIFY,

	IGNORE

}
