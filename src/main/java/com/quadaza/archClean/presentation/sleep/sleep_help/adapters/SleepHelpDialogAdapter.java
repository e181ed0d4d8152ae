/*
 * Feeds a list of help entries into a RecyclerView, one inflated row per entry showing its image,
 * title and description. Each row's views are looked up once when the holder is made and then
 * refilled on every bind.
 */
package com.quadaza.archClean.presentation.sleep.sleep_help.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadaza.archClean.presentation.sleep.sleep_help.models.SleepHelpModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.List;

public class SleepHelpDialogAdapter extends RecyclerView.Adapter<SleepHelpDialogAdapter.SleepHelpViewHolder> {
    private List<SleepHelpModel> sleepHelpModels;

    /**
     * Keeps the given list itself, not a copy; the item count and each bind read it directly.
     */
    public SleepHelpDialogAdapter(List<SleepHelpModel> sleepHelpModels) {
        this.sleepHelpModels = sleepHelpModels;
    }

    @Override
    public int getItemCount() {
        return sleepHelpModels.size();
    }

    @Override
    public void onBindViewHolder(SleepHelpViewHolder holder, int position) {
        // The image id is turned into a drawable with the row's own context; position indexes the
        // list, so it ranges from 0 to getItemCount() minus one.
        holder.imageViewImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(),
                sleepHelpModels.get(position).getImageID()));
        holder.customTextViewTitle.setText(sleepHelpModels.get(position).getTitle());
        holder.customTextViewDescription.setText(sleepHelpModels.get(position).getDescription());
    }

    @Override
    public SleepHelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sleep_help_item, parent, false);
        return new SleepHelpViewHolder(view);
    }

    /**
     * Caches the three child views of one row, so rebinding a recycled row skips findViewById.
     */
    class SleepHelpViewHolder extends RecyclerView.ViewHolder {
        CustomTextView customTextViewTitle;
        CustomTextView customTextViewDescription;
        ImageView imageViewImage;

        SleepHelpViewHolder(View itemView) {
            super(itemView);
            customTextViewTitle = itemView.findViewById(R.id.sleep_help_recycler_view_item_title);
            customTextViewDescription = itemView.findViewById(R.id.sleep_help_recycler_view_item_description);
            imageViewImage = itemView.findViewById(R.id.sleep_help_recycler_view_item_image);
        }
    }
}
