/*
 * Shows search suggestions as a vertical list, one row per CountryDataModel, with the title always
 * shown and a second line for area and region when either is present. setmDataset copies the given
 * items into the adapter's own list and redraws everything. getItemViewType picks the row type
 * from the area and region fields, and onBindViewHolder uses that type to fill and show or hide
 * the second line. A tap on a row sends the view and its layout position to the listener that was
 * passed into the holder when it was created.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile.searchLocationDialogs;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.bloodPressure.adapters.BloodPressureAdapter;
import com.quadaza.food.models.CountryDataModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class AdapterSearchBox extends RecyclerView.Adapter<AdapterSearchBox.ViewHolderSearchBox> {

    private static final String TAG = "AdapterSearchBox";
    public static final int ITEM_TYPE_SITY_SHORT = 0;
    public static final int ITEM_TYPE_SITY_LONG = 1;

    /**
     * SOURCE retention keeps this marker only for compile-time checks that an annotated int is one
     * of the two row-type constants; it does not exist at run time.
     */
    @IntDef({ITEM_TYPE_SITY_SHORT, ITEM_TYPE_SITY_LONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemViewType {
    }

    /**
     * Holds the adapter's own copy of the rows, filled only through setmDataset, so changes to the
     * caller's list show up only after setmDataset is called again.
     */
    final ArrayList<CountryDataModel> mDataset = new ArrayList<>();
    private BloodPressureAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, CountryDataModel model);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A row is short only when both fields are null, so area "X" with region null still counts
        // as long.
        if (mDataset.get(position).getArea() == null && mDataset.get(position).getRegion() == null) {
            return ITEM_TYPE_SITY_SHORT;
        }
        return ITEM_TYPE_SITY_LONG;
    }

    @Override
    public void onBindViewHolder(final ViewHolderSearchBox viewHolder, int position) {
        // Region visibility is set again on every bind because a recycled holder may still have it
        // hidden from a short row.
        switch (getItemViewType(position)) {
            case ITEM_TYPE_SITY_SHORT:
                viewHolder.region.setVisibility(View.GONE);
                viewHolder.city.setText(mDataset.get(position).getTitle());
                break;
            case ITEM_TYPE_SITY_LONG:
                viewHolder.region.setVisibility(View.VISIBLE);
                viewHolder.city.setText(mDataset.get(position).getTitle());
                // Builds "area, region" with the comma only when both are present: area "A" and
                // region "B" give "A, B"; area null and region "B" give "B".
                String regionAndCountryText = "";
                if (mDataset.get(position).getArea() != null) {
                    regionAndCountryText = mDataset.get(position).getArea();
                    if (mDataset.get(position).getRegion() != null) {
                        regionAndCountryText += ", ";
                    }
                }
                if (mDataset.get(position).getRegion() != null) {
                    regionAndCountryText += mDataset.get(position).getRegion();
                }
                viewHolder.region.setText(regionAndCountryText);
                break;
        }

    }


    @Override
    public ViewHolderSearchBox onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.search_list_city, viewGroup, false);
        // Each holder keeps the listener it is given here, so setListener must be called before
        // rows are created to reach them.
        return new ViewHolderSearchBox(v, listener);
    }

    public static class ViewHolderSearchBox extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomTextView city;
        CustomTextView region;
        private BloodPressureAdapter.OnItemClickListener listener;

        public ViewHolderSearchBox(View itemView, BloodPressureAdapter.OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            city = (CustomTextView) itemView.findViewById(R.id.textSity);
            region = (CustomTextView) itemView.findViewById(R.id.textRegion);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the row's current layout position rather than a model; a null listener means
            // taps are ignored.
            if (listener != null) listener.onItemClick(view, getLayoutPosition());
        }
    }

    public void setListener(BloodPressureAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setmDataset(ArrayList<CountryDataModel> list) {
        // Clears first and then copies, so a call replaces the rows rather than adding to them;
        // list must not be null, since addAll throws on null.
        this.mDataset.clear();
        this.mDataset.addAll(list);
        Log.d(TAG, "setmDataset: mDataset" + mDataset.size());
        this.notifyDataSetChanged();
    }
}
