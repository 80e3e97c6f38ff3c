/*
 * Supplies one object of type C through a single no-argument get call.
 */
package no.dravanor.loyaltyapp.components.identity.di;

public interface ComponentProvider<C> {
    C get();
}
