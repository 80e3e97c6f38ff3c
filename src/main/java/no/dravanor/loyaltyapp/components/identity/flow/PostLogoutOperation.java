/*
 * An action with no arguments, run after a logout.
 */
package no.dravanor.loyaltyapp.components.identity.flow;

public interface PostLogoutOperation {
    void execute();
}
