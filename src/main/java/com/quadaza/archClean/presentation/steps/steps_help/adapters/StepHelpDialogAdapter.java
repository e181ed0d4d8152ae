/*
 * RecyclerView adapter that shows the steps help pages, one row per model, with an image, a title
 * and a description. Rows are inflated once per view holder. Each view holder looks up its three
 * child views once, and every bind fills all three fields from the model at that position.
 */
package com.quadaza.archClean.presentation.steps.steps_help.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadaza.archClean.presentation.steps.steps_help.models.StepHelpModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.List;

public class StepHelpDialogAdapter extends RecyclerView.Adapter<StepHelpDialogAdapter.SleepHelpViewHolder>
{
    private List<StepHelpModel> mStepHelpModels;

    public StepHelpDialogAdapter(List<StepHelpModel> stepHelpModels)
    {
        // Keeps the caller's list reference, which must not be null because getItemCount reads its
        // size.
        this.mStepHelpModels = stepHelpModels;
    }

    @Override
    public int getItemCount()
    {
        return mStepHelpModels.size();
    }

    @Override
    public void onBindViewHolder(SleepHelpViewHolder holder, int position)
    {
        // The image ID is resolved to a drawable through the row's own context. All three fields
        // are set on every bind, so a recycled row keeps no content from an earlier position.
        holder.imageViewImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), mStepHelpModels.get(position).getImageID()));
        holder.customTextViewTitle.setText(mStepHelpModels.get(position).getTitle());
        holder.customTextViewDescription.setText(mStepHelpModels.get(position).getDescription());
    }

    @Override
    public SleepHelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.step_help_item, parent, false);
        return new SleepHelpViewHolder(view);
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById lookups.
     */
    class SleepHelpViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageViewImage;
        CustomTextView customTextViewTitle;
        CustomTextView customTextViewDescription;

        SleepHelpViewHolder(View itemView)
        {
            super(itemView);
            customTextViewTitle = (CustomTextView) itemView.findViewById(R.id.step_help_recycler_view_item_title);
            customTextViewDescription = (CustomTextView) itemView.findViewById(R.id.step_help_recycler_view_item_description);
            imageViewImage = (ImageView) itemView.findViewById(R.id.step_help_recycler_view_item_image);
        }
    }
}
