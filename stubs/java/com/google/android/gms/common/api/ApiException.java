package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' ApiException (com.google.android.gms:play-services-base): a
 * failed call with its status code (e.g. 6 resolution required, 8502 settings change unavailable).
 */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
