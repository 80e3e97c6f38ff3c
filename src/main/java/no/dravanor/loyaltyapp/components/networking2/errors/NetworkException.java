package no.dravanor.loyaltyapp.components.networking2.errors;

/**
 * An error that has no user-facing text of its own, or that says the device is offline.
 */
public class NetworkException extends Exception {
    /**
     * mapErrorMessage compares against this exact text to recognise an offline failure.
     */
    public static final String NO_CONNECTION = "no network connection";

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
