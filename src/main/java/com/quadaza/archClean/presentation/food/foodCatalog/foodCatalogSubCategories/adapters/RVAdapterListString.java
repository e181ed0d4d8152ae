/*
 * A RecyclerView adapter over a shared list of FoodRestModel rows that shows header rows as letter
 * rows and the other rows as plain text. It follows RVAdapterGridCards but uses a text layout and
 * has no image. A tap on a text row calls the registered onClickButtonInRecyclerView with the text
 * view and the current adapter position.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view.FoodConsumedCaloriesFrg;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.models.FoodRestModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

/**
 * Text list of brands with a first-letter row before each letter's names. A tap on a name
 * reports the item_text1 view and its position.
 */
public class RVAdapterListString extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Private view types; 0 and 1 match the values used in RVAdapterGridCards, but nothing outside
     * this class reads them.
     */
    private static final int LETTER = 0;
    private static final int TEXT = 1;

    /**
     * Not copied: positions index the caller's list directly.
     */
    private final ArrayList<FoodRestModel> items;
    private FoodConsumedCaloriesFrg.onClickButtonInRecyclerView onClickListener;

    public RVAdapterListString(ArrayList<FoodRestModel> items) {
        this.items = items;
    }

    public void setOnClickListener(FoodConsumedCaloriesFrg.onClickButtonInRecyclerView onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows get the letter layout, all other rows the text layout, so onBindViewHolder
        // can pick the branch from the model alone.
        return items.get(position).isHeader() ? LETTER : TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == LETTER ? R.layout.food_catalog_letter_item : R.layout.food_catalog_string_item;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FoodRestModel model = items.get(position);
        // Letter rows get no click listener, so only text rows report taps.
        if (model.isHeader()) {
            ((TextView) holder.itemView.findViewById(R.id.item_letter)).setText(model.getTitle());
            return;
        }
        // The view is held as a View and cast for setText because the same view also receives the
        // click listener.
        View text = holder.itemView.findViewById(R.id.item_text1);
        ((TextView) text).setText(model.getTitle());
        text.setOnClickListener(v -> {
            // getAdapterPosition is read when the tap happens, so it still matches the row after
            // items shift.
            if (onClickListener != null) onClickListener.onClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
