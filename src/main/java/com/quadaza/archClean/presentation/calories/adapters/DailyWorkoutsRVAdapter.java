/*
 * Shows a day's workouts in a RecyclerView. Each row is inflated from a fixed layout, and its
 * holder looks up the icon and four text views once. Binding copies the icon, title, burned
 * calories, duration and start time from the model at that position. setData only swaps the list
 * reference, so the rows on screen change only once the RecyclerView is told the data changed.
 */
package com.quadaza.archClean.presentation.calories.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadaza.archClean.presentation.calories.models_view.CaloriesBurnedFromWorkoutModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class DailyWorkoutsRVAdapter extends RecyclerView.Adapter<DailyWorkoutsRVAdapter.DailyWorkoutsItem> {
    private List<CaloriesBurnedFromWorkoutModel> mWorkouts = new ArrayList<>();

    public DailyWorkoutsRVAdapter() {
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData is treated as zero rows instead of throwing.
        return mWorkouts == null ? 0 : mWorkouts.size();
    }

    @Override
    public void onBindViewHolder(DailyWorkoutsItem holder, int pos) {
        holder.setHolder(mWorkouts.get(pos));
    }

    @Override
    public DailyWorkoutsItem onCreateViewHolder(ViewGroup container, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing the
        // container still applies its layout params.
        return new DailyWorkoutsItem(LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_daily_burn_exercise_item_from_rv, container, false));
    }

    public void setData(List<CaloriesBurnedFromWorkoutModel> workouts) {
        // The caller's list object is kept, not copied, so later changes to it show up in
        // getItemCount and binding.
        mWorkouts = workouts;
    }

    class DailyWorkoutsItem extends RecyclerView.ViewHolder {
        private ImageView ex_icon;
        private CustomTextView title;
        private CustomTextView exerciseStartTime;
        private CustomTextView exerciseDuration;
        private CustomTextView burnedCalories;

        public DailyWorkoutsItem(View view) {
            super(view);
            ex_icon = (ImageView) view.findViewById(R.id.exercise_icon);
            title = (CustomTextView) view.findViewById(R.id.exercise_title);
            burnedCalories = (CustomTextView) view.findViewById(R.id.burned_calories_value);
            exerciseDuration = (CustomTextView) view.findViewById(R.id.exercise_duration);
            exerciseStartTime = (CustomTextView) view.findViewById(R.id.exercise_start_time);
        }

        public void setHolder(CaloriesBurnedFromWorkoutModel item) {
            ex_icon.setImageResource(item.getIconID());
            title.setText(item.getExerciseTitle());
            burnedCalories.setText(item.getBurnedCalories());
            exerciseDuration.setText(item.getWorkoutDuration());
            exerciseStartTime.setText(item.getStartTime());
        }
    }
}
