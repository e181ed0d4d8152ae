/*
 * Extends the library's bar data provider with the paint and label colors that custom renderers
 * read from the chart, plus its line data.
 */
package com.obletix.barchart;

import android.graphics.Paint;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;

public interface IStylingChartProvider extends BarDataProvider {
    Paint getHighlightPaint();

    int getHighlightedLabelColor();

    int getNormalLabelColor();

    int getZeroLabelColor();

    LineData provideLineData();
}
