/*
 * Holds the view-side copy of one game, built from a GameSummary or from four raw values, for
 * GameAdapter and GameChooseActivity. Companion.toGameItems converts a whole list response in one
 * pass. Instances are immutable, and equals, hashCode and toString cover id, name, url and
 * preview.
 */
package no.dravanor.loyaltyapp.components.web.game.view;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.web.game.api.GamesResponse;
import no.dravanor.loyaltyapp.components.web.game.api.GameSummary;

public final class GameItem {

    public static final class Companion {

        private Companion() {
        }

        /**
         * The response must hold a non-null games list, since the loop iterates it directly.
         * Entries keep their order, so three summaries give three items in the same sequence.
         */
        public final List<GameItem> toGameItems(GamesResponse response) {
            List<GameSummary> games = response.getGames();
            // collectionSizeOrDefault returns the collection's size, or 10 for an Iterable that is
            // not a Collection, to presize the ArrayList.
            List<GameItem> destination = new ArrayList<GameItem>(CollectionsKt.collectionSizeOrDefault(games, 10));
            for (GameSummary item : games) {
                destination.add(new GameItem(item));
            }

            return destination;
        }

    }

    public GameItem(int id, String name, String url, String preview) {
        this.gameId = id;
        this.gameName = name;
        this.gameUrl = url;
        this.gamePreview = preview;
    }

    public GameItem(GameSummary summary) {
        // Copies the four fields. A null summary is not allowed, because its getters are called at
        // once.
        this(summary.getId(), summary.getName(), summary.getUrl(), summary.getPreview());
    }

    /**
     * A single shared instance that mirrors Kotlin's companion object, so Java callers write
     * GameItem.Companion.toGameItems.
     */
    public static final Companion Companion = new Companion();

    public final String getName() {
        return gameName;
    }

    public final String getPreview() {
        return gamePreview;
    }

    public final String getUrl() {
        return gameUrl;
    }

    private final String gamePreview;

    private final int gameId;

    private final String gameName;

    private final String gameUrl;

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof GameItem)) {
            return false;
        }

        GameItem other = (GameItem) object;

        // Two items with the same id but a different url are unequal, since all four fields must
        // match.
        if (gameId != other.gameId) return false;
        if (!Intrinsics.areEqual(gameName, other.gameName)) return false;
        if (!Intrinsics.areEqual(gameUrl, other.gameUrl)) return false;
        if (!Intrinsics.areEqual(gamePreview, other.gamePreview)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null handling matches GameSummary.hashCode: a null field contributes 0.
        int result = gameId;

        result = 31 * result + (gameName != null ? gameName.hashCode() : 0);
        result = 31 * result + (gameUrl != null ? gameUrl.hashCode() : 0);
        result = 31 * result + (gamePreview != null ? gamePreview.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "GameItem(id=" + gameId + ", name=" + gameName + ", url=" + gameUrl + ", preview=" + gamePreview + ")";
    }

}
