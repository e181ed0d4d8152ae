/*
 * Per-day read operations for burned calories and step counts, each keyed by a timestamp within
 * the day.
 */
package com.quadaza.dataLayer.storage.usage.steps;

public interface IStepStorage {

    Integer getBurnedCalories(long for_day);

    Integer getFixedStepsDataOtaUpdateToday(long for_day);

    Integer getStepsByDate(long for_day);

}
