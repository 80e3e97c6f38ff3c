package no.dravanor.loyaltyapp.components.identity.flow;

/**
 * Exposes a link configuration along with a version number and name.
 */
public interface Component {
    LinkConfig getConfig();

    int getVersion();

    String getName();
}
