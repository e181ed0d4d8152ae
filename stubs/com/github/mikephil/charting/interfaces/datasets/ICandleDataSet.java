// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends IBarLineScatterCandleBubbleDataSet<CandleEntry> {
    float getShadowWidth();

    float getBarSpace();
}
