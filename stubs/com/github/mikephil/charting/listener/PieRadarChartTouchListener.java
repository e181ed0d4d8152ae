// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.utils.Utils;

/** Touch handling of pie charts: a tap selects the touched slice (rotation is not supported). */
public class PieRadarChartTouchListener extends ChartTouchListener<PieChart> {

    private float mStartX;
    private float mStartY;

    public PieRadarChartTouchListener(PieChart chart) {
        super(chart);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                mStartX = event.getX();
                mStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (distance(event.getX(), mStartX, event.getY(), mStartY) < Utils.convertDpToPixel(8f)) {
                    performSingleTap(event);
                }
                endAction(event);
                break;
            // ACTION_MOVE falls through to here and does nothing, so dragging never rotates the
            // pie, unlike MPAndroidChart, which turns it while rotation is enabled.
            default:
                break;
        }
        return true;
    }
}
