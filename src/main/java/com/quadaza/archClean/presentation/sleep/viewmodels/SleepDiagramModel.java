/*
 * A holder for one sleep period: start and end as longs and an array of sleep values.
 */
package com.quadaza.archClean.presentation.sleep.viewmodels;

/**
 * One sleep period for the diagram: its start and end in epoch millis and the sleep values
 * measured in between.
 */
public class SleepDiagramModel {
    private long startTime;
    private long endTime;
    private float[] values;

    /**
     * The array reference is stored as given, so later changes to the caller's array show up here.
     */
    public SleepDiagramModel(long startTime, long endTime, float[] values) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.values = values;
    }
}
