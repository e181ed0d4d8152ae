/*
 * Contract for the values used when nothing is stored; in DefaultData, sleep and the day bounds
 * are in minutes and distance is in metres.
 */
package com.quadaza.archClean.business.validate;

public interface IDefaultData {
    float getDefaultHeight();

    float getDefaultWeight();

    float getDefaultSleep();

    float getDefaultDistance();

    float getDefaultSteps();

    float getDefaultWater();

    float getDefaultPressureSyst();

    float getDefaultPressureDiast();

    boolean getDefaultMale();

    int getDefaultEngDayInMins();

    int getDefaultStartDayInMins();
}
