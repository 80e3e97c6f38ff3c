package no.dravanor.loyaltyapp.components.identity.forced_profile_update;

/**
 * The forced profile update's host as its interests step knows it; implemented by
 * {@link ProfileUpdateActivity}.
 */
public interface ForcedUpdateHost {
    /** The interests were saved: the update is complete. */
    void finishInterests();

    /** The member skipped the interests. */
    void skipInterests();
}
