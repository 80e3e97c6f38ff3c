package no.dravanor.loyaltyapp.components.identity;

/**
 * The name a form field's value is saved under (a member schema key, e.g. "language").
 */
public final class FieldName {
    private final String name;

    /**
     * Not checked for null; FieldBuilder checks only the FieldName itself.
     */
    public FieldName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
