package no.dravanor.loyaltyapp.components.identity.flow;

/**
 * Call init before asking for the component.
 */
public interface AuthProvider {
    void init();

    Component getComponent();
}
