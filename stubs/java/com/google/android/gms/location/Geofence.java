/*
 * Builder collects a fence's settings, and build() rejects only a missing request id, zero
 * transition types or a non-positive radius. It then copies the settings into an immutable Fence
 * whose toString prints them. An unset expiration duration stays 0 rather than causing an error.
 */
package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' Geofence (com.google.android.gms:play-services-location): a
 * circular region with the transitions it reports (see LocationServices).
 */
public interface Geofence {
    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
    int GEOFENCE_TRANSITION_DWELL = 4;
    long NEVER_EXPIRE = -1L;

    String getRequestId();

    final class Builder {
        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        private int loiteringDelay;
        private long expirationDuration;
        private int transitionTypes;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        public Builder setLoiteringDelay(int loiteringDelayMs) {
            this.loiteringDelay = loiteringDelayMs;
            return this;
        }

        public Builder setExpirationDuration(long durationMillis) {
            this.expirationDuration = durationMillis;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Geofence build() {
            if (requestId == null || transitionTypes == 0 || radius <= 0) {
                throw new IllegalArgumentException("Request id, transition types and a positive radius are required");
            }
            return new Fence(requestId, latitude, longitude, radius, loiteringDelay, expirationDuration, transitionTypes);
        }
    }

    /** A built fence; the stand-in client keeps these while they are registered. */
    final class Fence implements Geofence {
        final String requestId;
        final double latitude;
        final double longitude;
        final float radius;
        final int loiteringDelay;
        final long expirationDuration;
        final int transitionTypes;

        Fence(String requestId, double latitude, double longitude, float radius, int loiteringDelay,
                long expirationDuration, int transitionTypes) {
            this.requestId = requestId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.loiteringDelay = loiteringDelay;
            this.expirationDuration = expirationDuration;
            this.transitionTypes = transitionTypes;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }

        @Override
        public String toString() {
            return "Geofence[" + requestId + " " + latitude + "," + longitude + " r=" + radius
                    + " transitions=" + transitionTypes + " loitering=" + loiteringDelay + "ms]";
        }
    }
}
