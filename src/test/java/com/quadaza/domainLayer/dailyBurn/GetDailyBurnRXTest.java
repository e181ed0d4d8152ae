/*
 * Stores a height of 170 ten days back, plus weights of 60 ten days back and 90 one day back, then
 * computes basal calories five days back and now. Only the 60 record lies at or before the earlier
 * date, while both lie before now, so the two direct reads are expected to differ. The cached
 * reads for the same two dates must then match them exactly, in the same order.
 */
package com.quadaza.domainLayer.dailyBurn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Basal calories of a date: the cached read answers for the date asked, as the direct read does. */
@RunWith(StartApp.DeviceRunner.class)
public class GetDailyBurnRXTest {

    @Test
    public void cachedBasalCaloriesFollowTheDateAsked() {
        // One day in milliseconds; all stored dates are offsets from now.
        long day = 86_400_000L;
        long now = System.currentTimeMillis();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues height = new ContentValues();
        height.put(HeightValuesContract.Contract.VALUE.name(), 170);
        height.put(HeightValuesContract.Contract.TIMESTUMP_START.name(), now - 10 * day);
        resolver.insert(HeightValuesContract.getContentURI(), height);
        for (long[] weighed : new long[][]{{60, now - 10 * day}, {90, now - day}}) {
            ContentValues weight = new ContentValues();
            // Stored as a float, the type the weight column gets here; each row's timestamp comes
            // from the same pair.
            weight.put(WeightValuesContract.Contract.VALUE.name(), (float) weighed[0]);
            weight.put(WeightValuesContract.Contract.TIMESTUMP_START.name(), weighed[1]);
            resolver.insert(WeightValuesContract.getContentURI(), weight);
        }

        // toBlocking().first() waits for the first emission, so the test needs no scheduler
        // handling.
        double before = GetDailyBurnRX.getCaloriesFromBMR(now - 5 * day).toBlocking().first();
        double after = GetDailyBurnRX.getCaloriesFromBMR(now).toBlocking().first();
        // The delta of 1 makes this fail if the two values are within one calorie of each other.
        assertNotEquals(before, after, 1);
        // The earlier date is read from the cache first, so a cache that kept only that first
        // result would fail the next line.
        assertEquals(before, GetDailyBurnRX.getCaloriesFromBMRCache(now - 5 * day).toBlocking().first(), 0);
        // A delta of 0 demands the exact value the direct read gave for today.
        assertEquals(after, GetDailyBurnRX.getCaloriesFromBMRCache(now).toBlocking().first(), 0);
    }
}
