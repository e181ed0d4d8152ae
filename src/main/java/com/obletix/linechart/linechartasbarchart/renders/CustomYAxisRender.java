/*
 * Replaces only the label drawing of the Y axis renderer and leaves the rest to the base class.
 * Labels are filtered by value against the axis minimum plus offsetAXIS.
 */
package com.obletix.linechart.linechartasbarchart.renders;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Y axis renderer for the day chart whose axis minimum is pulled below the first value to leave
 * room at the top: labels for values in the first offsetAXIS units above the axis minimum are
 * not drawn. With minimum -4200 and offset 4200, labels start at 0.
 */
public class CustomYAxisRender extends YAxisRenderer {

    protected LineChart mChart;
    /**
     * At 0, every label from the axis minimum up is drawn.
     */
    private float offsetAXIS;

    public CustomYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, LineChart chart) {
        super(viewPortHandler, yAxis, trans);
        this.mChart = chart;
    }

    public void setOffsetAXIS(float offsetAXIS) {
        this.offsetAXIS = offsetAXIS;
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        float firstLabelValue = mYAxis.getAxisMinimum() + offsetAXIS;
        // With the top label disabled, the last entry is not drawn.
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : (mYAxis.mEntryCount - 1);
        for (int i = 0; i < to; i++) {
            // Trace: entries -2000, 0 and 2000, with minimum -2000 and offset 2000, skip -2000 and
            // draw 0 and 2000.
            if (mYAxis.mEntries[i] < firstLabelValue) {
                continue;
            }
            // positions holds x, y pairs per entry, so i * 2 + 1 is the y of entry i.
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }
}
