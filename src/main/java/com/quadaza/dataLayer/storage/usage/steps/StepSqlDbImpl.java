/*
 * Answers per-day step and calorie queries. Each method builds a provider query, submits it
 * through ManagerLoader and reads one value from the first row of the returned cursor. Before
 * querying, each method reduces the given millisecond timestamp to a day in the default time zone.
 * That day is either its local midnight or a pair of keys from ValsaRexLifeUtils.createKey. No
 * state is shared between calls, and a missing result becomes 0 rather than null.
 */
package com.quadaza.dataLayer.storage.usage.steps;

import android.database.Cursor;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractByDays;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.util.Calendar;

public class StepSqlDbImpl implements IStepStorage {
    @Override
    public Integer getBurnedCalories(long for_day_ms) {
        // Zeroing hour, minute, second and millisecond maps any moment of a day to its local
        // midnight, e.g. 18:45:12.300 becomes 00:00:00.000 of the same date, so every time within
        // one day gives the same key.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(for_day_ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long yyyyMMdd = c.getTimeInMillis();

        Cursor q = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContractByDays.getBurnedCaloriesByDate(yyyyMMdd)));
        // A null or empty cursor yields 0, never null, and only the first row is read. The value
        // is calories; Math.round turns 12.5 into 13.
        Integer calories = 0;
        if (q != null && q.getCount() != 0) {
            q.moveToFirst();
            calories = Math.round(q.getFloat(0));
        }
        return calories;
    }

    @Override
    public Integer getFixedStepsDataOtaUpdateToday(long for_day_ms) {

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(for_day_ms);
        // Calendar.MONTH counts from 0, so 1 is added; a timestamp in March gives month 3. Both
        // keys share year, month and day and differ only in the last argument, 0 here and 95
        // below, which bound the range passed to ActivityContract.getSteps.
        long fromDate = ValsaRexLifeUtils.createKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0);
        long toDate = ValsaRexLifeUtils.createKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 95);

        Integer steps = 0;
        Cursor q = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContract.getSteps(fromDate, toDate)));
        if (q != null && q.getCount() != 0) {
            q.moveToFirst();
            // Unlike the other two queries, the value is read from column index 1, the second
            // column of the first row; a null or empty cursor leaves 0.
            steps = q.getInt(1);
        }
        return steps;
    }

    @Override
    public Integer getStepsByDate(long for_day_ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(for_day_ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long yyyyMMdd = c.getTimeInMillis();

        // Uses the same midnight key as getBurnedCalories; the step total is read as an int from
        // column 0 of the first row, and a null or empty cursor gives 0.
        Cursor q = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContractByDays.getStepsByDate(yyyyMMdd)));
        Integer steps = 0;
        if (q != null && q.getCount() != 0) {
            q.moveToFirst();
            steps = q.getInt(0);
        }
        return steps;
    }

}
