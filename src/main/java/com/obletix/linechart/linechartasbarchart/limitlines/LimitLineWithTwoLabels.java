/*
 * Limit line that holds a second label and a second label position beside the inherited ones,
 * addressed as index 0 and index 1.
 */
package com.obletix.linechart.linechartasbarchart.limitlines;

import com.github.mikephil.charting.components.LimitLine;

/**
 * to set two labels on one limit line
 */

public class LimitLineWithTwoLabels extends LimitLine {

    private String secondLabel;
    /**
     * The second label is placed at RIGHT_BOTTOM until setLabelsPositions changes it.
     */
    private LimitLabelPosition secondLabelPosition = LimitLabelPosition.RIGHT_BOTTOM;

    /**
     * constructor
     */
    public LimitLineWithTwoLabels(float limit, String label, String secondLabel) {
        super(limit, label);
        this.secondLabel = secondLabel;
    }

    /**
     * Any index other than 0 or 1 returns null, so callers must handle a null position.
     */
    public LimitLabelPosition getLabelPosition(int position) {
        if (position == 0)
            return getLabelPosition();
        if (position == 1)
            return secondLabelPosition;
        return null;
    }

    /**
     * Builds a new array on every call, with the inherited label at index 0.
     */
    public String[] getLabels() {
        return new String[]{
                getLabel(),
                secondLabel
        };
    }

    public void setLabels(String label, String secondLabel) {
        setLabel(label);
        this.secondLabel = secondLabel;
    }

    public void setLabelsPositions(LimitLabelPosition position1, LimitLabelPosition position2) {
        setLabelPosition(position1);
        secondLabelPosition = position2;
    }
}
