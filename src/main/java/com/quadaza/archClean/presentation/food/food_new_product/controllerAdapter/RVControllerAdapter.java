/*
 * Binds a list of CategoryImgTxt rows, each shown as a text label with a checkbox, and tracks one
 * checked row by position. The caller supplies an initial item id, and the first view holder
 * created turns it into lastCheckedPosition. After that, the caller moves the check with
 * setLastCheckedPosition and notifyItemChanged.
 */
package com.quadaza.archClean.presentation.food.food_new_product.controllerAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class RVControllerAdapter extends RecyclerView.Adapter<RVControllerAdapter.ControllerViewHolder> {

    /**
     * Item id to preselect, where zero means none. It is reset to zero once matched, so the search
     * succeeds at most once.
     */
    private int currentID;
    private ArrayList<CategoryImgTxt> resourceID;
    /**
     * Position of the ticked row, or -1 when none. onBindViewHolder ticks only the row at this
     * position.
     */
    private int lastCheckedPosition = -1;

    public int getLastCheckedPosition() {
        return lastCheckedPosition;
    }

    public void setLastCheckedPosition(int lastCheckedPosition) {
        this.lastCheckedPosition = lastCheckedPosition;
    }

    class ControllerViewHolder extends RecyclerView.ViewHolder {

        private final CustomTextView ctvItem;
        private CheckBox cbSelect;


        ControllerViewHolder(View v) {
            super(v);
            ctvItem = (CustomTextView) v.findViewById(R.id.ctvItem);
            cbSelect = (CheckBox) v.findViewById(R.id.cbSelect);

            // Compares currentID with each row's item id, parsed as an int. For example, currentID
            // 3 with ids "1", "2", "3" sets lastCheckedPosition to 2.
            if (currentID != 0) {
                for (int i = 0; i<resourceID.size(); i++)
                    if (currentID==Integer.parseInt(resourceID.get(i).getItemId())) {
                        cbSelect.setChecked(true);
                        lastCheckedPosition = i;
                        currentID = 0;
                        break;
                    }
            }
        }

    }

    public RVControllerAdapter(ArrayList<CategoryImgTxt> resourceID, int currentID) {
        this.resourceID = resourceID;
        this.currentID = currentID;
    }

    @Override
    public int getItemCount() {
        return resourceID != null ? resourceID.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ControllerViewHolder holder, int i) {
        if (resourceID != null) {
            holder.ctvItem.setText(resourceID.get(i).getText());
            holder.cbSelect.setChecked(i == lastCheckedPosition);
        }
    }

    @Override
    public ControllerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_food_new_product, viewGroup, false);
        return new ControllerViewHolder(v);
    }
}
