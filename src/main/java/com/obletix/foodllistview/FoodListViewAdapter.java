/*
 * Extends BaseAdapter for FoodListVeiw with header and footer views, plus a callback that receives
 * its first and last children on open, close and refresh.
 */
package com.obletix.foodllistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class FoodListViewAdapter extends BaseAdapter {
    public abstract View getHeaderView(View convertView, ViewGroup parent);
    public abstract View getFooterView(View convertView, ViewGroup parent);
    public abstract void listViewStateChanged(View firstView, View lastView, boolean isOpen);
}
