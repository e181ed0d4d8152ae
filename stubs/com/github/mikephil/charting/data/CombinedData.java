// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Line, bar, scatter, candle and bubble data in one chart. getDataSets() holds the sets of all of
 * them; a highlight's data index is the index into getAllData().
 */
public class CombinedData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {

    private LineData mLineData;
    private BarData mBarData;
    private ScatterData mScatterData;
    private CandleData mCandleData;
    private BubbleData mBubbleData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public void setData(BubbleData data) {
        mBubbleData = data;
        notifyDataChanged();
    }

    @Override
    protected void calcMinMax() {
        if (mDataSets == null) {
            mDataSets = new ArrayList<>();
        }
        mDataSets.clear();
        for (BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>> data : getAllData()) {
            data.calcMinMax();
            mDataSets.addAll(data.getDataSets());
        }
        super.calcMinMax();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    public BubbleData getBubbleData() {
        return mBubbleData;
    }

    /** The non-null data objects in the order line, bar, scatter, candle, bubble. */
    public List<BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> getAllData() {
        List<BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> data = new ArrayList<>();
        if (mLineData != null) data.add(mLineData);
        if (mBarData != null) data.add(mBarData);
        if (mScatterData != null) data.add(mScatterData);
        if (mCandleData != null) data.add(mCandleData);
        if (mBubbleData != null) data.add(mBubbleData);
        return data;
    }

    /**
     * An index outside the list of present data gives null in this stub. The library's
     * getDataByIndex takes the list element directly, so such an index throws there.
     */
    public BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>> getDataByIndex(int index) {
        List<BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> all = getAllData();
        return index >= 0 && index < all.size() ? all.get(index) : null;
    }

    @Override
    public void notifyDataChanged() {
        if (mLineData != null) mLineData.notifyDataChanged();
        if (mBarData != null) mBarData.notifyDataChanged();
        if (mScatterData != null) mScatterData.notifyDataChanged();
        if (mCandleData != null) mCandleData.notifyDataChanged();
        if (mBubbleData != null) mBubbleData.notifyDataChanged();
        calcMinMax();
    }

    /** The entry in the data at the highlight's data index (or in all sets when it has none). */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        // A negative data index falls back to searching all sets here. Among the set's entries at
        // the highlight's x, the library returns the one whose y equals the highlight's y (or any,
        // if that y is NaN); this stub takes the entry for the x alone.
        if (highlight.getDataIndex() < 0) {
            return super.getEntryForHighlight(highlight);
        }
        ChartData data = getDataByIndex(highlight.getDataIndex());
        if (data == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }
        return data.getDataSetByIndex(highlight.getDataSetIndex()).getEntryForXPos(highlight.getX());
    }
}
