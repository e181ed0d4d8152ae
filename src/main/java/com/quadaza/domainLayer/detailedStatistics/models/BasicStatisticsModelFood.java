/*
 * Adds a meal type, fixed at construction with no setter, to the dated value. Sorting still uses
 * only the inherited date comparison.
 */
package com.quadaza.domainLayer.detailedStatistics.models;

import java.util.Date;

/**
 * Calories of one meal; type 1 breakfast, 2 lunch, 3 dinner, 4 snack.
 */
public class BasicStatisticsModelFood extends BasicStatisticsModel {
    private int type;

    public BasicStatisticsModelFood(Date date, float value, int type) {
        super(date, value);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
