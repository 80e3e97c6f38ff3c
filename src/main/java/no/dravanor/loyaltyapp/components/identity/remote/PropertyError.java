package no.dravanor.loyaltyapp.components.identity.remote;

/**
 * A profile property the server rejected, with its message ({"errors": {"msisdn": "..."}} of a
 * 422 answer).
 */
public final class PropertyError {
    private final String property;
    private final String message;

    /**
     * Neither value is checked, so either may be null. Both are fixed once built.
     */
    public PropertyError(String property, String message) {
        this.property = property;
        this.message = message;
    }

    public String getProperty() {
        return property;
    }

    public String getMessage() {
        return message;
    }
}
