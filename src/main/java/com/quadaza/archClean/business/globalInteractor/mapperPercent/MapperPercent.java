/*
 * Splits a list of amounts into percentages of their total, in the same order, rounding each one
 * through mathRound. calculatePercent first sums the whole list, then makes a second pass that
 * divides each value by that sum.
 */
package com.quadaza.archClean.business.globalInteractor.mapperPercent;

import java.util.ArrayList;
import java.util.List;

public class MapperPercent implements IMapperPercent {
    @Override
    public List<Float> calculatePercent(int signCountValue, List<Float> list) {
        float allValue = 0;
        for (Float value : list) {
            allValue += value;
        }
        List<Float> percentList = new ArrayList<>();
        for (Float value : list) {
            // A zero total would make every division 0/0, which gives NaN for floats, so every
            // entry becomes 0 instead.
            if (allValue == 0) {
                percentList.add(0f);
            } else {
                float percent = (value / allValue) * 100;
                // Entries are rounded one at a time, so they may not add up to exactly 100: three
                // equal values with one decimal give 33.3 each, which totals 99.9.
                percent = mathRound(signCountValue, percent);
                percentList.add(percent);
            }
        }
        return percentList;
    }

    @Override
    public float mathRound(int signCountValue, float value) {
        // A count below 1 returns the value unrounded, not rounded to a whole number.
        if (signCountValue < 1) return value;
        float multiplyFactor = (float) Math.pow(10, signCountValue);
        System.out.println("signCountValue "+multiplyFactor);
        float mult = value * multiplyFactor;
        // Scales up, rounds to the nearest integer, then scales back down. For example, 1 decimal
        // on 12.345 gives a factor of 10, 123.45 rounds to 123, and the result is 12.3.
        return (float) Math.round(mult) / multiplyFactor;
    }
}
