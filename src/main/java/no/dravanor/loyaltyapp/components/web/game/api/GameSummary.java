/*
 * Holds one game entry as Gson reads it from the games list, with id, name, url and preview mapped
 * by their JSON keys. The fields have no setters, so their values come only from deserialization;
 * equals, hashCode and toString cover all four fields.
 */
package no.dravanor.loyaltyapp.components.web.game.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GameSummary {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("preview")
    private String preview;

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPreview() {
        return preview;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof GameSummary)) {
            return false;
        }

        GameSummary other = (GameSummary) object;

        if (id != other.id) return false;
        // Intrinsics.areEqual is a null-safe equals, so two null names count as equal.
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (!Intrinsics.areEqual(url, other.url)) return false;
        if (!Intrinsics.areEqual(preview, other.preview)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier hash over the same four fields that equals compares. A null
        // field contributes 0.
        int result = id;

        // For example, id 3 with all three strings null gives 3·31·31·31 = 89373.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (preview != null ? preview.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "GameRRO(id=" + id + ", name=" + name + ", url=" + url + ", preview=" + preview + ")";
    }
}
