// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/** Builds the legend's entries from the data and draws them in one row below the content. */
public class LegendRenderer extends Renderer {

    protected Legend mLegend;
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        this.mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    /** One entry per data set (per slice for pie data), with the set's first colour. */
    public void computeLegend(ChartData<?> data) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (data instanceof PieData) {
            IPieDataSet set = ((PieData) data).getDataSet();
            if (set != null) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    colors.add(set.getColor(i));
                    // The label comes from the entry's data object, where MPAndroidChart's pie
                    // legend uses each entry's own label.
                    Object d = set.getEntryForIndex(i).getData();
                    labels.add(d == null ? "" : String.valueOf(d));
                }
            }
        } else if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet set = data.getDataSetByIndex(i);
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
        int[] c = new int[colors.size()];
        for (int i = 0; i < c.length; i++) {
            c[i] = colors.get(i);
        }
        mLegend.setComputedColorsAndLabels(c, labels.toArray(new String[0]));
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        float formSize = mLegend.getFormSize();
        float x = mViewPortHandler.contentLeft() + mLegend.getXOffset();
        float y = mViewPortHandler.getChartHeight() - mLegend.getYOffset() - formSize;
        int[] colors = mLegend.getColors();
        String[] labels = mLegend.getLabels();
        // Every entry is a filled square in one row from the content's left edge; MPAndroidChart
        // also honours the legend's form shape, alignment, orientation and wrapping.
        for (int i = 0; i < colors.length; i++) {
            mLegendFormPaint.setColor(colors[i]);
            c.drawRect(x, y, x + formSize, y + formSize, mLegendFormPaint);
            x += formSize + Utils.convertDpToPixel(4f);
            String label = labels[i] == null ? "" : labels[i];
            c.drawText(label, x, y + formSize, mLegendLabelPaint);
            x += Utils.calcTextWidth(mLegendLabelPaint, label) + Utils.convertDpToPixel(8f);
        }
    }
}
