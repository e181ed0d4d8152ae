/*
 * Callback the adapter's scroll listener fires when more rows are needed.
 */
package com.quadaza.presentationLayer.statistics.global.adapters;

public interface OnLoadMoreListener {
  void onLoadMore();
}
