/*
 * Stand-in for FastScrollRecyclerView of l4digital's fastscroll library (com.l4digital.fastscroll),
 * which no registry serves: a RecyclerView that, once fast scrolling is enabled, shows a thumb on
 * its right edge that can be dragged, with the adapter's section text beside it.
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {

    private final FastScroller fastScroller = new FastScroller(this);
    private boolean fastScrollEnabled;

    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        // The fast scroll attributes in attrs are ignored here; the library reads them for its
        // colors and behavior.
        super(context, attrs);
    }

    public void setFastScrollEnabled(boolean enabled) {
        fastScrollEnabled = enabled;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (fastScrollEnabled) {
            fastScroller.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (fastScrollEnabled && fastScroller.onTouchEvent(event)) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (fastScrollEnabled && fastScroller.onTouchEvent(event)) || super.onTouchEvent(event);
    }
}
