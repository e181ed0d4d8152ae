/*
 * Adds a note below the food header card; the note stays hidden until showAlertView(true). Texts,
 * image, toolbar and applyChanges all come from the parent class.
 */
package com.quadaza.archClean.presentation.exercises.workout.custom_views.collapsing_card;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

/**
 * Header card of a workout: the food screens' header card with a note under it that strength
 * exercises burn no counted calories.
 */
public class CustomCollapsingView extends com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.custom_collapsing.CustomCollapsingView {
    private final TextView alertView;

    public CustomCollapsingView(Context context) {
        this(context, null);
    }

    public CustomCollapsingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        alertView = new TextView(context);
        // 16 dp converted to pixels for the screen, for example 32 px at density 2.0. There is no
        // top padding, so the note sits directly under the parent's row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        alertView.setPadding(padding, 0, padding, padding);
        alertView.setText(R.string.workout_power_calories_alert);
        alertView.setVisibility(View.GONE);
        // Added after the parent constructor has built its children, so the note is the last child
        // of the vertical layout.
        addView(alertView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows or hides the note that strength exercises burn no counted calories.
     */
    public void showAlertView(boolean show) {
        alertView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
