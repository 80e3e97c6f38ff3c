package no.dravanor.loyaltyapp.components.identity.flow;

/**
 * Supplies the path, client id and scope used for linking.
 */
public interface LinkConfig {
    String getPath();

    String getClientId();

    String getScope();
}
