/*
 * Pairs an int sleep value with a long timestamp, both set at construction and changeable through
 * setters.
 */
package com.test.i_larin.onetrakcore.activity_cotract;

public class ActivityContractSleepBy2MinsModel {
    /**
     * Package-private fields, so code in this package may bypass the accessors.
     */
    int sleep;
    long timestump;

    public ActivityContractSleepBy2MinsModel(int sleep, long timestump) {
        this.sleep = sleep;
        this.timestump = timestump;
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
