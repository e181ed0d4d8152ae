/*
 * Binds one row per FoodCaloryEatingModel for the goals diagram legend. Each row shows the meal
 * title, the circle color and the percentage, but no calorie count. It uses the same row ids as
 * the eating adapter with its own goals layout. The list reference is kept as given, and its size
 * sets the row count.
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

public class RecyclerViewCaloryGoalsAdapter extends RecyclerView.Adapter<RecyclerViewCaloryGoalsAdapter.ViewHolder> {
    List<FoodCaloryEatingModel> foodCaloryEatingModels;

    public RecyclerViewCaloryGoalsAdapter(List<FoodCaloryEatingModel> foodCaloryEatingModels) {
        this.foodCaloryEatingModels = foodCaloryEatingModels;
    }

    @Override
    public int getItemCount() {
        return foodCaloryEatingModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The title and circle color come from the model's meal type and color. The percentage is
        // formatted by FoodMapper with "%" appended.
        holder.customTextViewWithCircle.setText(foodCaloryEatingModels.get(position).getMealType().title());
        holder.customTextViewWithCircle.setUnderCircleColor(foodCaloryEatingModels.get(position).getColor());
        holder.customTextViewPercentage.setText(FoodMapper.getFormattedDeciamal(foodCaloryEatingModels.get(position).getPercentage()) + "%");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.food_calory_recyclerview_item_for_diagram_goals, viewGroup, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextViewWithCircle customTextViewWithCircle;
        CustomTextView customTextViewPercentage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids match those in the eating adapter's row, so the goals layout must declare
            // them as well.
            customTextViewWithCircle = (CustomTextViewWithCircle) itemView.findViewById(R.id.food_calory_recycler_view_item_ctv_with_circle);
            customTextViewPercentage = (CustomTextView) itemView.findViewById(R.id.food_calory_recycler_view_item_calory_tv);
        }

    }
}
