/*
 * Binds name/tag items to rows inflated from view_catalog and shows the name in text1. All rows
 * share one click listener and carry their item's tag as the view tag, so the listener can tell
 * rows apart with getTag.
 */
package com.quadaza.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class FoodCatalogAdapter extends BaseAdapter {
	final Activity activity;
	protected ArrayList<? extends ListItem> list = null;
	final View.OnClickListener callback;
	
	public FoodCatalogAdapter( ArrayList<? extends ListItem> list, Activity act, View.OnClickListener callback ){
		this.list = list;
		this.activity = act;
		this.callback = callback;
	}
	
	public static class ListItem {
		public String name;
		public Object tag;
		
		public ListItem(String name, Object tag) {
			this.name = name;
			this.tag = tag;
		}
	}
	
	@Override
	public int getCount() { return list.size(); }
	@Override
	public Object getItem(int position) { return list.get(position); }
	@Override
	public long getItemId(int position) { return 0; }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.view_catalog, parent, false);
		}
		
		ListItem entry = list.get(position);
		
		((TextView)convertView.findViewById(android.R.id.text1)).setText(entry.name);
		convertView.setTag(entry.tag);
		convertView.setOnClickListener(callback);
		
		return convertView;
	}
	
	/**
	 * Neither remove method notifies observers, so the caller must call notifyDataSetChanged for
	 * the list to redraw.
	 */
	public void remove(int position) {
		list.remove(position);
	}
	
	/**
	 * Removes by equals, and an Integer argument resolves to this overload rather than to
	 * remove(int).
	 */
	public void remove(Object object) {
		list.remove(object);
	}
}
