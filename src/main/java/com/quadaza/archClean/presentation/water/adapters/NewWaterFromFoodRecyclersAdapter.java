/*
 * RecyclerView adapter that shows a title and a description for each WaterFromFoodModel, using the
 * new_water_from_food_item layout. setDataList replaces the backing list. onCreateViewHolder
 * inflates a row and caches its two text views, and onBindViewHolder copies the model's fields
 * into them.
 */
package com.quadaza.archClean.presentation.water.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.water.data_models.WaterFromFoodModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class NewWaterFromFoodRecyclersAdapter extends RecyclerView.Adapter<NewWaterFromFoodRecyclersAdapter.WaterFromFoodHolder> {

    private List<WaterFromFoodModel> dataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so this never throws on it.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(WaterFromFoodHolder waterFromFoodHolder, int position) {
        // Reads the model at position three times; the volume is passed along with the title and
        // description.
        waterFromFoodHolder.setData(
                dataList.get(position).getTitle(),
                dataList.get(position).getDescription(),
                dataList.get(position).getVolume()
        );
    }

    @Override
    public WaterFromFoodHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_water_from_food_item, viewGroup, false);
        return new WaterFromFoodHolder(view);
    }

    public void setDataList(List<WaterFromFoodModel> dataList) {
        // Only swaps the reference; notifying the RecyclerView is left to the caller.
        this.dataList = dataList;
    }


    class WaterFromFoodHolder extends RecyclerView.ViewHolder {

        private CustomTextView title;
        private CustomTextView description;

        /**
         * Looks the views up once per holder, so binding does no repeated findViewById.
         */
        WaterFromFoodHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.new_water_from_food_title);
            description = itemView.findViewById(R.id.new_water_from_food_description);
        }

        void setData(String title, String description, int volume) {
            this.title.setText(title);
            this.description.setText(description);
        }
    }
}
