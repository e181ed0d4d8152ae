/*
 * Asks for more pages of a RecyclerView that uses a LinearLayoutManager. On each scroll it reads
 * the visible child count, the adapter item count and the first visible position. When fewer than
 * visibleThreshold items lie past the visible window, it increments the page counter and calls the
 * subclass's onLoadMore. The loading flag then blocks further calls until the item count grows
 * beyond the total recorded last time.
 */
package com.quadaza.archClean.presentation.food.universalClasses.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
  public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName ();

  private int current_page = 1;

  private LinearLayoutManager mLinearLayoutManager;

  private boolean loading = true;
  private int previousTotal = 0;

  private int visibleThreshold = 5;
  int firstVisibleItem, visibleItemCount, totalItemCount;

  public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
    this.mLinearLayoutManager = linearLayoutManager;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    visibleItemCount = recyclerView.getChildCount();
    totalItemCount = mLinearLayoutManager.getItemCount();
    firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
    if (loading) {
      if (totalItemCount > previousTotal) {
        loading = false;
        previousTotal = totalItemCount;
      }
    }
    // Example: 20 items, 6 visible and first visible 9 give 14 <= 14, so page 2 is requested.
    if (!loading && (totalItemCount - visibleItemCount)
          <= (firstVisibleItem + visibleThreshold)) {
      // End has been reached
      current_page++;

      onLoadMore (current_page);

      loading = true;
    }
  }

  public abstract void onLoadMore(int current_page);
}
