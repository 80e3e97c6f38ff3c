package backend;

/**
 * The stand-in back end's endpoints, one installer per component.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void installAll(BackendServer server) {
        IdentityEndpoints.install(server);
        IdentityProfileEndpoints.install(server);
        IdentityVerificationEndpoints.install(server);
        DmpEndpoints.install(server);
        LinksEndpoints.install(server);
        GeofencingEndpoints.install(server);
        PushEndpoints.install(server);
        FeaturesEndpoints.install(server);
        ShopsEndpoints.install(server);
    }
}
