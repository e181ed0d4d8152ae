/*
 * Catalog adapter for product rows inflated from view_product, reusing the parent's list, activity
 * and click listener. Each row shows the product name in text1 and its kkal value in text2, with
 * the same tag-based click routing.
 */
package com.quadaza.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class FoodProductsCatalogAdapter extends FoodCatalogAdapter {

	/**
	 * Accepts only ProductListItem lists, which keeps the cast in getView valid.
	 */
	public FoodProductsCatalogAdapter(ArrayList<FoodProductsCatalogAdapter.ProductListItem> list, Activity act,
			android.view.View.OnClickListener listener) {
		super(list, act, listener);
	}
	
	public static class ProductListItem extends ListItem {
		public int kkal;
		
		public ProductListItem(String name, Object tag, int kkal) {
			super(name, tag);
			this.kkal = kkal;
		}
		
	}
	
	@Override
	public int getCount() { return list.size(); }
	@Override
	public Object getItem(int position) { return null; }
	@Override
	public long getItemId(int position) { return 0; }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.view_product, parent, false);
		}
		
		ProductListItem entry = (ProductListItem)list.get(position);
		
		((TextView)convertView.findViewById(android.R.id.text1)).setText(entry.name);
		((TextView)convertView.findViewById(android.R.id.text2)).setText(entry.kkal + "");
		convertView.setTag(entry.tag);
		convertView.setOnClickListener(callback);
		
		return convertView;
	}

}
