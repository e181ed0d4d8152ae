// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Finds the value nearest to a touch point in a chart with axes. A bar is hit when the touch lies
 * within its width (then its stack part is found from the touch's y); other values are hit when
 * they lie within the chart's maximum highlight distance.
 */
public class ChartHighlighter<T extends BarLineScatterCandleBubbleDataProvider> implements IHighlighter {

    protected T mChart;

    public ChartHighlighter(T chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        ChartData data = mChart.getData();
        if (data == null) {
            return null;
        }
        Candidate best = new Candidate();
        searchData(data, -1, x, y, best);
        return best.highlight;
    }

    protected static class Candidate {
        Highlight highlight;
        float distance = Float.MAX_VALUE;
    }

    protected float barWidth() {
        if (mChart instanceof BarDataProvider && ((BarDataProvider) mChart).getBarData() != null) {
            return ((BarDataProvider) mChart).getBarData().getBarWidth();
        }
        if (mChart.getData() instanceof BarData) {
            return ((BarData) mChart.getData()).getBarWidth();
        }
        return 0.85f;
    }

    /** Checks the data sets of one data object; dataIndex is stored in the highlight when >= 0. */
    protected void searchData(ChartData data, int dataIndex, float x, float y, Candidate best) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet set = data.getDataSetByIndex(i);
            if (set == null || !set.isHighlightEnabled() || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            MPPointD touchValue = trans.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXPos((float) touchValue.x);
            if (e == null) {
                continue;
            }
            MPPointD px = trans.getPixelsForValues(e.getX(), e.getY());
            Highlight h;
            float dist;
            if (set instanceof IBarDataSet) {
                if (Math.abs(touchValue.x - e.getX()) > barWidth() / 2f) {
                    continue;
                }
                dist = (float) Math.abs(px.x - x);
                int stackIndex = -1;
                if (e instanceof BarEntry && ((BarEntry) e).isStacked()) {
                    stackIndex = stackIndexOf((BarEntry) e, (float) touchValue.y);
                }
                h = new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, i, stackIndex, set.getAxisDependency());
            } else {
                dist = (float) Math.hypot(px.x - x, px.y - y);
                if (dist > mChart.getMaxHighlightDistance()) {
                    continue;
                }
                h = new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, i, set.getAxisDependency());
            }
            if (dist < best.distance) {
                if (dataIndex >= 0) {
                    h.setDataIndex(dataIndex);
                }
                best.distance = dist;
                best.highlight = h;
            }
        }
    }

    /** The stack part whose range holds the value, else the nearest part. */
    private static int stackIndexOf(BarEntry e, float value) {
        // When the value lies in no part, this stub returns the part with the nearest end.
        // MPAndroidChart's BarHighlighter returns the last part when the value is above that
        // part's end, and the first part otherwise.
        Range[] ranges = e.getRanges();
        int nearest = 0;
        float nearestDist = Float.MAX_VALUE;
        for (int i = 0; i < ranges.length; i++) {
            float lo = Math.min(ranges[i].from, ranges[i].to);
            float hi = Math.max(ranges[i].from, ranges[i].to);
            if (value >= lo && value <= hi) {
                return i;
            }
            float d = Math.min(Math.abs(value - lo), Math.abs(value - hi));
            if (d < nearestDist) {
                nearestDist = d;
                nearest = i;
            }
        }
        return nearest;
    }
}
