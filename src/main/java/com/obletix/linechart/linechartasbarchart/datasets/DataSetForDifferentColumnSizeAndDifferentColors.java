/*
 * Line data set that also carries the settings CustomBarChartRender reads when it draws the set as
 * bars: one column size, added to every entry's y as the bar thickness, and parallel arrays of x
 * thresholds and fill drawables.
 */
package com.obletix.linechart.linechartasbarchart.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class DataSetForDifferentColumnSizeAndDifferentColors extends LineDataSet {

    private float columnSize;
    private Drawable drawables[];
    private float valuesForDrawables[];

    public DataSetForDifferentColumnSizeAndDifferentColors(List<Entry> yVals, String label) {
        super(yVals, label);

    }

    public float getColumnSize() {
        return columnSize;
    }

    public void setColumnSize(float columnSize) {
        this.columnSize = columnSize;
    }

    public Drawable[] getDrawables() {
        return drawables;
    }

    public float[] getValuesForDrawables() {
        return valuesForDrawables;
    }

    /**
     * drawables[i] is paired with valuesForDrawables[i], so drawables needs at least as many
     * elements as valuesForDrawables.
     */
    public void setFillDrawablesWithValues(Drawable[] drawables, float valuesForDrawables[]) {
        this.drawables = drawables;
        this.valuesForDrawables = valuesForDrawables;
    }

}
