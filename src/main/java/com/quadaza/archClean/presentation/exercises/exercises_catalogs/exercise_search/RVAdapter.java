/*
 * Feeds a RecyclerView with exercise models and shows each model's title in a row inflated from
 * the search item layout. A caller swaps the whole backing list through setList, which forces
 * every row to rebind. getItem maps a position, such as a clicked row, back to its model. Each
 * VHolder finds its TextView once, when it is created.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

class RVAdapter extends RecyclerView.Adapter<RVAdapter.VHolder> {

    private List<ExerciseModel> list = new ArrayList<>();

    public ExerciseModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list passed to setList gives zero rows here instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(VHolder holder, int position) {
        holder.setText(list.get(position).getTitle());
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ex_rv_adapter_search_item, parent, false);
        return new VHolder(view);
    }


    void setList(List<ExerciseModel> list) {
        // Stores the caller's own list, not a copy, so any later change to it shows only after
        // another notify call.
        this.list = list;
        notifyDataSetChanged();
    }


    class VHolder extends RecyclerView.ViewHolder {

        TextView mTextView;

        VHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.rv_item);
        }

        void setText(String text) {
            mTextView.setText(text);
        }

    }

}
