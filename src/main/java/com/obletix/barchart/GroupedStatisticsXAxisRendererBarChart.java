/*
 * Draws x-axis labels for a bar chart by showing a subset of entries, at most one per mesh
 * interval, and grouping every entry under its nearest shown label. For each shown label the paint
 * color is picked in order: the zero color when every bar in its group has y equal to 0, otherwise
 * the normal color, and the highlighted color overrides both when the selected bar belongs to that
 * group. The drawn flags and both group maps are built from bar data and mesh the first time
 * drawLabel runs.
 */
package com.obletix.barchart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupedStatisticsXAxisRendererBarChart extends StatisticXAxisRendererBarChart {

    /**
     * Indexed by entry index; true where a label is drawn.
     */
    private boolean[] isLabelDrawn;
    /**
     * Keyed by the index of a drawn label, holding every entry index grouped under it;
     * positionsToShownLabels is the reverse lookup.
     */
    private HashMap<Integer, List<Integer>> shownLabelsToPositions;
    private HashMap<Integer, Integer> positionsToShownLabels;

    public GroupedStatisticsXAxisRendererBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans,
                                                  IStylingChartProvider chartProvider,
                                                  int firstStripeColor, int secondStripeColor, int labelShift) {
        super(viewPortHandler, xAxis, trans, chartProvider, firstStripeColor, secondStripeColor, labelShift);
    }

    @Override
    protected void drawLabel(Canvas c, String label, float cx, float cy, MPPointF anchor, float angleDegrees,
                             int posAmongDrawn) {
        // Built only once; bar data or mesh changes after the first draw do not update these
        // structures.
        if (isLabelDrawn == null) {
            barData = findBarData();
            isLabelDrawn = determineDrawnLabels();
            shownLabelsToPositions = initLabelsMap();
            positionsToShownLabels = initPositionsMap(shownLabelsToPositions);
        }

        // Positions outside the entry range draw nothing.
        if (posAmongDrawn < 0 || posAmongDrawn >= isLabelDrawn.length) {
            return;
        }
        if (isLabelDrawn[posAmongDrawn] && checkIfAllNeighboursAreZero(posAmongDrawn)) {
            mAxisLabelPaint.setColor(mChart.getZeroLabelColor());
        } else {
            mAxisLabelPaint.setColor(mChart.getNormalLabelColor());
        }
        // -100 means no bar is selected
        if (isLabelDrawn[posAmongDrawn] &&
                selectedPosition != NO_POSITION &&
                positionsToShownLabels.get(selectedPosition) != null &&
                posAmongDrawn == positionsToShownLabels.get(selectedPosition)) {
            mAxisLabelPaint.setColor(mChart.getHighlightedLabelColor());
        }
        if (isLabelDrawn[posAmongDrawn]) {
            Utils.drawXAxisValue(c, label, cx, cy, mAxisLabelPaint, anchor, angleDegrees);
        }
    }

    /**
     * Only called for drawn labels, and a drawn index always maps to itself, so it is always a key
     * of the map. The y values are compared exactly with 0f.
     */
    private boolean checkIfAllNeighboursAreZero(int posAmongDrawn) {
        List<Integer> neighbours = shownLabelsToPositions.get(posAmongDrawn);
        for (Integer position : neighbours) {
            if (barData.getEntryForIndex(position).getY() != 0f) {
                return false;
            }
        }
        return true;
    }

    private boolean[] determineDrawnLabels() {
        int entryCount = barData.getEntryCount();
        boolean[] drawn = new boolean[entryCount];
        // Builds the mesh on demand if the base class has not yet done so.
        if (expandedMesh == null) {
            expandMesh();
        }
        // Each mesh interval is matched once, to the first entry whose x passes the interval's
        // midpoint; that entry or its left neighbour, whichever is nearer the midpoint, gets the
        // label, with ties going to the right entry. Example: mesh 0 and 10 give a midpoint of 5;
        // with entries at x 3 and 6, |6-5| = 1 is not more than |3-5| = 2, so index of x 6 is
        // drawn. The final mesh interval is never used.
        for (int i = 1, meshIter = 1; i < entryCount && meshIter < expandedMesh.length - 1; i++) {
            float labelPositionLeft = expandedMesh[meshIter - 1];
            float labelPositionRight = expandedMesh[meshIter];
            float range = labelPositionRight - labelPositionLeft;
            float labelShownPosition = labelPositionLeft + range / 2;
            float labelX = barData.getEntryForIndex(i).getX();
            if (labelX > labelShownPosition) {
                float leftNeighbourX = barData.getEntryForIndex(i - 1).getX();
                if (Math.abs(labelX - labelShownPosition) > Math.abs(leftNeighbourX - labelShownPosition)) {
                    drawn[i - 1] = true;
                } else {
                    drawn[i] = true;
                }
                meshIter++;
            }
        }
        return drawn;
    }

    /**
     * Walks entries in order and starts a new group each time the nearest drawn label changes,
     * keyed by that label's index. With no drawn labels, every entry falls into group 0.
     */
    private HashMap<Integer, List<Integer>> initLabelsMap() {
        HashMap<Integer, List<Integer>> shownLabelsMap = new HashMap<>();
        int groupNumber = mapToShownLabelPosition(0);
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < isLabelDrawn.length; i++) {
            int position = mapToShownLabelPosition(i);
            if (groupNumber != position) {
                shownLabelsMap.put(groupNumber, positions);
                positions = new ArrayList<>();
                groupNumber = position;
            }
            positions.add(i);
        }
        shownLabelsMap.put(groupNumber, positions);
        return shownLabelsMap;
    }

    private HashMap<Integer, Integer> initPositionsMap(HashMap<Integer, List<Integer>> labelsToPositions) {
        HashMap<Integer, Integer> result = new HashMap<>();
        Set<Map.Entry<Integer, List<Integer>>> entries = labelsToPositions.entrySet();
        for (Map.Entry<Integer, List<Integer>> entry : entries) {
            List<Integer> group = entry.getValue();
            for (Integer position : group) {
                result.put(position, entry.getKey());
            }
        }
        return result;
    }

    /**
     * Looks for the nearest drawn index on each side; a tie goes to the left. With labels drawn at
     * 2 and 6, raw 4 is two away on both sides and maps to 2, while raw 5 is one from 6 and three
     * from 2 and maps to 6.
     */
    private int mapToShownLabelPosition(int rawPosition) {
        int rightPos = rawPosition;
        while (rightPos < isLabelDrawn.length - 1 && !isLabelDrawn[rightPos]) {
            rightPos++;
        }
        int leftPos = rawPosition;
        while (leftPos > 0 && !isLabelDrawn[leftPos]) {
            leftPos--;
        }
        // Nothing drawn on the right side, so the left result is used even if it is not drawn
        // itself.
        if (!isLabelDrawn[rightPos]) {
            return leftPos;
        }
        if (!isLabelDrawn[leftPos]) {
            return rightPos;
        }

        return rightPos - rawPosition >= rawPosition - leftPos ?
                leftPos :
                rightPos;
    }
}
