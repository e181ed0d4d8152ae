/*
 * Holds one sleep session as start and end timestamps plus a per-sample array of sleep values. It
 * can turn those samples into rounded percentage shares by sleep type.
 */
package com.quadaza.domainLayer.sleep.models;

import com.quadaza.archClean.presentation.sleep.viewmodels.SleepPercentageModel;
import com.quadaza.ui.view.graph.utils.Convecter;

public class SleepModel{

    private long startTime;
    private long endTime;
    /**
     * Each sample is truncated to int before it is classified. When this is null, no percentage
     * breakdown is produced.
     */
    private float[] values;

    public SleepModel() {}

    public SleepModel(long startTime, long endTime, float[] values) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.values = values;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns null when values is null. An empty array gives 100, 0, 0, because 0/0.0 is NaN and
     * Math.round(NaN) is 0.
     */
    public SleepPercentageModel getSleepPercentages(){
        SleepPercentageModel sleepPercentageModel = null;
        if(values != null) {
            int activeCounter = 0;
            int lightCounter = 0;

            for (int i = 0; i < values.length; i++) {
                // Samples classified as anything other than LIGHT or ACTIVE are not counted, so
                // they fall into the remainder share.
                switch (Convecter.checkSleepTypeFromValue((int) values[i])) {
                    case LIGHT:
                        lightCounter++;
                        break;
                    case ACTIVE:
                        activeCounter++;
                        break;
                }
            }
            int activePercent = (int) Math.round(activeCounter * 100.0 / values.length);
            int lightPercent = (int) Math.round(lightCounter * 100.0 / values.length);
            // The first share is what is left after the rounded active and light shares. For
            // example, 10 samples with 3 light and 2 active give 50, 30, 20.
            sleepPercentageModel = new SleepPercentageModel(100 - activePercent - lightPercent, lightPercent, activePercent);
        }
        return sleepPercentageModel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }
}
