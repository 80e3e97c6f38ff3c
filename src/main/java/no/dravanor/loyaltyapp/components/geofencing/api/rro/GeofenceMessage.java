/*
 * Gson model for one localized notification text, holding a title and a body.
 */
package no.dravanor.loyaltyapp.components.geofencing.api.rro;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceMessage {
    @SerializedName("body")
    public String body;
    @SerializedName("title")
    public String title;

    /**
     * Throws UninitializedPropertyAccessException naming the field when the JSON had no body;
     * getTitle behaves the same way for title.
     */
    public final String getBody() {
        String body = this.body;
        if (body == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        return body;
    }

    public final String getTitle() {
        String title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        return title;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
