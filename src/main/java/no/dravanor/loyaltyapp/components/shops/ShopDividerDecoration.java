/*
 * Draws horizontal dividers under shop rows and alphabet-header rows in the shop list.
 * getItemOffsets reserves space below those rows, sized to the item divider's height. onDraw
 * paints into that space: the item divider goes between two consecutive shop rows and the header
 * divider goes everywhere else. View types are read from the adapter by position, and -1 means
 * there is no adapter or the lookup failed.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

import no.dravanor.loyaltyapp.components.shops.listitems.ListItem;

public final class ShopDividerDecoration extends RecyclerView.ItemDecoration {

    public ShopDividerDecoration(Context context) {
        super();
        this.context = context;
        this.divider = context.getDrawable(R.drawable.item_horizontal_divider);
        this.headerDivider = context.getDrawable(R.drawable.header_horizontal_divider);
        this.bounds = new Rect();
    }

    /**
     * Returns -1 when there is no adapter or getItemViewType throws, for example for NO_POSITION
     * or a position past the end. Enum ordinals are never negative, so -1 never counts as a shop
     * or header row.
     */
    private final int getViewType(RecyclerView parent, int position) {
        try {
            RecyclerView.Adapter adapter = parent.getAdapter();
            return adapter != null ? adapter.getItemViewType(position) : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed can report NO_POSITION here, and that value is passed on to
        // getViewType.
        int position = parent.getChildAdapterPosition(view);
        int viewType = this.getViewType(parent, position);
        boolean hasDivider;
        // Types are compared with enum ordinals, so the adapter's view type numbers must equal
        // ListItem.ItemType ordinals for any divider to appear.
        if (viewType != ListItem.ItemType.SHOP.ordinal() && viewType != ListItem.ItemType.ALPHABET_HEADER.ordinal()) {
            hasDivider = false;
        } else {
            hasDivider = true;
        }

        if (hasDivider) {
            Drawable itemDivider = this.divider;
            // Only a bottom offset is set, and it is 0 when the item divider is null.
            outRect.set(0, 0, 0, itemDivider != null ? itemDivider.getIntrinsicHeight() : 0);
        } else {
            // Any other view type gets no extra space and, in onDraw, no divider.
            outRect.setEmpty();
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // save and restore bracket the clip below, so it does not affect later drawing on the same
        // canvas.
        c.save();
        int left;
        int right;
        // When the list clips to its padding, dividers span only the padded width and the canvas
        // is clipped to the padded area. Otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            int height = parent.getHeight();
            c.clipRect(left, parent.getPaddingTop(), right, height - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        int i = 0;

        for (int childCount = parent.getChildCount(); i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int viewType = this.getViewType(parent, position);
            if (CollectionsKt.listOf(new Integer[]{ListItem.ItemType.SHOP.ordinal(), ListItem.ItemType.ALPHABET_HEADER.ordinal()}).contains(viewType)) {
                parent.getDecoratedBoundsWithMargins(child, this.bounds);
                // Adds the child's rounded translationY so dividers move with animating rows.
                // Example: bounds.bottom 300 and translationY 10.4 give bottom 310, and a 2 px
                // item divider gives top 308.
                int bottom = this.bounds.bottom + MathKt.roundToInt(child.getTranslationY());
                Drawable itemDivider = this.divider;
                // top uses the item divider's height for both drawables, so a header divider is
                // also drawn at that height.
                int top = bottom - (itemDivider != null ? itemDivider.getIntrinsicHeight() : 0);
                // Pairs this row's type with the type at the next adapter position; for the last
                // row that lookup can give -1.
                Iterable<Integer> types = CollectionsKt.listOf(new Integer[]{viewType, this.getViewType(parent, position + 1)});
                // true when this row and the next one are both shop rows
                boolean allShops;
                if (types instanceof Collection && ((Collection) types).isEmpty()) {
                    allShops = true;
                } else {
                    // allShops ends true only if both types equal the SHOP ordinal. Example: a
                    // SHOP row followed by an ALPHABET_HEADER gives false, so the header divider
                    // is drawn.
                    Iterator iterator = types.iterator();

                    do {
                        if (!iterator.hasNext()) {
                            allShops = true;
                            break;
                        }

                        Object element = iterator.next();
                        if (((Number) element).intValue() != ListItem.ItemType.SHOP.ordinal()) {
                            allShops = false;
                            break;
                        }
                    } while (true);
                }

                // The item divider is used only when this row and the next are both shop rows.
                // Otherwise (a header row, or the last shop of a letter) the header divider is used.
                Drawable drawable = allShops ? divider : headerDivider;
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                    drawable.draw(c);
                }
            }
        }
        c.restore();
    }

    private final Context context;
    private final Drawable divider;
    private final Drawable headerDivider;
    /**
     * One Rect is reused for every child rather than allocated on each draw.
     */
    private final Rect bounds;

}
