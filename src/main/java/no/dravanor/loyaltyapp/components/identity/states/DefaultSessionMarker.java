/*
 * The plain SessionMarker implementation, with no state or behaviour.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import no.dravanor.loyaltyapp.components.identity.flow.SessionMarker;

public final class DefaultSessionMarker implements SessionMarker {}
