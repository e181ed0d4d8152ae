/*
 * Declares sleep data access: total sleep minutes for a timestamp, and the sleep models for a
 * date.
 */
package com.quadaza.domainLayer.sleep;

import com.quadaza.domainLayer.sleep.models.SleepModel;

import java.util.Date;
import java.util.List;

public interface ISleepData{

    Integer getSleepInMinutes(long date);

    List<SleepModel> getSleepFromDate(Date date);
}
