/*
 * Declares a single lookup of the sleep models for a given date.
 */
package com.quadaza.domainLayer.sleep.models;

import java.util.Date;
import java.util.List;

public interface ISleepData{
    List<SleepModel> getSleepFromDate(Date date);
}
