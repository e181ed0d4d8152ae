/*
 * Supplies ViewPager pages that each show one string from a list, inflated from a layout chosen by
 * the caller, with the string placed in a TextView also chosen by the caller. If the layout has a
 * close_button view, that view gets the optional click listener. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager rebuild every page.
 */
package com.quadaza.presentationLayer.water.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class AdvicePagerAdapter extends PagerAdapter {
    /**
     * Held by reference, so the caller's later edits to this list show up after
     * notifyDataSetChanged.
     */
    private ArrayList<String> dataList;
    private int layoutId, textViewId;
    private LayoutInflater layoutInflater;
    /**
     * Stays null with the four-argument constructor, and then the close button gets no click
     * handler.
     */
    private View.OnClickListener adviseOnClickListener = null;

    public AdvicePagerAdapter(Context context, ArrayList<String> dataList, int layoutId, int textViewId) {
        this.dataList = dataList;
        this.layoutId = layoutId;
        this.textViewId = textViewId;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public AdvicePagerAdapter(Context context, ArrayList<String> dataList, int layoutId, int textViewId, View.OnClickListener adviseOnClickListener) {
        this.dataList = dataList;
        this.layoutId = layoutId;
        this.textViewId = textViewId;
        this.adviseOnClickListener = adviseOnClickListener;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list size at the moment the pager asks, so a list changed
        // without notifyDataSetChanged can leave the pager out of step.
        return dataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView =  layoutInflater.inflate(layoutId, null);
        TextView weightView;

        if (itemView != null) {
            // textViewId must name a TextView inside layoutId, or the setText call on the next
            // line has no view to act on.
            weightView = (TextView)itemView.findViewById(textViewId);
            weightView.setText(dataList.get(position));

            View closeImg = itemView.findViewById(R.id.close_button);
            if(closeImg != null)
                closeImg.setOnClickListener(adviseOnClickListener);
        }

        // Index 0 is fine because the pager matches pages by identity in isViewFromObject, not by
        // child order.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }
}
