package backend;

/**
 * The stand-in back end's endpoints, one installer per component.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void installAll(BackendServer server) {
        ShopsEndpoints.install(server);
    }
}
