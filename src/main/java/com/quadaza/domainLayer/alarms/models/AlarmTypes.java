/*
 * Enumerates alarm kinds; getId returns the ordinal, so reordering constants changes every id.
 */
package com.quadaza.domainLayer.alarms.models;

public enum AlarmTypes {
    FIRST_ALARM,
    SECOND_ALARM,
    THIRD_ALARM,
    FOURTH_ALARM,
    FIFTH_ALARM,
    SMART_ALARM,
    WATER_ALARM,
    FOOD_ALARM,
    IN_ACTIVITY_ALARM;

    public int getId() { return ordinal(); }
}
