/*
 * Callbacks from FoodListVeiw: an item tap with its container index, and a toggle of an empty
 * list.
 */
package com.obletix.foodllistview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClickListener(View parent, View item, int position);
    void onEmptyListClickListener(View parent, FoodListViewAdapter foodListViewAdapter);
}
