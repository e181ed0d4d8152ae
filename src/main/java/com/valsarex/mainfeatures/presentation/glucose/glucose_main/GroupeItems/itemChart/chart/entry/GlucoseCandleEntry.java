/*
 * Candle entry whose high and low both equal the reading, with open and close zero.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.entry;

import com.github.mikephil.charting.data.CandleEntry;

public class GlucoseCandleEntry extends CandleEntry {

    public GlucoseCandleEntry(float x, float value) {
        super(x, value, value, 0f, 0f);
    }


}
