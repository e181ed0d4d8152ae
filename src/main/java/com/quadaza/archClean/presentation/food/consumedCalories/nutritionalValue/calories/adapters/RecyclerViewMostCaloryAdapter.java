/*
 * Binds the top-calorie foods list, one row per FoodDetailedModel. Each row shows the food name
 * with its serving in parentheses and the calories rounded to a whole number. The list reference
 * passed in is used directly, and its size sets the row count.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.food_contract.FoodDetailedModel;

import java.text.DecimalFormat;
import java.util.List;

public class RecyclerViewMostCaloryAdapter extends RecyclerView.Adapter<RecyclerViewMostCaloryAdapter.ViewHolder> {
    private static final String TAG = "RecyclerViewMostCaloryAdapter";
    private List<FoodDetailedModel> foodMostCaloriesModels;

    public RecyclerViewMostCaloryAdapter(List<FoodDetailedModel> foodMostCaloriesModels) {
        this.foodMostCaloriesModels = foodMostCaloriesModels;
    }

    @Override
    public int getItemCount() {
        return foodMostCaloriesModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: " + position);
        Log.d(TAG, "onBindViewHolder: getItemCount" + foodMostCaloriesModels.size());
        // The pattern "0.##" keeps at least one integer digit and up to two decimals, and drops
        // trailing zeros. A count of 1.5 becomes 150 and prints "150", and 0.125 becomes 12.5 and
        // prints "12.5".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        String servingCount = "";
        // Only servings named exactly "грамм" (grams) get a number. The count is multiplied by
        // 100, so it appears to be stored in hundreds of grams. For any other serving name
        // servingCount stays empty, and the row reads like "Bread( slice)".
        if (foodMostCaloriesModels.get(position).getServingName().equals("грамм")) {
            servingCount = decimalFormat.format(foodMostCaloriesModels.get(position).getCount() * 100.0F);
        }

        holder.customTextViewFoodName.setText(foodMostCaloriesModels.get(position).getFoodName() + "(" + servingCount + " " + foodMostCaloriesModels.get(position).getServingName() + ")");
        // Rounds the calculated calories to the nearest whole number, so 249.6 shows as "250";
        // concatenating with "" turns the number into text.
        holder.customTextViewCaloryCount.setText("" + Math.round(foodMostCaloriesModels.get(position).getCalcCalories()));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.food_calory_recyclerview_item, viewGroup, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView customTextViewFoodName;
        CustomTextView customTextViewCaloryCount;

        public ViewHolder(View itemView) {
            super(itemView);
            customTextViewFoodName = (CustomTextView) itemView.findViewById(R.id.food_calory_recycler_view_item_ctv_food_name);
            customTextViewCaloryCount = (CustomTextView) itemView.findViewById(R.id.food_calory_recycler_view_item_ctv_calory_count);
        }

    }
}
