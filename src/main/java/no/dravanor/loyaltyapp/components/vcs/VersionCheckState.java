package no.dravanor.loyaltyapp.components.vcs;

/**
 * The version-check state as the update screen changes it.
 */
public interface VersionCheckState {

    /**
     * A check has been answered; the next one is due after the configured interval.
     */
    void markChecked();

    /**
     * A forced update is pending: the check is due at every start until it is gone.
     */
    void setForcedUpdate(boolean forced);
}
