/*
 * Draws a divider under each visible item of a RecyclerView, choosing between a plain and a group
 * drawable by the view types of the item and the one after it. getItemOffsets reserves a strip
 * below every item as tall as the plain divider, and onDraw paints the chosen drawable into that
 * strip, clipped to the padding when the list clips to padding. Both drawables are loaded once in
 * the constructor, and dividerBounds is one scratch rectangle reused for every child.
 */
package app.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    @NotNull
    private final Context context;
    @Nullable
    private final Drawable dividerDrawable;
    @Nullable
    private final Drawable groupDividerDrawable;
    @NotNull
    private final Rect dividerBounds;

    /**
     * A missing adapter, or any exception the adapter throws for this position, gives -1; that is
     * never the group type 1, so such rows get the plain divider.
     */
    private final int getGroupId(RecyclerView parent, int position) {
        try {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            return adapter != null ? adapter.getItemViewType(position) : -1;
        } catch (Exception ignored) {
            return -1;
        }
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        Drawable drawable = this.dividerDrawable;
        // Only the bottom offset is set, always to the plain divider's height, even for rows drawn
        // with the group divider, which is then stretched or squeezed into that same strip; with
        // no plain drawable the offset is 0.
        outRect.set(0, 0, 0, drawable != null ? drawable.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(@NotNull Canvas canvas, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The save here and the restore at the end undo the clip, so later drawing on this canvas
        // is not limited by it.
        canvas.save();
        int left = 0;
        int right = parent.getWidth();
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        }
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            Intrinsics.checkNotNullExpressionValue(child, "getChildAt(i)");
            int position = parent.getChildAdapterPosition(child);
            int groupId = getGroupId(parent, position);
            parent.getDecoratedBoundsWithMargins(child, this.dividerBounds);
            // Adding the rounded translationY keeps the divider under items that move vertically;
            // for example bounds bottom 200 with translationY 12.6 gives bottom 213.
            int bottom = this.dividerBounds.bottom + MathKt.roundToInt(child.getTranslationY());
            Drawable drawable = this.dividerDrawable;
            // With a 2 px plain divider, bottom 213 gives top 211, which puts the strip inside the
            // offset that getItemOffsets reserved.
            int top = bottom - (drawable != null ? drawable.getIntrinsicHeight() : 0);
            // For a child with no adapter position, position is -1, so types for -1 and 0 are
            // looked up.
            List<Integer> groupIds = CollectionsKt.listOf(Integer.valueOf(groupId), Integer.valueOf(getGroupId(parent, position + 1)));
            // The group divider is used only when this and the next item both have view type 1
            boolean allMatch = true;
            if (!groupIds.isEmpty()) {
                Iterator<Integer> iterator = groupIds.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        if (iterator.next().intValue() != 1) {
                            allMatch = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // For example, types 1 and 1 pick the group divider, while 1 and 2, or a next lookup
            // of -1, pick the plain one; when the chosen drawable is null nothing is drawn for
            // this row.
            Drawable divider = allMatch ? this.groupDividerDrawable : this.dividerDrawable;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    public DividerDecoration(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dividerDrawable = context.getDrawable(DividerDrawables.listDivider);
        this.groupDividerDrawable = context.getDrawable(DividerDrawables.listGroupDivider);
        this.dividerBounds = new Rect();
    }
}
