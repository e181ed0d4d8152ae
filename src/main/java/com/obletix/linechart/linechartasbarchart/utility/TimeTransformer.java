/*
 * Moves times so that minTime becomes zero, then divides each offset by 1000, for one value or for
 * every element of an array.
 */
package com.obletix.linechart.linechartasbarchart.utility;

public abstract class TimeTransformer {
    public static long[] transformationTime(long[] times, long minTime) {
        long[] returnTimes = new long[times.length];
        for (int i = 0; times.length > i; i++) {
            // Integer division truncates toward zero, so offsets of 2500 and -1500 give 2 and -1.
            returnTimes[i] = (times[i] - minTime) / 1000;
        }
        return returnTimes;
    }
    public static long transformationTime(long time, long minTime) {
        return  (time - minTime) / 1000;
    }
}
