/*
 * Declares three lookups on step data, each taking a long time value and returning an Integer.
 */
package com.quadaza.domainLayer.step;

public interface IStepsData {
    Integer getFixedStepsDataOtaUpdateToday(long time);
    Integer getStepsByDate(long time);
    Integer getBurnedCalories(long time);
}
