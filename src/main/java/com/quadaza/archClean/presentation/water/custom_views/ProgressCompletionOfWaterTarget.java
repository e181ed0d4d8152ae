/*
 * Compound view that inflates a layout with three text fields, for progress, target and deficit,
 * and fills them through setData. Each constructor calls init, so the fields are set however the
 * view is created, including from XML.
 */
package com.quadaza.archClean.presentation.water.custom_views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class ProgressCompletionOfWaterTarget extends FrameLayout {

    CustomTextView mTVProgress;
    CustomTextView mTVTarget;
    CustomTextView mTVDeficient;

    public ProgressCompletionOfWaterTarget(Context context) {
        super(context);
        init();
    }

    public ProgressCompletionOfWaterTarget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressCompletionOfWaterTarget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Takes preformatted strings and sets them in the order progress, target, deficient.
     */
    public void setData(String progress, String target, String deficient) {
        mTVProgress.setText(progress);
        mTVTarget.setText(target);
        mTVDeficient.setText(deficient);
    }

    private void init() {
        // Inflating with this as the root attaches the layout's views directly to the FrameLayout,
        // which is why findViewById on this finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.new_water_target_progress_completion, this);
        mTVProgress = findViewById(R.id.new_water_progress_to_target);
        mTVTarget = findViewById(R.id.new_water_target_of_consuming);
        mTVDeficient = findViewById(R.id.new_water_deficient_consume);
    }
}
