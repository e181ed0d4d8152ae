/*
 * Adapter for a picker list in which each row is one TextView showing an item's text, an optional
 * left icon and its selected state. Rows report a finger press through ItemTouchInterface with the
 * row's current position, not through ListView item clicks. Selection is held in each
 * DialogPickerListItem, so callers change isSelected and then refresh the adapter to redraw.
 */
package com.quadaza.ui.adapter;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public  class DialogPickerAdapter extends BaseAdapter {
	
	public static interface ItemTouchInterface {
		public void onTouchDown(int index);
	}
	
	public static class DialogPickerListItem {
		public final String text;
		public final int iconResId;
		public final Object tag;
		
		boolean isSelected = false;
		
		public DialogPickerListItem(String text, int iconResId, Object tag) {
			this.text = text;
			this.iconResId = iconResId;
			this.tag = tag;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
	}
	
	final Activity activity;
	protected ArrayList<? extends DialogPickerListItem> list = null;
	private ItemTouchInterface itemTouchInterface = null;
	
	public DialogPickerAdapter( ArrayList<? extends DialogPickerListItem> list, Activity act, ItemTouchInterface itemTouchInterface ){
		this.list = list;
		this.activity = act;
		this.itemTouchInterface = itemTouchInterface;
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
		DialogPickerListItem entry = list.get(position);
		
		final TextView holder;
		if(convertView == null){
			// For a new row, the TextView is cached as the row's tag so recycled rows can skip
			// findViewById.
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_dialog_picker, parent, false);
			holder = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (TextView) convertView.getTag();
		}
		
		holder.setText(entry.text);
		// The position is stored on the TextView at every bind, so a recycled row reports its
		// current position rather than the one it was created for.
		holder.setTag(Integer.valueOf(position));
		
		if (entry.isSelected()) {
			holder.setSelected(true);
		} else {
			holder.setSelected(false);
		}
		
		// A zero or negative id means no icon, and the row's existing drawables are then left as
		// they are.
		if (entry.iconResId > 0)
			holder.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(entry.iconResId), null, null, null);
		
		holder.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event != null && event.getAction() == MotionEvent.ACTION_DOWN && itemTouchInterface != null) {
					itemTouchInterface.onTouchDown((Integer)v.getTag());
				}
				
				// Returning true consumes every touch event, so neither the ListView nor the
				// TextView's own handling sees them.
				return true;
			}
		});
		
		return convertView;
	}

}
