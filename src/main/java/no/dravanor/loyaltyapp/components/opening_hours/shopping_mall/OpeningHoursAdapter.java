package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import com.pedrogomez.renderers.RVRendererAdapter;

import java.util.ArrayList;
import java.util.List;

import app.main.Scrapper;
import app.main.ShopAdapter;

/**
 * Lists the mall's opening hours: a header row for each group, then one row for each of its
 * entries. Headers are view type 0 and rows view type 1, which is what DividerDecoration groups by.
 */
public class OpeningHoursAdapter extends RVRendererAdapter<Object> {

    public OpeningHoursAdapter() {
        super(new ShopAdapter<Object>()
                .register(HeaderItem.class, new GroupViewHolder())
                .register(RowItem.class, new ItemViewHolder()));
    }

    /**
     * The builder has already picked the exceptional-shops section for the display mode, so the
     * groups are listed the same way in either mode.
     */
    public void setGroups(List<? extends OpeningHoursGroup> groups, Scrapper.DisplayMode displayMode) {
        List<Object> items = new ArrayList<>();
        // Each group gives its header and then its rows in their order; two groups of three rows
        // give eight items.
        for (OpeningHoursGroup group : groups) {
            items.add(new HeaderItem(group.name));
            for (OpeningHoursGroup.Row row : group.rows) {
                items.add(new RowItem(row.name, row.hours));
            }
        }
        // The list is rebuilt whole, so one full change notice replaces any per-item updates.
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    public static class HeaderItem {
        public final String title;

        public HeaderItem(String title) {
            this.title = title;
        }
    }

    public static class RowItem {
        public final String title;
        public final String subtitle;

        public RowItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
