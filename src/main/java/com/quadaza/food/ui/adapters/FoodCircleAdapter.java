/*
 * Binds an array of FoodCircleDiagramDataModel entries to two-line text rows, keeping each row's
 * two TextViews in a ViewHolder stored in the row's tag. The adapter also keeps the holder from
 * the latest getView call in a field, and setTextColor recolors only that holder.
 */
package com.quadaza.food.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.food.models.FoodCircleDiagramDataModel;

public class FoodCircleAdapter extends BaseAdapter {

	FoodCircleDiagramDataModel[] foodDataArray = null;
	Context contexts = null;

	/**
	 * Default row layout; the three-argument constructor replaces it, and any layout used must
	 * contain first_line_textView and second_line_textView.
	 */
	int viewResId = R.layout.food_circle_data_item;

	public FoodCircleAdapter(Context contexts, FoodCircleDiagramDataModel[] items) {
		foodDataArray = items;
		this.contexts = contexts;
	}

	public FoodCircleAdapter(Context contexts, FoodCircleDiagramDataModel[] items, int viewResId) {
		foodDataArray = items;
		this.contexts = contexts;
		this.viewResId = viewResId;
	}

	@Override
	public int getCount() {
		// The count is read straight from the array, so the items passed to the constructor must
		// be non-null.
		return foodDataArray.length;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int id) {

		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if(view == null) {
			LayoutInflater inflater = (LayoutInflater) contexts
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(viewResId, null);

            viewHolder = new ViewHolder();

            viewHolder.first_line_textView = (TextView) view.findViewById(R.id.first_line_textView);
            viewHolder.second_line_textView = (TextView) view.findViewById(R.id.second_line_textView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

		viewHolder.first_line_textView.setText(foodDataArray[position].getFirstLine());
		viewHolder.second_line_textView.setText(foodDataArray[position].getSecondLine());
		return view;
	}

    static class ViewHolder {

        public TextView first_line_textView;
        public TextView second_line_textView;
    }
    /**
     * Overwritten on every getView call, so it holds only the holder of the most recently bound
     * row.
     */
    private ViewHolder viewHolder;

    /**
     * Needs at least one getView call first, since viewHolder starts out null.
     */
    public void setTextColor(int color) {

        viewHolder.first_line_textView.setTextColor(color);
        viewHolder.second_line_textView.setTextColor(color);

    }

}
