/*
 * Fills a FoodListViewAdapter list with one row per water entry of a WaterListModel. A header
 * shows the day's total in ml, and a footer's icon and separator follow the list's expand state.
 * Rows form a vertical timeline: each row's rings, connecting lines and divider are shown or
 * hidden by its place in the list. getView inflates a new row on every call and ignores
 * convertView. The model can be swapped with setDataModel, and the new one is read on the next
 * redraw.
 */
package com.quadaza.presentationLayer.water.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaza.domainLayer.water.models.WaterItemModel;
import com.quadaza.domainLayer.water.models.WaterListModel;
import com.obletix.foodllistview.FoodListViewAdapter;
import com.talsanor.onetracklife.R;

public class WaterListAdapter extends FoodListViewAdapter {

    private LayoutInflater vi = null;
    private Context context = null;
    private WaterListModel dataModel = null;

    public WaterListAdapter(Context context, WaterListModel dataModel) {
        this.dataModel = dataModel;
        this.context = context;
        this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // With no model the list is empty.
        if (dataModel != null) {
            return dataModel.getSize();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public WaterListModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(WaterListModel dataModel) {
        this.dataModel = dataModel;
    }

    @Override
    public View getFooterView(View convertView, ViewGroup parent) {
        return vi.inflate(R.layout.food_widget_footer, null);
    }

    @Override
	public View getHeaderView(View convertView, ViewGroup parent) {
		View v = vi.inflate(R.layout.fragment_daily_burn_list_header, null);

        TextView title = (TextView) v.findViewById(com.vk.api.sdk.R.id.title);
        TextView value = (TextView) v.findViewById(R.id.value);
        TextView units = (TextView) v.findViewById(R.id.units);

        title.setText("Всего за день");
        // Adding 0.5 before the int cast rounds a non-negative total to the nearest ml, e.g. 249.6
        // becomes 250.1, which is cut to 250.
        int totalMilliliters = (int)(dataModel.getSumInMl() + 0.5);
        value.setText(totalMilliliters + "");
        units.setText("мл");

		return v;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = vi.inflate(R.layout.fragment_water_added_item, null);

        TextView water_from_food = (TextView)v.findViewById(R.id.water_from_food);
        TextView time = (TextView)v.findViewById(com.vk.api.sdk.R.id.time);
        TextView value = (TextView)v.findViewById(R.id.value);
        View ring_first = v.findViewById(R.id.ring_first);
        View ring_center = v.findViewById(R.id.ring_center);
        View line_top = v.findViewById(R.id.line_top);
        View line_bottom = v.findViewById(R.id.line_bottom);
        View divider = v.findViewById(R.id.divider);

        // Same rounding per entry, e.g. 199.5 becomes 200.0, which is cut to 200, shown with the
        // ml label.
        value.setText((int)(dataModel.getValueForItem(position) + 0.5f) + " мл");
        time.setText(dataModel.getFormatTimeForItem(position) +"");

        // End rows keep ring_first and hide ring_center, and middle rows do the reverse, so only
        // the ends of the timeline get the distinct ring.
        if (position == 0 || position == (getCount() - 1)) {
            ring_center.setVisibility(View.INVISIBLE);

            // A single row is both first and last, so neither connecting line is drawn.
            if (getCount() == 1) {
                line_top.setVisibility(View.INVISIBLE);
                line_bottom.setVisibility(View.INVISIBLE);
            }

            // The first row has nothing above it, so the line going up is hidden.
            if (position == 0) {
                line_top.setVisibility(View.INVISIBLE);
            }

            // The last row has nothing below it, so the line going down and the divider are
            // hidden.
            if (position == (getCount() - 1)) {
                line_bottom.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.INVISIBLE);
            }

        } else {
            ring_first.setVisibility(View.INVISIBLE);
        }

        // The list index must match the one used by getValueForItem and getFormatTimeForItem, so
        // that value, time and the food marker describe the same entry.
        WaterItemModel item = dataModel.getList().get(position);

        // The marker is hidden with INVISIBLE rather than GONE, so it still takes its space and
        // rows keep the same layout.
        if (item.isFromFood())
            water_from_food.setVisibility(View.VISIBLE);
        else
            water_from_food.setVisibility(View.INVISIBLE);

        return v;
    }
	
	/**
	 * The animate view must contain the footer icon and the long separator. An expanded list shows
	 * icon_expand_in and the separator, and a collapsed one shows icon_expand and hides the
	 * separator.
	 */
	@Override
    public void listViewStateChanged(View arg0, View animate,boolean expand) {
		
		ImageView expandButton = (ImageView)animate.findViewById(R.id.food_list_footer_img);
		expandButton.setImageResource(expand ? com.example.onboarding.R.drawable.icon_expand_in : com.example.onboarding.R.drawable.icon_expand);		
		
		View listLongSeparator = animate.findViewById(R.id.child_long_separator);
		if(expand){
			listLongSeparator.setVisibility(View.VISIBLE);
		}
		else{
			listLongSeparator.setVisibility(View.INVISIBLE);
		}
	}
}
