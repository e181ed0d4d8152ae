/*
 * A RecyclerView adapter over a shared list of FoodRestModel rows, with two view types picked by
 * isHeader. Header rows show their letter in food_catalog_letter_item. Card rows show a title and
 * an image that Universal Image Loader loads from the row's URL. Taps on a card are passed to the
 * registered onClickButtonInRecyclerView with the card view and the row's current adapter
 * position.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view.FoodConsumedCaloriesFrg;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories.models.FoodRestModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

/**
 * Grid of brand cards (image and name) with a full-width first-letter row (SINGLE_SYM) before
 * each letter's cards. A tap on a card reports the item_card view and its position.
 */
public class RVAdapterGridCards extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public so that callers can compare getItemViewType against it.
     */
    public static final int SINGLE_SYM = 0;
    private static final int CARD = 1;

    /**
     * The caller's list is kept, not copied, so adapter positions are indexes into that same list
     * and changes to it need the matching notify calls.
     */
    private final ArrayList<FoodRestModel> items;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private FoodConsumedCaloriesFrg.onClickButtonInRecyclerView onClickListener;

    public RVAdapterGridCards(ArrayList<FoodRestModel> items) {
        this.items = items;
    }

    public void setOnClickListener(FoodConsumedCaloriesFrg.onClickButtonInRecyclerView onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isHeader() ? SINGLE_SYM : CARD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type was set from isHeader in getItemViewType, so each holder's layout matches
        // the row later bound to it.
        int layout = viewType == SINGLE_SYM ? R.layout.food_catalog_letter_item : R.layout.food_catalog_card_item;
        // A bare anonymous holder: its child views are looked up by id on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FoodRestModel model = items.get(position);
        if (model.isHeader()) {
            ((TextView) holder.itemView.findViewById(R.id.item_letter)).setText(model.getTitle());
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.item_card_text)).setText(model.getTitle());
        ImageView image = holder.itemView.findViewById(R.id.item_card_image);
        // A recycled holder may still be loading or showing an earlier card's image, so the
        // pending load is cancelled and the image cleared before the new one is requested.
        imageLoader.cancelDisplayTask(image);
        image.setImageDrawable(null);
        // A card without a URL keeps the cleared, empty image.
        if (model.getImgUrl() != null) {
            imageLoader.displayImage(model.getImgUrl(), image);
        }
        View card = holder.itemView.findViewById(R.id.item_card);
        card.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so it is still
            // right after rows are inserted or moved.
            if (onClickListener != null) onClickListener.onClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
