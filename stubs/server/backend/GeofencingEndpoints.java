package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The geofence list files (the app's GeofencingApi): one JSON file per mall in the production and
 * the staging bucket, seeded under "geofencing_files" (bucket, then file slug). The app names the
 * file with its ".json" suffix.
 */
final class GeofencingEndpoints {
    private static final String[] BUCKETS = {"geofencing-prod", "geofencing-stg"};
    private static final String SUFFIX = ".json";

    private GeofencingEndpoints() {
    }

    static void install(BackendServer server) {
        for (String bucket : BUCKETS) {
            server.route("GET", "/" + bucket + "/{file}", request -> file(server, bucket, request.params.get("file")));
        }
    }

    private static BackendServer.Response file(BackendServer server, String bucket, String file) {
        JsonObject files = server.data.getAsJsonObject("geofencing_files");
        JsonObject bucketFiles = files == null ? null : files.getAsJsonObject(bucket);
        JsonElement list = bucketFiles == null || !file.endsWith(SUFFIX)
                ? null
                : bucketFiles.get(file.substring(0, file.length() - SUFFIX.length()));
        if (list == null) {
            return BackendServer.Response.error(404, "No such key: " + bucket + "/" + file);
        }
        return BackendServer.Response.ok(list);
    }
}
