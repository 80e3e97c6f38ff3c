/*
 * A marker type with no members; DefaultSessionMarker implements it.
 */
package no.dravanor.loyaltyapp.components.identity.flow;

public interface SessionMarker {}
