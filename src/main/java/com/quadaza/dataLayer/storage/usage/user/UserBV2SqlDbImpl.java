/*
 * Turns raw byte records into insert operations for the ActivityContractBV2 provider table.
 * setDetailedCurrentDayActivity sorts each record into one of four instance lists: aerobic, run or
 * walk by step count against speed thresholds, or sleep by a marker byte. putSteps and putSleep
 * then turn each list into inserts and clear it, and all inserts are applied in one batch. Only
 * records whose time is at or after getLastWrittenDateTime and more than three minutes in the past
 * are written. Both return paths of setDetailedCurrentDayActivity leave all four lists empty.
 */
package com.quadaza.dataLayer.storage.usage.user;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2.Contract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.curr_day_activity_brasletv2.IActivityContractBV2;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class UserBV2SqlDbImpl implements IActivityContractBV2 {

    private static final String TAG = "UserBV2SqlDbImpl";
    /**
     * Exclusive upper bound for a 2-minute step count; putSteps logs counts of 3000 or more as
     * errors and stores them as zero steps.
     */
    private final int MAX_POSSIBLE_STEPS_CRUTCH = 3000;
    /**
     * Records sorted by parse2MinRecord or the sleep branch of setDetailedCurrentDayActivity,
     * waiting to become insert operations; putSteps and putSleep clear them.
     */
    ArrayList<byte[]> aerobic = new ArrayList<>();
    ArrayList<byte[]> run = new ArrayList<>();
    ArrayList<byte[]> sleep = new ArrayList<>();
    ArrayList<byte[]> walk = new ArrayList<>();

    public UserBV2SqlDbImpl() {
    }

    /**
     * Returns the point from which new records are stored: the latest of the last time in the
     * ActivityContract table, the last time in the ActivityContractBV2 table, and the account
     * creation date minus 24 hours (86,400,000 ms). For example, table times 1,000 and 5,000 with
     * a creation bound of 3,000 give 5,000; with no rows in either table the creation bound
     * decides.
     */
    public static long getLastWrittenDateTime() {
        long oldstime;
        long newstime;
        Cursor q;

        q = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContract.getLastFillLineTime()));

        oldstime = 0;
        // A time is taken only when the query returns exactly one row; a null cursor or any other
        // row count leaves 0, so that table cannot raise the result.
        if (q != null && q.getCount() == 1) {
            q.moveToFirst();
            oldstime = q.getLong(q.getColumnIndex("lastTime"));
        }

        q = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContractBV2.getLastFillLineTime()));

        newstime = 0;
        if (q != null && q.getCount() == 1) {
            q.moveToFirst();
            newstime = q.getLong(q.getColumnIndex("lastTime"));
        }

        long last = Math.max(oldstime, newstime);
        last = Math.max(last, Prefs.ACCOUNT_CREATING_DATE.getLong() - 24 * 60 * 60 * 1000);

        return last;
    }

    /**
     * Returns false without writing anything when a record carries the error marker, and also when
     * the batch fails; true only after applyBatch succeeds.
     */
    @Override
    public boolean setDetailedCurrentDayActivity(List<byte[]> bites) {
        Log.d(TAG, "setDetailedCurrentDayActivity: start");

        ArrayList<ContentProviderOperation> opList = new ArrayList<>();
        // Read once, so every list below is filtered against the same lower bound.
        long lastTime = getLastWrittenDateTime();

        // Per-minute thresholds are read once for the whole batch and passed to parse2MinRecord.
        int run_velocity = getRunVelocity();
        int aerobic_velocity = getAerobicVelocity();

        for (byte[] b : bites) {
            // Byte 1 equal to 255 marks a failed read. All four lists are emptied, including
            // records already sorted from earlier entries of this list, and nothing is inserted.
            if (ValsaRexLifeUtils.convertBytesToInt(new byte[]{b[1]}) == 255) {
                Log.d(TAG, "setDetailedCurrentDayActivity: error result");
                aerobic.clear();
                run.clear();
                sleep.clear();
                walk.clear();
                return false;
            }
            // Byte 7 equal to 0xFF marks a sleep record; any other value means a 2-minute activity
            // record sorted by step count.
            if (b[7] != (byte) 0xFF) {
                parse2MinRecord(b, run_velocity, aerobic_velocity);
            } else {
                sleep.add(b);
            }
        }

        int bBehaviour = Data.device().getActiveBrasletBihavior();
        BusinessFormul businessFormul = new BusinessFormul();

        // For a behaviour that isNoSportBraslet2 accepts, aerobic and run records go into the WALK
        // column like walking. Otherwise aerobic goes to JUMPS and run to RUN. Either way every
        // list is drained, so no record is left for a later call.
        if (businessFormul.isNoSportBraslet2(bBehaviour)) {
            Timber.i("setDetailedCurrentDayActivity: " + bBehaviour);
            putSteps(opList, ActivityContractBV2.Contract.WALK, aerobic, lastTime);
            putSteps(opList, ActivityContractBV2.Contract.WALK, run, lastTime);
            putSteps(opList, ActivityContractBV2.Contract.WALK, walk, lastTime);
        } else {
            Timber.i("setDetailedCurrentDayActivity: " + bBehaviour);
            putSteps(opList, ActivityContractBV2.Contract.JUMPS, aerobic, lastTime);
            putSteps(opList, ActivityContractBV2.Contract.RUN, run, lastTime);
            putSteps(opList, ActivityContractBV2.Contract.WALK, walk, lastTime);
        }
        Timber.i("setDetailedCurrentDayActivity: " + bBehaviour);
        // Sleep rows are added after all step rows, so they follow them in the batch.
        putSleep(opList, lastTime);

        try {
            // All operations go to the provider in one applyBatch call; the lists are already
            // cleared, so a failed batch keeps none of its records for a retry.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", opList);
            return true;
        } catch (RemoteException | OperationApplicationException e) {//TODO [E] timber
            e.printStackTrace();
        }
        return false;
    }

    private int getAerobicVelocity() {
        return Data.bracletSpeedSteps().getStepsSpeed().getMinAerobicStepsSpeed();
    }

    private int getRunVelocity() {
        return Data.bracletSpeedSteps().getStepsSpeed().getMinRunningStepsSpeed();
    }

    /**
     * Reads a 5-byte slice, bytes 2 to 6 of a record. It takes a year offset from 2000, month and
     * day through bcd2int, then a count of 2-minute intervals from bytes 4 and 3 in that order.
     * Month is reduced by 1 because Calendar months start at 0. Milliseconds are cleared first
     * because the six-argument set keeps them from the current time. For example, a count of 400
     * gives 800 minutes, which is 13:20.
     */
    private long getTimestampInMs(byte[] b) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MILLISECOND, 0);
        //y m d
        c.set(2000 + ValsaRexLifeUtils.bcd2int(ValsaRexLifeUtils.convertBytesToInt(new byte[]{b[0]})),
                ValsaRexLifeUtils.bcd2int(ValsaRexLifeUtils.convertBytesToInt(new byte[]{b[1]})) - 1,
                ValsaRexLifeUtils.bcd2int(ValsaRexLifeUtils.convertBytesToInt(new byte[]{b[2]})), 0, 0, 0);

        // minutes holds minutes of the day. The next two lines split it into hours and minutes.
        int minutes = 2 * ValsaRexLifeUtils.convertBytesToInt(new byte[]{b[4], b[3]});//2 минуты это интервал записи активности
        int hh = minutes / 60;
        minutes = minutes % 60;
        c.set(Calendar.HOUR_OF_DAY, hh);
        c.set(Calendar.MINUTE, minutes);

        return c.getTimeInMillis();
    }

    /**
     * Sorts one activity record by its step count from bytes 10 and 11. Run is checked before
     * aerobic, so with thresholds of 120 and 80 a count of 250 is run, 170 is aerobic and 100 is
     * walk.
     */
    private void parse2MinRecord(byte[] m2, int run_velocity, int aerobic_velocity) {
        int steps = ValsaRexLifeUtils.convertBytesToInt(new byte[]{m2[10], m2[11]});
        if (steps >= run_velocity * 2) {//2-минутное значение шагов и порог скорости шага надо умножить на 2
            run.add(m2);
        } else if (steps >= aerobic_velocity * 2) {//2-минутное значение шагов и порог скорости шага надо умножить на 2
            aerobic.add(m2);
        } else {
            walk.add(m2);
        }

    }

    private void putSleep(ArrayList<ContentProviderOperation> list, long from_time_ms) {
        for (byte[] s2 : sleep) {
            long timestampInMs = getTimestampInMs(Arrays.copyOfRange(s2, 2, 7));
            // A record is kept only if its time is at or after from_time_ms and more than 3
            // minutes (180,000 ms) before now; others are dropped, and the list is cleared either
            // way.
            if (timestampInMs >= from_time_ms && timestampInMs < System.currentTimeMillis() - 3 * 60 * 1000) {
                ContentProviderOperation.Builder b1 = ContentProviderOperation.newInsert(ActivityContractBV2.getContentURI());
                b1.withValue(Contract.TIMESTUMP.name(), timestampInMs);
                b1.withValue(Contract.CHANGED.name(), System.currentTimeMillis());
                // Byte 8 classifies the whole 2 minutes: above 10 is active, 3 or less is deep,
                // otherwise light. For example, 5 gives light 2, active 0 and deep 0.
                int q = ValsaRexLifeUtils.convertBytesToInt(new byte[]{s2[8]});
                int total = 2;
                int active = 0;
                int light = 2;
                int deep = 0;
                if (q > 10) {
                    active = 2;
                    light = 0;
                } else if (q <= 3) {
                    deep = 2;
                    light = 0;
                }
                b1.withValue(Contract.IS_SLEEP.name(), 1);
                // The raw byte 8 value is stored next to the minute split.
                b1.withValue(Contract.SLEEP.name(), q);
                b1.withValue(Contract.SLEEP_IN_MINS.name(), total);
                b1.withValue(Contract.SLEEP_LIGHT_IN_MINS.name(), light);
                b1.withValue(Contract.SLEEP_ACTIVE_IN_MINS.name(), active);
                b1.withValue(Contract.SLEEP_DEEP_IN_MINS.name(), deep);
                list.add(b1.build());
            }
        }
        sleep.clear();
    }

    /**
     * Writes one insert per record in the time window, putting the count into the column named by
     * type and into the shared STEPS column.
     */
    private void putSteps(ArrayList<ContentProviderOperation> list, Contract type, ArrayList<byte[]> current, long from_time_ms) {
        for (byte[] m2 : current) {
            long timestampInMs = getTimestampInMs(Arrays.copyOfRange(m2, 2, 7));
            if (timestampInMs >= from_time_ms && timestampInMs < System.currentTimeMillis() - 3 * 60 * 1000) {
                ContentProviderOperation.Builder b1 = ContentProviderOperation.newInsert(ActivityContractBV2.getContentURI());
                b1.withValue(Contract.TIMESTUMP.name(), timestampInMs);
                b1.withValue(Contract.CHANGED.name(), System.currentTimeMillis());
                // Zeros are written first so that rows with no steps or a rejected count still get
                // every column set.
                b1.withValue(Contract.STEPS.name(), 0);
                b1.withValue(Contract.IS_SLEEP.name(), 0);
                b1.withValue(Contract.RUN.name(), 0);
                b1.withValue(Contract.WALK.name(), 0);
                b1.withValue(Contract.JUMPS.name(), 0);
                b1.withValue(Contract.CALORIES.name(), 0);
                b1.withValue(Contract.DISTANCE.name(), 0);

                int q = ValsaRexLifeUtils.convertBytesToInt(new byte[]{m2[10], m2[11]});
                // Only counts strictly between 0 and 3000 are stored. Calories come from bytes 8
                // and 9 divided by 100, e.g. 1234 gives 12.34, and distance from bytes 12 and 13
                // times 10, e.g. 15 gives 150.
                if (q < MAX_POSSIBLE_STEPS_CRUTCH && q > 0) {
                    b1.withValue(Contract.STEPS.name(), q);
                    b1.withValue(type.name(), q);
                    b1.withValue(Contract.CALORIES.name(), ValsaRexLifeUtils.convertBytesToInt(new byte[]{m2[8], m2[9]}) / 100d);
                    b1.withValue(Contract.DISTANCE.name(), 10 * ValsaRexLifeUtils.convertBytesToInt(new byte[]{m2[12], m2[13]}));
                } else if (q != 0) {
                    Timber.tag(TAG).e(new RuntimeException(),"putSteps: нестандартные шаги value = %s",q);
                }

                list.add(b1.build());
            }
        }
        // Cleared after the loop, so records outside the window are discarded rather than kept for
        // the next call.
        current.clear();
    }

}
