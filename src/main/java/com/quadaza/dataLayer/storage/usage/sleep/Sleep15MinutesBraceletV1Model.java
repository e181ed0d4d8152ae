/*
 * Holds one 15-minute sleep record from the first bracelet version: its start time and the slot
 * values that SleepMapper parses from hex and expands into points two minutes apart.
 */
package com.quadaza.dataLayer.storage.usage.sleep;

public class Sleep15MinutesBraceletV1Model {
    private long timeStart;
    private int[] massive2minutes;  //8 раз

    public Sleep15MinutesBraceletV1Model(long timeStart, int[] massive2minutes) {
        this.timeStart = timeStart;
        this.massive2minutes = massive2minutes;
    }

    public int[] getMassive2minutes() {
        return massive2minutes;
    }

    public void setMassive2minutes(int[] massive2minutes) {
        this.massive2minutes = massive2minutes;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }
}
