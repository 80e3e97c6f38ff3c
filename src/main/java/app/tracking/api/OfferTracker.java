/*
 * Declares the offer analytics calls. Activation, click and collection calls take a collection id,
 * tag and shop filter lists and a utm value. Like, dislike and share take only an offer id and
 * utm, and the like-toggle and open calls take nothing.
 */
package app.tracking.api;

import java.util.List;

public interface OfferTracker extends FlushableTracker {

    /**
     * The argument order offerId, collectionId, tags, shops, utm is shared by activateConfirm,
     * clickOffer, activateOffer and offerActivated.
     */
    void activateConfirm(String offerId, String collectionId, List<String> tags, List<String> shops, String utm);

    void collectionView(String collectionId, List<String> tags, List<String> shops, String utm);

    void clickOffer(String offerId, String collectionId, List<String> tags, List<String> shops, String utm);

    void likeOffer(String offerId, String utm);

    void activateOffer(String offerId, String collectionId, List<String> tags, List<String> shops, String utm);

    void offerActivated(String offerId, String collectionId, List<String> tags, List<String> shops, String utm);

    void deselectLike();

    void selectLike();

    void openOffer();

    void shareOffer(String offerId, String utm);

    void selectFilters(List<String> tags, List<String> shops);

    void dislikeOffer(String offerId, String utm);
}
