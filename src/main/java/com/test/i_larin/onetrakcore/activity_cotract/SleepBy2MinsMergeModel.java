/*
 * Holds a sleep value and timestamp for one interval, mutable through setters.
 */
package com.test.i_larin.onetrakcore.activity_cotract;

/**
 * Объект интервала сна
 */

public class SleepBy2MinsMergeModel {
    private int sleep;
    private long timestump;

    public SleepBy2MinsMergeModel(int sleep, long timestump) {
        this.sleep = sleep;
        this.timestump = timestump;
    }

    // Интервалы равны, если совпадает их метка времени
    @Override
    public boolean equals(Object obj) {
        // Null or any other type fails instanceof and returns false. Sleep is ignored, so (3,
        // 1000) equals (0, 1000), which lets List.contains or indexOf match an interval by time
        // only.
        if (obj instanceof SleepBy2MinsMergeModel) {
            SleepBy2MinsMergeModel o = (SleepBy2MinsMergeModel) obj;
            if (o.getTimestump() == timestump) {
                return true;
            }
        }
        return false;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public long getTimestump() {
        return timestump;
    }

    public void setTimestump(long timestump) {
        this.timestump = timestump;
    }
}
