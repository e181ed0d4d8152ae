// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.CombinedDataProvider;

import java.util.List;

/** Highlighter of combined charts: searches each kind of data and records its data index. */
public class CombinedHighlighter extends ChartHighlighter<CombinedDataProvider> {

    protected BarDataProvider mBarChart;

    /**
     * The library builds a separate bar highlighter from barChart for the bar data, while this
     * stub keeps barChart only to read the bar width.
     */
    public CombinedHighlighter(CombinedDataProvider chart, BarDataProvider barChart) {
        super(chart);
        this.mBarChart = barChart;
    }

    @Override
    protected float barWidth() {
        if (mBarChart != null && mBarChart.getBarData() != null) {
            return mBarChart.getBarData().getBarWidth();
        }
        return super.barWidth();
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        CombinedData data = mChart.getCombinedData();
        if (data == null) {
            return null;
        }
        Candidate best = new Candidate();
        List<BarLineScatterCandleBubbleData<?>> all = (List) data.getAllData();
        for (int i = 0; i < all.size(); i++) {
            searchData(all.get(i), i, x, y, best);
        }
        return best.highlight;
    }
}
