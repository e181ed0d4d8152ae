/*
 * Passes sleep queries straight to ISleepStorage and returns the results unchanged. One query keys
 * by a day given as a long, the other by a Date. The class and its constructor are
 * package-private, so instances are made within this package.
 */
package com.quadaza.dataLayer;

import com.quadaza.dataLayer.storage.usage.sleep.ISleepStorage;
import com.quadaza.domainLayer.sleep.ISleepData;
import com.quadaza.domainLayer.sleep.models.SleepModel;

import java.util.Date;
import java.util.List;

class SleepDataImpl implements ISleepData {

    private ISleepStorage iSleepStorage;

    SleepDataImpl(ISleepStorage iSleepStorage) {
        this.iSleepStorage = iSleepStorage;
    }

    @Override
    public Integer getSleepInMinutes(long date) {
        return iSleepStorage.getSleepInMinutes(date);
    }

    @Override
    public List<SleepModel> getSleepFromDate(Date date) {
        return iSleepStorage.getSleepFromDate(date);
    }
}
