/*
 * Stand-in for FastScroller of l4digital's fastscroll library (com.l4digital.fastscroll), which no
 * registry serves. It keeps the SectionIndexer that the shop list adapter implements, and draws and
 * drags the thumb and section bubble for FastScrollRecyclerView.
 */
package com.l4digital.fastscroll;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain helper that paints onto the RecyclerView's canvas, whereas the library's FastScroller is
 * itself a view (a LinearLayout) holding the handle and bubble.
 */
public class FastScroller {

    /**
     * Implemented by an adapter that names the section of each position; the name is shown in the
     * bubble beside the thumb while it is dragged.
     */
    public interface SectionIndexer {
        String getSectionText(int position);
    }

    private final RecyclerView recyclerView;
    private final float thumbWidth;
    private final float thumbHeight;
    private final float touchWidth;
    private final float bubbleSize;
    private final float margin;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean dragging;
    private float dragFraction;

    FastScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        float density = Resources.getSystem().getDisplayMetrics().density;
        thumbWidth = 6 * density;
        thumbHeight = 48 * density;
        touchWidth = 32 * density;
        bubbleSize = 56 * density;
        margin = 4 * density;
        // Colours are fixed here; the library's FastScroller takes handle and bubble colours from
        // setHandleColor, setBubbleColor or XML attributes.
        thumbPaint.setColor(Color.DKGRAY);
        bubblePaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private boolean canScroll() {
        return recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0
                && recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent();
    }

    private float scrolledFraction() {
        float scrollable = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        return scrollable <= 0 ? 0 : Math.min(1f, recyclerView.computeVerticalScrollOffset() / scrollable);
    }

    private float thumbTop(float fraction) {
        return fraction * (recyclerView.getHeight() - thumbHeight);
    }

    private int positionAt(float fraction) {
        int count = recyclerView.getAdapter().getItemCount();
        return Math.min(count - 1, (int) (fraction * count));
    }

    void draw(Canvas canvas) {
        if (!canScroll()) {
            return;
        }
        float fraction = dragging ? dragFraction : scrolledFraction();
        float right = recyclerView.getWidth() - margin;
        float top = thumbTop(fraction);
        rect.set(right - thumbWidth, top, right, top + thumbHeight);
        canvas.drawRoundRect(rect, thumbWidth / 2, thumbWidth / 2, thumbPaint);

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!dragging || !(adapter instanceof SectionIndexer)) {
            return;
        }
        String text = ((SectionIndexer) adapter).getSectionText(positionAt(fraction));
        if (text == null || text.isEmpty()) {
            return;
        }
        float width = Math.max(bubbleSize, textPaint.measureText(text) + bubbleSize / 2);
        float bubbleRight = right - touchWidth;
        float bubbleTop = Math.max(0, Math.min(recyclerView.getHeight() - bubbleSize, top + thumbHeight / 2 - bubbleSize / 2));
        rect.set(bubbleRight - width, bubbleTop, bubbleRight, bubbleTop + bubbleSize);
        canvas.drawRoundRect(rect, bubbleSize / 2, bubbleSize / 2, bubblePaint);
        float baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }

    /**
     * A touch that starts on the right edge, level with the thumb, grabs it and is then used up
     * here until it ends.
     */
    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float top = thumbTop(scrolledFraction());
                if (!canScroll() || event.getX() < recyclerView.getWidth() - touchWidth
                        || event.getY() < top - thumbHeight / 2 || event.getY() > top + thumbHeight * 3 / 2) {
                    return false;
                }
                dragging = true;
                recyclerView.stopScroll();
                if (recyclerView.getParent() != null) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollTo(event.getY());
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                recyclerView.invalidate();
                return wasDragging;
            default:
                return dragging;
        }
    }

    private void scrollTo(float y) {
        float track = recyclerView.getHeight() - thumbHeight;
        dragFraction = track <= 0 ? 0 : Math.max(0f, Math.min(1f, (y - thumbHeight / 2) / track));
        int position = positionAt(dragFraction);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
        recyclerView.invalidate();
    }
}
