/*
 * Turns a list of shops into RecyclerView rows and swaps them in with DiffUtil. The rows can be
 * alphabet headers, shop rows, a leading category/favourite filter row and an empty-state row.
 * submitShops builds the rows and queues them. The diff runs on a new background thread against a
 * snapshot of the current rows, and a Handler created on the submitting thread posts the result
 * back, where the rows are replaced. Lists submitted while a diff is running wait in a deque, and
 * only the newest of them is diffed next. Shop clicks, favourite toggles and filter changes from
 * the rows go to one ShopListener, if one is set.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.l4digital.fastscroll.FastScroller;

import java.text.Collator;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import no.dravanor.loyaltyapp.components.shops.listitems.AlphabetHeaderItem;
import no.dravanor.loyaltyapp.components.shops.listitems.CategoryFilterItem;
import no.dravanor.loyaltyapp.components.shops.listitems.EmptyItem;
import no.dravanor.loyaltyapp.components.shops.listitems.ListItem;
import no.dravanor.loyaltyapp.components.shops.listitems.ShopItem;
import no.dravanor.loyaltyapp.components.shops.listitems.ShopItemFactory;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursMapper;

/**
 * Each row's label also serves as the fast scroller's section text.
 */
public class ShopListAdapter extends RecyclerView.Adapter<ListItem.ViewHolder> implements FastScroller.SectionIndexer {
    /**
     * Rows the RecyclerView currently sees; item count, view types, binding and section text all
     * read this list, and only applyDiff replaces its contents.
     */
    private List<ListItem> rows = new ArrayList<>();
    /**
     * Categories offered by the filter row; updateCategories fills it, and the change shows on the
     * next buildRows.
     */
    private Set<String> categories = new TreeSet<>();
    private Set<String> selectedCategories = new TreeSet<>();
    // Row lists waiting to be diffed; the head is the most recently submitted one
    private Deque<List<ListItem>> pendingLists = new ArrayDeque<>();
    /**
     * True only when the config shows favourite state and a session exists; refreshFlags
     * recomputes it.
     */
    private boolean showFavourites;
    private boolean categoriesEnabled;
    /**
     * Remembered so that a rebuilt filter row keeps the favourites-only toggle state.
     */
    private boolean favouritesOnly = false;
    private final ShopLabelFormatter labelFormatter;
    private final ShopsConfig settings;
    private ShopListener listener;
    private OpeningHoursMapper openingHoursMapper;
    /**
     * Shared by every ShopItem that buildRows creates; events are dropped while no listener is
     * set.
     */
    private final ShopItem.ShopItemListener shopRowListener = new ShopItem.ShopItemListener() {
        @Override
        public void onFavouriteChanged(String shopId, boolean favourite) {
            if (ShopListAdapter.this.listener != null) {
                ShopListAdapter.this.listener.onShopFavouriteChanged(shopId, favourite);
            }
        }

        @Override
        public void onShopClicked(String shopId) {
            if (ShopListAdapter.this.listener != null) {
                ShopListAdapter.this.listener.onShopOpened(shopId);
            }
        }
    };
    /**
     * Handed to the filter row; like shopRowListener, it forwards only when a listener is set.
     */
    private final CategoryFilterItem.CategoryFilterListener categoryListener = new CategoryFilterItem.CategoryFilterListener() {
        @Override
        public void onFavouriteFilterChanged(boolean filterEnabled) {
            if (ShopListAdapter.this.listener != null) {
                ShopListAdapter.this.listener.onFavouritesOnlyChanged(filterEnabled);
            }
        }

        @Override
        public void onCategoriesChanged(List<String> categories) {
            if (ShopListAdapter.this.listener != null) {
                ShopListAdapter.this.listener.onCategoriesChanged(categories);
            }
        }
    };

    public ShopListAdapter(ShopLabelFormatter labelFormatter, ShopsConfig settings, OpeningHoursMapper openingHoursMapper) {
        this.labelFormatter = labelFormatter;
        this.settings = settings;
        this.openingHoursMapper = openingHoursMapper;
        // The flags must be set before the first buildRows; submitShops refreshes them again each
        // time.
        this.refreshFlags();
    }

