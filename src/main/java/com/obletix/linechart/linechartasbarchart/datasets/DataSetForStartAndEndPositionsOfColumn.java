package com.obletix.linechart.linechartasbarchart.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Custom data set for normal set of entries
 * used to draw a bar chart with different column size
 */

public class DataSetForStartAndEndPositionsOfColumn extends LineDataSet {

    private float[] columnsSizes;

    /**
     * Each column runs from entry i's y to positionsOfEnds[i]. For example, y 5 with end 8 gives
     * size 3. yVals must hold at least positionsOfEnds.length entries.
     */
    public DataSetForStartAndEndPositionsOfColumn(List<Entry> yVals, String label, float positionsOfEnds[]) {
        super(yVals, label);

        columnsSizes = new float[positionsOfEnds.length];

        for (int i = 0; i < columnsSizes.length; i++) {
            columnsSizes[i] = positionsOfEnds[i] - yVals.get(i)
                    .getY();
        }
    }

    /**
     * The index follows the order of positionsOfEnds.
     */
    public float getColumnSizeByIndex(int i) {
        return columnsSizes[i];
    }
}
