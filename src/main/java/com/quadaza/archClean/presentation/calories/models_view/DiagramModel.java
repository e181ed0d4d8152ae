/*
 * Wraps a bar chart data set with a start time and a maximum value, all supplied by the caller.
 */
package com.quadaza.archClean.presentation.calories.models_view;

import com.github.mikephil.charting.data.BarDataSet;

public class DiagramModel {
    private BarDataSet diagramValue;
    private long startTime;
    /**
     * Not computed from diagramValue, so replacing the data set through setDiagramValue also
     * requires updating this maximum.
     */
    private float maximumInDiagram;

    /**
     * Keeps the BarDataSet by reference.
     */
    public DiagramModel(BarDataSet diagramValue, long startTime, float maximumInDiagram) {
        this.diagramValue = diagramValue;
        this.startTime = startTime;
        this.maximumInDiagram = maximumInDiagram;
    }

    public BarDataSet getDiagramValue() {
        return diagramValue;
    }

    public void setDiagramValue(BarDataSet diagramValue) {
        this.diagramValue = diagramValue;
    }

    public float getMaximumInDiagram() {
        return maximumInDiagram;
    }

    public void setMaximumInDiagram(float maximumInDiagram) {
        this.maximumInDiagram = maximumInDiagram;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