    // Applies the finished diff, then diffs only the newest list that arrived in the meantime
    private void onDiffComputed(List<ListItem> items, DiffUtil.DiffResult diffResult) {
        // The applied list was pushed first, so it is the deque's tail; removing it leaves only
        // the lists submitted during this diff.
        this.pendingLists.remove(items);
        this.applyDiff(items, diffResult);
        if (this.pendingLists.size() > 0) {
            // pop takes the head, the newest submission, and clear drops the older ones; e.g. A
            // diffing, B then C submitted, A done: C is diffed next and B is never shown.
            List<ListItem> pendingList = this.pendingLists.pop();
            this.pendingLists.clear();
            this.startDiffThread(pendingList);
        }
    }

    private void applyDiff(List<ListItem> items, DiffUtil.DiffResult diffResult) {
        // The insert/remove/move/change notifications go to this adapter, and then the new list
        // becomes the visible rows.
        diffResult.dispatchUpdatesTo(this);
        this.rows.clear();
        this.rows.addAll(items);
    }

    /**
     * Runs on the Handler's thread, which is the thread that called startDiffThread.
     */
    private void onDiffPosted(List items, DiffUtil.DiffResult diffResult) {
        this.onDiffComputed(items, diffResult);
    }

    private void computeDiffAsync(List oldRows, List newRows, Handler handler) {
        // Runs on the background thread and only reads the two lists it was given.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ShopDiffCallback(oldRows, newRows));
        handler.post(() -> onDiffPosted(newRows, result));
    }

    /**
     * Grouped rows carry alphabet headers; flat rows do not, depending on the config setting.
     */
    private List<ListItem> buildRows(List<Shop> shops) {
        List<ListItem> items;
        if (this.settings.isAlphabetHeadersVisible()) {
            items = ShopItemFactory.Companion.buildGroupedItems(shops, this.labelFormatter, this.shopRowListener, this.openingHoursMapper, this.showFavourites);
        } else {
            items = ShopItemFactory.Companion.buildItems(shops, this.labelFormatter, this.shopRowListener, this.openingHoursMapper, this.showFavourites);
        }

        // The count is taken before the filter row is added, so the empty row depends only on the
        // rows the factory built; e.g. zero shops with categories enabled gives [filter, empty].
        int count = items.size();
        // The filter row goes first when there are categories to show with categories enabled, or
        // when showFavourites is set, even if no shop rows were built.
        if (!this.categories.isEmpty() && this.categoriesEnabled || this.showFavourites) {
            // The filter row gets the current categories, flags and favouritesOnly, so each
            // rebuild reflects the latest filter state.
            items.add(0, new CategoryFilterItem(this.categories, this.selectedCategories, this.showFavourites, this.categoriesEnabled, this.favouritesOnly, this.categoryListener));
        }

        if (count == 0) {
            // Appended after the filter row, so the filter row stays at position 0 where
            // setFavouritesOnly looks for it.
            items.add(new EmptyItem());
        }

        return items;
    }

    private void startDiffThread(List<ListItem> items) {
        // The copy gives the background thread a stable old list even if applyDiff replaces rows
        // on the main thread meanwhile.
        List oldData = new ArrayList<>(this.rows);
        // A no-argument Handler binds to the calling thread's Looper, so this must be called from
        // a Looper thread such as the main thread.
        Handler handler = new Handler();
        new Thread(() -> computeDiffAsync(oldData, items, handler)).start();
    }

    private void refreshFlags() {
        // Re-read on every submitShops, so a login or logout shows up in the next built list.
        this.showFavourites = this.settings.isShowShopsFavouriteState() && this.settings.getSessionProvider().getSession() != null;
        this.categoriesEnabled = this.settings.isShowShopsCategories();
    }

    @Override
    public void onBindViewHolder(ListItem.ViewHolder holder, int position) {
        holder.bind(this.rows.get(position), this.settings);
    }

