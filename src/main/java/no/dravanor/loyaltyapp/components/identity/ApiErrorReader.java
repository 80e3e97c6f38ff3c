package no.dravanor.loyaltyapp.components.identity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.HttpException;

/**
 * Reads the identity server's refusals: the HTTP status and the body's {"message": ...}.
 */
public class ApiErrorReader {

    /** The status of a refusal, or 0 when the server was not reached. */
    public int statusOf(Throwable error) {
        // Any failure that is not an HttpException yields 0, which is never a real HTTP status.
        return error instanceof HttpException ? ((HttpException) error).code() : 0;
    }

    /** The server's message, or null when the body has none. */
    public String messageOf(Throwable error) {
        if (!(error instanceof HttpException) || ((HttpException) error).response() == null
                || ((HttpException) error).response().errorBody() == null) {
            return null;
        }
        try {
            // string() reads and closes the error body, which OkHttp allows only once. A later
            // read for the same error lands in the catch and yields null.
            JsonObject body = JsonParser.parseString(((HttpException) error).response().errorBody().string())
                    .getAsJsonObject();
            return body.has("message") ? body.get("message").getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
