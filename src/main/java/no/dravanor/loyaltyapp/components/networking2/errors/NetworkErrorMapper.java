/*
 * mapErrorMessage checks a failure in a fixed order: first the offline cases, then the message in
 * an HttpException's JSON error body, and if neither gives text it throws a NetworkException that
 * wraps the original failure. serverMessage reads that body and answers null for anything it
 * cannot use.
 */
package no.dravanor.loyaltyapp.components.networking2.errors;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import com.zenronix.loyaltyapp.galeria_mosty.R;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Turns a failed request into user-facing text: the server's own message when its error body has
 * one, the offline text for connection errors. Anything else cannot be mapped and throws.
 */
public class NetworkErrorMapper {
    private final Context context;

    public NetworkErrorMapper(Context context) {
        this.context = context;
    }

    public String mapErrorMessage(Throwable throwable) throws NetworkException {
        // && binds tighter than ||, so any IOException matches, while a NetworkException matches
        // only with the NO_CONNECTION message.
        if (throwable instanceof NetworkException && NetworkException.NO_CONNECTION.equals(throwable.getMessage())
                || throwable instanceof IOException) {
            return context.getString(R.string.network_error_no_connection);
        }
        if (throwable instanceof HttpException) {
            String message = serverMessage(((HttpException) throwable).response().errorBody());
            if (message != null) {
                return message;
            }
        }
        // Wrapping keeps the original failure as the cause.
        throw new NetworkException(throwable);
    }

    private static String serverMessage(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            // A body that is not valid JSON makes the parser throw, which the catch below turns
            // into null.
            JsonElement json = JsonParser.parseString(body.string());
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // "message" wins over "error" when both exist; a non-primitive value is skipped,
                // so {"error": {"code": 1}} gives null while {"message": "Code expired"} gives
                // "Code expired".
                for (String key : new String[]{"message", "error"}) {
                    if (object.has(key) && object.get(key).isJsonPrimitive()) {
                        return object.get(key).getAsString();
                    }
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // not a JSON error body
        }
        return null;
    }
}
