/*
 * Gives every cell half the spacing on each side and pads the RecyclerView by half as well. With a
 * 16px dimension, neighbouring cells end up 8 + 8 = 16px apart, and outer cells also get 8 + 8 =
 * 16px from the edge.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Maintains equal space between all cells and around grid
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    private final int halfSpacing;

    private final int spacingResId;

    public SpacingItemDecoration(Context context, int spacingResId)
    {
        this.spacingResId = spacingResId;
        // Odd pixel values lose a pixel to integer division: 15px becomes 7.
        this.halfSpacing = (context.getResources().getDimensionPixelOffset(spacingResId)) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Checking the left padding means the padding is set on the first call and left alone
        // after that.
        if (parent.getPaddingLeft() != halfSpacing)
        {
            parent.setPadding(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
            // Lets items scroll through the padded area instead of being clipped at it.
            parent.setClipToPadding(false);
        }

        outRect.top = halfSpacing;
        outRect.bottom = halfSpacing;
        outRect.left = halfSpacing;
        outRect.right = halfSpacing;
    }
}
