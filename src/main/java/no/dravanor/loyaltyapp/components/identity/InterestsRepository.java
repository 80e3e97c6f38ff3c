package no.dravanor.loyaltyapp.components.identity;

/**
 * Where the personal-details form fields are built (PersonalDetailsFactory asks it for a builder).
 */
public final class InterestsRepository {
    private InterestsRepository() {
    }

    public static FieldBuilder builder() {
        return new FieldBuilder();
    }
}
