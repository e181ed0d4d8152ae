/*
 * Holds one Date with a float value, both settable after construction. BasicStatisticsModelFood
 * extends it with a meal type.
 */
package com.quadaza.domainLayer.detailedStatistics.models;

import java.util.Date;

/**
 * One statistics point: a moment and its value. Points sort by their moment.
 */
public class BasicStatisticsModel implements Comparable<BasicStatisticsModel> {
    private Date date;
    private float value;

    public BasicStatisticsModel(Date date, float value) {
        this.date = date;
        this.value = value;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public int compareTo(BasicStatisticsModel other) {
        // Dates are compared in ascending order, and value plays no part, so two points at the
        // same moment compare as 0. A null date on either side throws NullPointerException.
        // Calling setDate after sorting leaves a list out of order.
        return date.compareTo(other.date);
    }
}
