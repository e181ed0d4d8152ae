/*
 * Binds one row per FoodCaloryEatingModel for the meal breakdown beside a diagram. Each row shows
 * the meal title next to a colored circle, the calories in parentheses and the percentage. The
 * adapter keeps the list reference it was given. getItemCount reads that list's size, so later
 * changes to the list appear only after the caller notifies the adapter.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.models.FoodCaloryEatingModel;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.customviewforfood.CustomTextViewWithCircle;
import com.talsanor.onetracklife.R;

import java.util.List;

public class RecyclerViewCaloryEatingAdapter extends RecyclerView.Adapter<RecyclerViewCaloryEatingAdapter.ViewHolder> {
    List<FoodCaloryEatingModel> foodCaloryEatingModels;

    public RecyclerViewCaloryEatingAdapter(List<FoodCaloryEatingModel> foodCaloryEatingModels) {
        this.foodCaloryEatingModels = foodCaloryEatingModels;
    }

    @Override
    public int getItemCount() {
        return foodCaloryEatingModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each position reads the same model: the meal type's title labels the circle, and its
        // color tints the circle.
        holder.customTextViewWithCircle.setText(foodCaloryEatingModels.get(position).getMealType().title());
        // If FoodMapper formats the count as X, the text reads "(X ккал)", with the kilocalorie
        // unit written in Russian.
        holder.customTextViewCalory.setText("(" + FoodMapper.getFormattedDeciamal(foodCaloryEatingModels.get(position).getCaloryCount()) + " ккал)");
        holder.customTextViewWithCircle.setUnderCircleColor(foodCaloryEatingModels.get(position).getColor());
        // The percentage gets the same FoodMapper formatting with a "%" appended.
        holder.customTextViewPercentage.setText(FoodMapper.getFormattedDeciamal(foodCaloryEatingModels.get(position).getPercentage()) + "%");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.food_calory_recyclerview_item_for_diagram, viewGroup, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextViewWithCircle customTextViewWithCircle;
        CustomTextView customTextViewCalory;
        CustomTextView customTextViewPercentage;

        public ViewHolder(View itemView) {
            super(itemView);
            // The field named for percentage is bound to the view with id ..._calory_tv, and the
            // calories field to ..._calory. Keep this mapping when editing the layout.
            customTextViewWithCircle = (CustomTextViewWithCircle) itemView.findViewById(R.id.food_calory_recycler_view_item_ctv_with_circle);
            customTextViewPercentage = (CustomTextView) itemView.findViewById(R.id.food_calory_recycler_view_item_calory_tv);
            customTextViewCalory = (CustomTextView) itemView.findViewById(R.id.food_calory_recycler_view_item_calory);
        }

    }
}
