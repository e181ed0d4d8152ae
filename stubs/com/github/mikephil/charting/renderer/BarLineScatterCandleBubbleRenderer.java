// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Renderer of data drawn in x/y axes; knows which entries lie in the visible x range. */
public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {

    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** Whether the entry is among the entries the x animation phase has reached. */
    @SuppressWarnings("unchecked")
    protected boolean isInBoundsX(Entry e, IBarLineScatterCandleBubbleDataSet set) {
        if (e == null) {
            return false;
        }
        int entryIndex = set.getEntryIndex(e);
        // An entry missing from the set (index -1) is rejected here; MPAndroidChart's check only
        // compares the index with the animated count, so it lets such an entry through.
        return entryIndex >= 0 && entryIndex < set.getEntryCount() * mAnimator.getPhaseX();
    }

    /**
     * Indexes of the visible entries of a data set: min is the last entry at or left of the lowest
     * visible x, max the first entry at or right of the highest visible x, range the number of
     * steps from min that the x animation phase allows.
     */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, IBarLineScatterCandleBubbleDataSet dataSet) {
            float phaseX = Math.max(0.f, Math.min(1.f, mAnimator.getPhaseX()));
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            int count = dataSet.getEntryCount();
            min = 0;
            max = count - 1;
            for (int i = 0; i < count; i++) {
                if (dataSet.getEntryForIndex(i).getX() <= low) {
                    min = i;
                } else {
                    break;
                }
            }
            for (int i = count - 1; i >= 0; i--) {
                if (dataSet.getEntryForIndex(i).getX() >= high) {
                    max = i;
                } else {
                    break;
                }
            }
            if (max < min) {
                max = min;
            }
            range = (int) ((max - min) * phaseX);
        }
    }
}