    @Override
    public ListItem.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is the ItemType ordinal returned by getItemViewType, so both sides must
        // use the same enum.
        ListItem.ItemType viewHolderType = ListItem.ItemType.values()[viewType];
        View rowView = inflater.inflate(viewHolderType.getLayoutRes(), parent, false);
        switch (viewHolderType) {
            case ALPHABET_HEADER:
                return new AlphabetHeaderItem.ViewHolder(rowView);
            case CATEGORY_FILTER:
                return new CategoryFilterItem.CategoryFilterViewHolder(rowView);
            case SHOP:
                return new ShopItem.ShopItemViewHolder(rowView);
            case EMPTY:
                return new EmptyItem.ViewHolder(rowView);
            default:
                throw new IllegalStateException("Unknown view type");
        }
    }

    /**
     * Does nothing when categories are switched off in the config, which leaves the previous set
     * in place.
     */
    public void updateCategories(List<Shop> shops) {
        if (!this.settings.isShowShopsCategories()) {
            return;
        }
        Set<String> allCategories = new TreeSet<>(Collator.getInstance());
        for (Shop shop : shops) {
            List<String> shopCategories = shop.getCategories();
            // Shops with null or empty category lists add nothing, and whitespace-only names are
            // skipped below.
            if (shopCategories != null && !shopCategories.isEmpty()) {
                for (String category : shopCategories) {
                    if (!category.trim().isEmpty()) {
                        allCategories.add(category);
                    }
                }
            }
        }

        // Replaces the previous categories rather than merging, so categories no longer found in
        // any shop disappear.
        this.categories.clear();
        this.categories.addAll(allCategories);
    }

    public void setFavouritesOnly(Boolean enabled) {
        this.favouritesOnly = enabled;
        // Besides storing the flag for later rebuilds, it patches the filter row in place when
        // that row is at position 0, and only that row is redrawn.
        if (!this.rows.isEmpty()) {
            ListItem firstRow = this.rows.get(0);
            if (firstRow instanceof CategoryFilterItem) {
                ((CategoryFilterItem) firstRow).setFavouriteFilterActive(enabled);
                this.notifyItemChanged(0);
            }
        }
    }

    public void setFavourite(String shopId, boolean isFavourite) {
        List<ListItem> rows = this.rows;
        int position = 0;
        ShopItem shopRow;
        // Linear scan for the first ShopItem whose shop id matches; rows of other types are
        // skipped.
        while (true) {
            if (position >= rows.size()) {
                // Reaching the end resets shopRow, which may still hold the last ShopItem that did
                // not match.
                shopRow = null;
                break;
            }
            ListItem row = rows.get(position);
            if (row instanceof ShopItem) {
                shopRow = (ShopItem) row;
                if (shopRow.getShopInfo().getId().equals(shopId)) {
                    break;
                }
            }
            position++;
        }

        if (shopRow != null) {
            // The shop info is changed in place, and the new favourite value is passed as the
            // change payload; when no row matches, nothing changes.
            shopRow.getShopInfo().setFavourite(isFavourite);
            this.notifyItemChanged(position, isFavourite);
        }
    }

    public void submitShops(List<Shop> shops) {
        this.refreshFlags();
        List<ListItem> newRows = this.buildRows(shops);
        this.pendingLists.push(newRows);
        // A size above one means a diff is already running; this list waits, and onDiffComputed
        // later picks the newest waiting list.
        if (this.pendingLists.size() > 1) {
            return;
        }
        this.startDiffThread(newRows);
    }

    public void setListener(ShopListener listener) {
        // It may be null; events from the rows are then ignored.
        this.listener = listener;
    }

    @Override
    public String getSectionText(int position) {
        return this.rows.get(position).getLabel();
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.rows.get(position).getType().ordinal();
    }

    /**
     * Rows match as the same item by type alone, and their contents are compared with equals; e.g.
     * [filter, shop A] to [filter, shop B] gives a change at position 1, not a remove and an
     * insert.
     */
    private static class ShopDiffCallback extends DiffUtil.Callback {
        private List<ListItem> oldRows;
        private List<ListItem> newRows;

        ShopDiffCallback(List<ListItem> oldRows, List<ListItem> newRows) {
            this.oldRows = oldRows;
            this.newRows = newRows;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return this.oldRows.get(oldItemPosition).equals(this.newRows.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return this.oldRows.get(oldItemPosition).isSameType(this.newRows.get(newItemPosition));
        }

        @Override
        public int getNewListSize() {
            return this.newRows.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldRows.size();
        }
    }

    public interface ShopListener {
        void onCategoriesChanged(List<String> categories);

        void onFavouritesOnlyChanged(boolean enabled);

        void onShopOpened(String shopId);

        void onShopFavouriteChanged(String shopId, boolean favourite);
    }
}
