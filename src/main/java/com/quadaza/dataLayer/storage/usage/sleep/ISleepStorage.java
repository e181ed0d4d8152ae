/*
 * Declares two sleep reads: total minutes for a long date, and SleepModel entries for a Date.
 */
package com.quadaza.dataLayer.storage.usage.sleep;

import com.quadaza.domainLayer.sleep.models.SleepModel;

import java.util.Date;
import java.util.List;

public interface ISleepStorage {

    public Integer getSleepInMinutes(long date);

    public List<SleepModel> getSleepFromDate(Date date);
}
