/*
 * Carries the second line. CircleBySelectLineChartRenderer reads it through getBoundDataSet, while
 * getFillLinePosition gives the flat level that other renderers need.
 */
package com.obletix.linechart;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Fills a line down to a second line (for example systolic down to diastolic).
 * CircleBySelectLineChartRenderer fills the band between the two curves; other renderers fill down
 * to the lowest value of the second line.
 */
public class GlobalStatisticFillFormatter implements FillFormatter {

    private final ILineDataSet boundDataSet;

    public GlobalStatisticFillFormatter(ILineDataSet boundDataSet) {
        this.boundDataSet = boundDataSet;
    }

    public ILineDataSet getBoundDataSet() {
        return boundDataSet;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // Ignores both arguments. The level is the bound set's lowest y, so the fill reaches the
        // bound line's lowest point.
        return boundDataSet.getYMin();
    }
}
