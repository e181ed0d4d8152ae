/*
 * A RecyclerView adapter that shows each meal type string as one row, reusing the unit dialog's
 * row layout and text view.
 */
package com.quadaza.archClean.presentation.food.universalClasses.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;
import java.util.List;

/**
 * Shows meal type names as single text rows, in the same row layout as the portion list.
 */
public class RecyclerViewMealTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, not copied; the row count and row texts follow it, so changes need notify
     * calls.
     */
    List<String> mealTypes;

    public RecyclerViewMealTypeAdapter(List<String> mealTypes) {
        this.mealTypes = mealTypes;
    }

    @Override
    public int getItemCount() {
        return mealTypes.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).customTextViewMealType.setText(mealTypes.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The unit-choice dialog's row layout is reused, so changes to that layout affect this
        // list too.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_chose_unit_food_dialog_recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The text view is looked up once per holder rather than on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView customTextViewMealType;

        public ViewHolder(View view) {
            super(view);
            customTextViewMealType = view.findViewById(R.id.food_chose_unit_food_dialog_recycler_view_text_view);
        }
    }
}
