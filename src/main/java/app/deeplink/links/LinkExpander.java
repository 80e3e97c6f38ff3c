/*
 * Expands a short link with one blocking HTTP call that runs on RxJava's IO scheduler and emits
 * the resulting Uri or an error.
 */
package app.deeplink.links;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a short link into the full link it stands for, asking the back end's link service
 * (GET links/expand?url=...). A short link the service does not know stays as it is.
 */
public final class LinkExpander {
    private final OkHttpClient okHttpClient;
    private final String apiBaseUrl;

    public LinkExpander(OkHttpClient okHttpClient, String apiBaseUrl) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(apiBaseUrl, "apiBaseUrl");
        this.okHttpClient = okHttpClient;
        this.apiBaseUrl = apiBaseUrl;
    }

    /**
     * Nothing is sent until the Single is subscribed, and each subscription sends a new request.
     */
    public final Single<Uri> expand(final Uri shortLink) {
        Intrinsics.checkNotNullParameter(shortLink, "shortLink");
        return Single.fromCallable(() -> {
            // The path links/expand is appended to the base URL's path, and the whole short link
            // is sent as the encoded url query parameter. A malformed base URL makes HttpUrl.get
            // throw, which the Single emits as an error.
            HttpUrl url = HttpUrl.get(apiBaseUrl).newBuilder()
                    .addPathSegments("links/expand")
                    .addQueryParameter("url", shortLink.toString())
                    .build();
            // try-with-resources closes the response on every way out, including the 404 return
            // and any exception below.
            try (Response response = okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                // A 404 means the service does not know the link, so the Single succeeds with the
                // original short link.
                if (response.code() == 404) {
                    return shortLink;
                }
                ResponseBody body = response.body();
                // Any other non-2xx code, or a missing body, fails the Single with an IOException
                // carrying the status code.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("Link expansion failed with HTTP " + response.code());
                }
                // The body must be a JSON object with a string member url. A non-object makes Gson
                // throw, and a missing url gives null, whose getAsString throws; either way the
                // Single fails.
                JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                return Uri.parse(json.get("url").getAsString());
            }
        }).subscribeOn(Schedulers.io());
    }
}
