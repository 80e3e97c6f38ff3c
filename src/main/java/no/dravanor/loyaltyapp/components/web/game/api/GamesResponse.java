/*
 * Wraps the games array of the list response. Equality and hashing defer entirely to the list, so
 * two responses match when they hold equal GameSummary entries in the same order.
 */
package no.dravanor.loyaltyapp.components.web.game.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GamesResponse {

    @Expose
    @SerializedName("games")
    private List<GameSummary> games;

    public final List<GameSummary> getGames() {
        return games;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof GamesResponse)) {
            return false;
        }

        GamesResponse other = (GamesResponse) object;

        // List equality compares element by element with GameSummary.equals, and two null lists
        // also count as equal.
        if (!Intrinsics.areEqual(games, other.games)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Built only from the games list, which matches equals; a missing list gives 0.
        return games != null ? games.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "GamesRRO(games=" + games + ")";
    }
}
