/*
 * Holds chart data: a map from long keys to float values, a start time and a maximum value, all
 * stored as given with no validation.
 */
package com.quadaza.presentationLayer.dailyBurn.view_models;

import java.util.HashMap;

public class DiagramModel {

    private HashMap<Long, Float> diagramValue;
    private float maximumInDiagram;
    private long startTime;

    /**
     * Keeps the caller's map reference rather than a copy, so later changes to that map show up in
     * this model.
     */
    public DiagramModel(HashMap<Long, Float> diagramValue, long startTime, float maximumInDiagram) {
        this.diagramValue = diagramValue;
        this.startTime = startTime;
        this.maximumInDiagram = maximumInDiagram;
    }

    public HashMap<Long, Float> getDiagramValue() {
        return diagramValue;
    }

    public void setDiagramValue(HashMap<Long, Float> diagramValue) {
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
