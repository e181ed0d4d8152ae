/*
 * Holds a date, a category index and up to two values, all read-only after construction. getDate
 * fulfils IDate.
 */
package com.quadaza.domainLayer.statistics.models;

import java.util.Date;

/**
 * One day's value of one global statistics category; index is the category's position. value2 is
 * the second value of two-value categories (pressure, glucose), -1 otherwise.
 */
public class StatisticsModel implements IDate {
    private Date date;
    private int index;
    private float value;
    private float value2;

    public StatisticsModel(Date date, Number value, int index) {
        // The one-value form sets value2 to -1, the marker for no second value.
        this(date, index, value, -1);
    }

    public StatisticsModel(Date date, int index, Number value, Number value2) {
        this.date = date;
        this.index = index;
        // floatValue narrows each Number, so a large long or double loses precision. A null Number
        // throws NullPointerException.
        this.value = value.floatValue();
        this.value2 = value2.floatValue();
    }

    @Override
    public Date getDate() {
        return date;
    }

    public int getIndex() {
        return index;
    }

    public float getValue() {
        return value;
    }

    public float getValue2() {
        return value2;
    }
}
