/*
 * Supplies the VcsConfig whose values feed the version-check request.
 */
package no.dravanor.loyaltyapp.components.vcs;

public interface VcsConfigProvider {

    VcsConfig getConfig();
}
