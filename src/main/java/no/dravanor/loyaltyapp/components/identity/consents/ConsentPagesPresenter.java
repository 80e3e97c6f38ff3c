package no.dravanor.loyaltyapp.components.identity.consents;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The pages of ConsentsView2: which consent each page shows, and the member's yes or no on a page
 * as a ConsentChangedEvent for ConsentsPresenter.
 */
public class ConsentPagesPresenter {
    private final EventBus eventBus;
    private final List<ConsentItem> items = new ArrayList<>();

    public ConsentPagesPresenter(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * The items are copied, so the caller can change or clear its list afterwards without changing
     * the pages.
     */
    public void setItems(List<ConsentItem> consents) {
        items.clear();
        items.addAll(consents);
    }

    public int getCount() {
        return items.size();
    }

    /** The consent of a page counted from 1, or null past the last. */
    public ConsentItem itemAt(int page) {
        // With 3 items, page 3 reads items.get(2), while pages 0 and 4 read null.
        return page >= 1 && page <= items.size() ? items.get(page - 1) : null;
    }

    public void answer(int page, boolean agreed) {
        // A page with no consent posts nothing.
        ConsentItem item = itemAt(page);
        if (item != null) {
            eventBus.post(new ConsentChangedEvent(item.getId(), agreed, page));
        }
    }

    public void startOver() {
        eventBus.post(new ConsentsRecheckEvent());
    }
}
