/*
 * Groups three GlobalStatisticItem slots with a date and a column count. Sorting a list of these
 * puts later dates first. Each slot getter returns a blank item when that slot was never set, so
 * callers can read values without checking for null.
 */
package com.quadaza.domainLayer.statistics.models;

import android.support.annotation.NonNull;

public class GlobalStatisticsModel implements Comparable<GlobalStatisticsModel> {

    private GlobalStatisticItem mGlobalStatisticItemFirst;
    private GlobalStatisticItem mGlobalStatisticItemSecond;
    private GlobalStatisticItem mGlobalStatisticItemThird;
    private long date;
    /**
     * A plain int with no bounds check, and 0 until setColumns is called.
     */
    private int columns;

    @Override
    public int compareTo(@NonNull GlobalStatisticsModel globalStatisticsModel) {
        // Compares the other model's date to this one, which reverses the natural order. For dates
        // 100 and 200, Collections.sort yields 200 then 100; equal dates compare as 0.
        return Long.valueOf(globalStatisticsModel.getDate()).compareTo(date);
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * For an unset slot, each call makes a new default item that is not stored. Changes made to
     * it, such as addToValue1, are lost, so call the setter to keep an item.
     */
    public GlobalStatisticItem getGlobalStatisticItemFirst() {
        if (mGlobalStatisticItemFirst != null) {
            return mGlobalStatisticItemFirst;
        }
        return new GlobalStatisticItem();
    }

    public void setGlobalStatisticItemFirst(GlobalStatisticItem globalStatisticItemFirst) {
        this.mGlobalStatisticItemFirst = globalStatisticItemFirst;
    }

    /**
     * Uses the same unstored fallback as the first slot.
     */
    public GlobalStatisticItem getGlobalStatisticItemSecond() {
        if (mGlobalStatisticItemSecond != null) {
            return mGlobalStatisticItemSecond;
        }
        return new GlobalStatisticItem();
    }

    public void setGlobalStatisticItemSecond(GlobalStatisticItem globalStatisticItemSecond) {
        this.mGlobalStatisticItemSecond = globalStatisticItemSecond;
    }

    /**
     * Uses the same unstored fallback as the first slot.
     */
    public GlobalStatisticItem getGlobalStatisticItemThird() {
        if (mGlobalStatisticItemThird != null) {
            return mGlobalStatisticItemThird;
        }
        return new GlobalStatisticItem();
    }

    public void setGlobalStatisticItemThird(GlobalStatisticItem globalStatisticItemThird) {
        this.mGlobalStatisticItemThird = globalStatisticItemThird;
    }

    @Override
    public String toString() {
        // Reads through the fallback getters, so unset slots show the default item's values.
        return "GlobalStatisticsModel{" +
                "date=" + date +
                ", first=" + getGlobalStatisticItemFirst().getValue1() +
                ", second=" + getGlobalStatisticItemSecond().getValue1() +
                ", third=" + getGlobalStatisticItemThird().getValue1() +
                ", columns=" + columns +
                '}';
    }
}
