/*
 * A RecyclerView reports each scroll to this listener, which compares the last fully visible
 * position with the item count. The loadMorePending flag links enableLoadMore to onScrolled:
 * arming sets it, and a trigger clears it. Callers must arm the listener again after each load, or
 * no further callbacks follow.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

/**
 * Scroll listener that, once armed with enableLoadMore, invokes the callback a single time when the list is
 * scrolled to within two items of its end
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener
{
    private final Function0<Unit> loadMoreCallback;

    private boolean loadMorePending;

    public EndlessScrollListener(final Function0<Unit> callback)
    {
        this.loadMoreCallback = callback;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        // Throws if the RecyclerView has no layout manager attached yet.
        final RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(recyclerView.getLayoutManager());
        final int totalItemCount = layoutManager.getItemCount();

        final int lastVisibleItem = findLastVisiblePosition(layoutManager);

        // With 20 items and last fully visible position 18, 18 >= 20 - 2 holds and the load fires.
        // At 17 it does not.
        if (loadMorePending && lastVisibleItem >= totalItemCount - 2)
        {
            // The flag is cleared before posting, so later scroll events in the same gesture
            // cannot queue a second callback.
            loadMorePending = false;
            // Posting runs the callback on a later main-thread turn rather than inside the scroll
            // callback.
            recyclerView.post(() -> invokeLoadMore(this));
        }
    }

    /**
     * Arms the listener so that the next scroll near the end of the list triggers the callback
     */
    public final void enableLoadMore()
    {
        loadMorePending = true;
    }

    /**
     * Only GridLayoutManager and StaggeredGridLayoutManager are accepted. A plain
     * LinearLayoutManager reaches the throw.
     */
    private int findLastVisiblePosition(final RecyclerView.LayoutManager layoutManager)
    {
        final int lastVisible;
        if (layoutManager instanceof GridLayoutManager)
        {
            lastVisible = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager)
        {
            // Passing null makes the manager allocate an array with one position per span.
            final int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
            final Integer maxPosition = ArraysKt.maxOrNull(lastVisibleItemPositions);
            // An empty span array counts as position 0.
            lastVisible = maxPosition == null ? 0 : maxPosition;
        }
        else
        {
            throw new IllegalStateException("Given layout manager is not supported");
        }
        return lastVisible;
    }

    private static void invokeLoadMore(final EndlessScrollListener scrollListener)
    {
        scrollListener.loadMoreCallback.invoke();
    }
}
