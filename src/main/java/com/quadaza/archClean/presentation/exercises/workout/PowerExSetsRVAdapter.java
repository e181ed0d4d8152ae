/*
 * Shows the approaches of a strength workout. setExercise replaces the list and redraws every row.
 * getApproachList hands out the same list object the rows are drawn from, so a caller's changes to
 * it appear after the next notify call.
 */
package com.quadaza.archClean.presentation.exercises.workout;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

/**
 * Rows of a strength workout: one per approach, with its number, repeats and weight.
 */
public class PowerExSetsRVAdapter extends RecyclerView.Adapter<PowerExSetsRVAdapter.ViewHolder> {
    private ArrayList<Approach> approachList = new ArrayList<>();

    public void setExercise(ArrayList<Approach> approachList) {
        // A null list becomes empty, so getItemCount never sees null.
        this.approachList = approachList != null ? approachList : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Approach> getApproachList() {
        return approachList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ex_power_set_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Approach approach = approachList.get(position);
        // The number comes from the position, not from the approach. After deleting the second of
        // three approaches, the former third one shows 2.
        holder.number.setText(String.valueOf(position + 1));
        holder.repeats.setText(approach.getRepeats() + " повт.");
        holder.weight.setText(approach.getWeight() + " кг");
    }

    @Override
    public int getItemCount() {
        return approachList.size();
    }

    /**
     * Each holder looks up its three text views once, when it is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number, repeats, weight;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.ex_power_set_number);
            repeats = itemView.findViewById(R.id.ex_power_set_repeats);
            weight = itemView.findViewById(R.id.ex_power_set_weight);
        }
    }
}
