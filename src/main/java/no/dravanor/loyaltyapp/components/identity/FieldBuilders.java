package no.dravanor.loyaltyapp.components.identity;

/**
 * Where the personal-details form fields are built (PersonalDetailsFactory asks it for a builder).
 */
public final class FieldBuilders {
    private FieldBuilders() {
    }

    /**
     * A new builder on each call, because a builder keeps its settings until build.
     */
    public static FieldBuilder builder() {
        return new FieldBuilder();
    }
}
