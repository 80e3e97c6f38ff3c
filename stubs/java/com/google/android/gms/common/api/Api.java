package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (com.google.android.gms:play-services-base): Play services
 * cannot run here. It names an API that a GoogleApiClient is built with.
 */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
