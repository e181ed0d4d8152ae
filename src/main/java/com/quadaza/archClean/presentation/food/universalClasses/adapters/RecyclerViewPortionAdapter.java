/*
 * Binds a list of FoodPortionTypeModel items to RecyclerView rows, each a single text view showing
 * the portion's name and, when its size is nonzero, the size and reduction in parentheses.
 */
package com.quadaza.archClean.presentation.food.universalClasses.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.food.food_info_product.model.FoodPortionTypeModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.List;

public class RecyclerViewPortionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied: the item count and every bind read this list directly, so it
     * must not be null.
     */
    List<FoodPortionTypeModel> foodPortionTypeModels;

    public RecyclerViewPortionAdapter(List<FoodPortionTypeModel> foodPortionTypeModels) {
        this.foodPortionTypeModels = foodPortionTypeModels;
    }

    @Override
    public int getItemCount() {
        return foodPortionTypeModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A size of 0 means only the name is shown; otherwise name "Cup", size 250 and reduction
        // "ml" give "Cup (250 ml)".
        if (foodPortionTypeModels.get(position).getPortionSize() != 0){
            ((ViewHolder) holder).customTextViewPortion.setText(foodPortionTypeModels.get(position).getPortionName() + " (" + foodPortionTypeModels.get(position).getPortionSize() + " " + foodPortionTypeModels.get(position).getPortionReduction() + ")");
        }else{
            ((ViewHolder) holder).customTextViewPortion.setText(foodPortionTypeModels.get(position).getPortionName());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, since getItemViewType is not overridden; attachToRoot is
        // false because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_chose_unit_food_dialog_recycler_view_item, parent, false);
        return new ViewHolder(view);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView customTextViewPortion;

        public ViewHolder(View view) {
            super(view);
            customTextViewPortion = view.findViewById(R.id.food_chose_unit_food_dialog_recycler_view_text_view);
        }
    }
}
