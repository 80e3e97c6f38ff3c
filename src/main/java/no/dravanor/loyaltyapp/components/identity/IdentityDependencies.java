package no.dravanor.loyaltyapp.components.identity;

/**
 * Implemented by the application: the identity component's configuration from the app graph.
 */
public interface IdentityDependencies {
    AppConfig getIdentityConfig();
}
