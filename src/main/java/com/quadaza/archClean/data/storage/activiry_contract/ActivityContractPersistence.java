/*
 * Reads activity and sleep metrics from the local SQLite content provider and turns the cursors
 * into core activity models. Each public query wraps its range in an observable, runs a contract
 * query through ManagerLoader when subscribed, and maps the rows with one of three row mappers,
 * one per contract, each of which closes the cursor. The sleep-by-2-minutes path reuses the
 * 15-minute sleep query and expands each row's space-separated hex SLEEP field into 2-minute
 * points, shifting odd 15-minute slots by a minute so that a half hour yields 15 points. Interval
 * totals combine a summed-metrics query with a separate movement-time query.
 */
package com.quadaza.archClean.data.storage.activiry_contract;

import android.database.Cursor;
import android.util.Pair;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractSleepByDays;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModelSumMetrics;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractSleepBy2MinsModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;

public class ActivityContractPersistence implements IActivityContractPersistence {
    public ActivityContractPersistence() {
    }

    @Override
    public Observable<List<ActivityContractModel>> getActivFor15min(long startTime, long endTime) {
        // The provider query runs inside map, so it executes on subscription, on the subscribing
        // thread, and again for each subscriber. The result rows carry the 15-minute columns,
        // including the SLEEP string.
        return Observable.just(Pair.create(startTime, endTime))
                .map(range -> ManagerLoader.submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(),
                                ActivityContract.getActivFor15min(
                                        range.first,
                                        range.second))))
                .map(cursor -> mapCursorToActivityContractModels(cursor)
                );
    }

    @Override
    public Observable<List<ActivityContractModel>> getActivForDay(long startTime, long endTime) {
        // Follows the same pattern as the 15-minute query but uses the by-days contract, so rows
        // go through the by-days mapper, which fills no sleep fields.
        return Observable.just(Pair.create(startTime, endTime))
                .map(range -> ManagerLoader.submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(),
                                ActivityContractByDays.getActivForDay(
                                        range.first,
                                        range.second))))
                .map(cursor ->
                        mapCursorActivityContractByDaysToActivityContractModels(cursor));
    }

    @Override
    public Observable<List<ActivityContractModel>> getAllMetricFor15min(long startTime, long endTime) {
        // Uses the all-metric 15-minute query; its rows share the 15-minute column set and mapper
        // with getActivFor15min.
        return Observable.just(Pair.create(startTime, endTime))
                .map(range -> ManagerLoader.submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(),
                                ActivityContract.getAllMetricFor15min(
                                        range.first,
                                        range.second))))
                .map(cursor -> mapCursorToActivityContractModels(cursor)
                );
    }

    @Override
    public Observable<List<ActivityContractModel>> getSleepFor15min(long startTime, long endTime) {
        // Its rows must carry the SLEEP column, because getSleepFor2min parses it for each row.
        return Observable.just(Pair.create(startTime, endTime))
                .map(range -> ManagerLoader.submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(),
                                ActivityContract.getSleepFor15min(
                                        range.first,
                                        range.second))))
                .map(cursor -> mapCursorToActivityContractModels(cursor)
                );
    }

    @Override
    public Observable<List<ActivityContractSleepBy2MinsModel>> getSleepFor2min(long startTime, long endTime) {
        // The expansion runs after the 15-minute rows arrive and keeps the order the query
        // returned them in; that order matters because odd slots look at the preceding row.
        return getSleepFor15min(startTime, endTime)
                .map(list -> map2MinutesByDocumentForBraceletVersion1(list));
    }

    @Override
    public Observable<List<ActivityContractModel>> getSleepForDay(int id_in_list, long startTime, long endTime) {
        // The lambda uses the method's startTime and endTime directly rather than the pair, which
        // holds the same values; id_in_list is passed to the sleep-by-days query unchanged.
        return Observable.just(Pair.create(startTime, endTime))
                .map(range -> ManagerLoader.submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(),
                                ActivityContractSleepByDays.getSleepForDay(
                                        id_in_list,
                                        startTime,
                                        endTime)))
                )
                .map(cursor -> mapCursorActivityContractSleepByDaysToActivityContractModels(cursor));
    }

    @Override
    public Observable<ActivityContractModelSumMetrics> getSumMetricsForInterval(long startTime, long endTime) {
        // Two provider queries run per subscription: first the summed metrics, then the movement
        // time.
        return Observable.just(Pair.create(startTime, endTime))
                .map(range -> {
                    ActivityContractModelSumMetrics sum = new ActivityContractModelSumMetrics();
                    List<ActivityContractModel> list = mapCursorToActivityContractModels(ManagerLoader.submitProviderRequest(
                            new Loader(ValsaRexLifeApplication.getContext(),
                                    ActivityContract.getSumAllMetricForInterval(
                                            startTime,
                                            endTime)))
                    );
                    // Only the first summed row is used. With no rows the totals stay as the new
                    // ActivityContractModelSumMetrics left them, yet movement time is still
                    // queried and set below.
                    if (list.size() > 0) {
                        ActivityContractModel sumADayModel = list.get(0);
                        sum.setWalkForInterval(sumADayModel.getWalk());
                        sum.setStepsForInterval(sumADayModel.getSteps());
                        sum.setCaloriesForInterval(sumADayModel.getCalories());
                        sum.setDistanceForInterval(sumADayModel.getDistance());
                        sum.setRunForInterval(sumADayModel.getRun());
                        sum.setJumpsForInterval(sumADayModel.getJumps());

                        sum.setSleepInMinsForInterval(sumADayModel.getSleepInMins());
                        sum.setSleepActiveInMinsForInterval(sumADayModel.getSleepActiveInMins());
                        sum.setSleepLightInMinsForInterval(sumADayModel.getSleepLightInMins());
                        sum.setSleepDeepInMinsForInterval(sumADayModel.getSleepDeepInMins());
                    }
                    // mapCursorToMovementTimeMin returns 0 for a null or empty cursor, so movement
                    // time is always set.
                    sum.setMovementInMinsForInterval(mapCursorToMovementTimeMin(
                            ManagerLoader.submitProviderRequest(
                                    new Loader(ValsaRexLifeApplication.getContext(),
                                            ActivityContract.getMovementTimeInMins(
                                                    startTime,
                                                    endTime)))));

                    return sum;
                });
    }



    /**
     * Reads the row the cursor currently points at without moving or closing it; the by-days
     * columns named here must be in the projection.
     */
    public ActivityContractModel mapCursorActivityContractByDaysToActivityContractModel(Cursor cursor) {
        ActivityContractModel activityContractModel = new ActivityContractModel();

        int steps = cursor.getInt(cursor.getColumnIndex(ActivityContractByDays.Contract.STEPS.name()));
        int jumps = cursor.getInt(cursor.getColumnIndex(ActivityContractByDays.Contract.JUMPS.name()));
        int run = cursor.getInt(cursor.getColumnIndex(ActivityContractByDays.Contract.RUN.name()));
        // Walking steps are what remains after running and jumps, clamped at zero. Steps 1000, run
        // 300 and jumps 50 give 650; steps 100, run 80 and jumps 40 give -20, which is stored as
        // 0.
        int walk = steps - run - jumps;
        if (walk < 0) walk = 0;

        activityContractModel.setRun(run);
        activityContractModel.setJumps(jumps);
        activityContractModel.setSteps(steps);
        activityContractModel.setWalk(walk);

        activityContractModel.setCalories(cursor.getFloat(cursor.getColumnIndex(ActivityContractByDays.Contract.CALORIES.name())));
        activityContractModel.setDistance(cursor.getInt(cursor.getColumnIndex(ActivityContractByDays.Contract.DISTANCE.name())));
        activityContractModel.setTimestump(cursor.getLong(cursor.getColumnIndex(ActivityContractByDays.Contract.TIMESTUMP.name())));
        activityContractModel.setChanged(cursor.getLong(cursor.getColumnIndex(ActivityContractByDays.Contract.CHANGED.name())));

        return activityContractModel;
    }


    /**
     * Owns the cursor: it is drained from its current position and then closed, so callers must
     * not reuse it. A null cursor gives an empty list.
     */
    public List<ActivityContractModel> mapCursorActivityContractByDaysToActivityContractModels(Cursor cursor) {
        List<ActivityContractModel> list = new ArrayList<>();

        if (cursor == null) return list;

        while (cursor.moveToNext()) {
            list.add(mapCursorActivityContractByDaysToActivityContractModel(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Fills only the timestamp and the four sleep minute totals; the step, distance and calorie
     * fields are left as constructed.
     */
    public ActivityContractModel mapCursorActivityContractSleepByDaysToActivityContractModel(Cursor cursor) {
        ActivityContractModel activityContractModel = new ActivityContractModel();

        activityContractModel.setTimestump(cursor.getLong(cursor.getColumnIndex(ActivityContractSleepByDays.Contract.TIMESTUMP.name())));

        activityContractModel.setSleepInMins(cursor.getInt(cursor.getColumnIndex(ActivityContractSleepByDays.Contract.SLEEP_IN_MINS.name())));
        activityContractModel.setSleepActiveInMins(cursor.getInt(cursor.getColumnIndex(ActivityContractSleepByDays.Contract.SLEEP_ACTIVE_IN_MINS.name())));
        activityContractModel.setSleepLightInMins(cursor.getInt(cursor.getColumnIndex(ActivityContractSleepByDays.Contract.SLEEP_LIGHT_IN_MINS.name())));
        activityContractModel.setSleepDeepInMins(cursor.getInt(cursor.getColumnIndex(ActivityContractSleepByDays.Contract.SLEEP_DEEP_IN_MINS.name())));

        return activityContractModel;
    }


    /**
     * Handles the cursor the same way as the by-days list mapper: drain, then close.
     */
    public List<ActivityContractModel> mapCursorActivityContractSleepByDaysToActivityContractModels(Cursor cursor) {
        List<ActivityContractModel> list = new ArrayList<>();

        if (cursor == null) return list;

        while (cursor.moveToNext()) {
            list.add(mapCursorActivityContractSleepByDaysToActivityContractModel(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Maps the full 15-minute row, including the raw SLEEP string that the 2-minute expansion
     * later parses; the cursor is neither moved nor closed here.
     */
    public ActivityContractModel mapCursorToActivityContractModel(Cursor cursor) {
        ActivityContractModel activityContractModel = new ActivityContractModel();

        int steps = cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.STEPS.name()));
        int jumps = cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.JUMPS.name()));
        int run = cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.RUN.name()));
        // Uses the same clamped walk derivation as the by-days mapper.
        int walk = steps - run - jumps;
        if (walk < 0) walk = 0;

        activityContractModel.setSteps(steps);
        activityContractModel.setWalk(walk);

        activityContractModel.setCalories(cursor.getFloat(cursor.getColumnIndex(ActivityContract.Contract.CALORIES.name())));
        activityContractModel.setDistance(cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.DISTANCE.name())));
        activityContractModel.setRun(run);
        activityContractModel.setJumps(jumps);

        activityContractModel.setSleep(cursor.getString(cursor.getColumnIndex(ActivityContract.Contract.SLEEP.name())));
        activityContractModel.setTimestump(cursor.getLong(cursor.getColumnIndex(ActivityContract.Contract.TIMESTUMP.name())));
        activityContractModel.setChanged(cursor.getLong(cursor.getColumnIndex(ActivityContract.Contract.CHANGED.name())));

        activityContractModel.setSleepInMins(cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.SLEEP_IN_MINS.name())));
        activityContractModel.setSleepActiveInMins(cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.SLEEP_ACTIVE_IN_MINS.name())));
        activityContractModel.setSleepLightInMins(cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.SLEEP_LIGHT_IN_MINS.name())));
        activityContractModel.setSleepDeepInMins(cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.SLEEP_DEEP_IN_MINS.name())));

        return activityContractModel;
    }


    /**
     * Backs every 15-minute query and the interval sum. It drains and then closes the cursor, and
     * returns an empty list for a null cursor.
     */
    public List<ActivityContractModel> mapCursorToActivityContractModels(Cursor cursor) {
        List<ActivityContractModel> list = new ArrayList<>();

        if (cursor == null) return list;

        while (cursor.moveToNext()) {
            list.add(mapCursorToActivityContractModel(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Each row overwrites the value, so the result is the TIME_MOVEMENT of the last row, or 0 for
     * a null or empty cursor; the cursor is closed afterwards.
     */
    public int mapCursorToMovementTimeMin(Cursor cursor) {
        int movementTime = 0;
        if (cursor == null) return movementTime;

        while (cursor.moveToNext()) {
            movementTime = cursor.getInt(cursor.getColumnIndex("TIME_MOVEMENT"));
        }
        cursor.close();
        return movementTime;
    }

    /**
     * Gives the slot index of a time within its local day, using the device's default time zone.
     * For example, 10:37 is 637 minutes, which gives slot 42; results run from 0 to 95.
     */
    private int get15MinutesIndexByTimeStump(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int minutes_in_current_day = (cal.get(Calendar.HOUR_OF_DAY) * 60)
                + (cal.get(Calendar.MINUTE));
        return minutes_in_current_day / 15;
    }

    /**
     * Turns each 15-minute row into 2-minute sleep points, skipping zero and negative values. An
     * even slot takes its first seven values from the slot start, so 10:30 gives 10:30, 10:32 and
     * on through 10:42. An odd slot takes all eight values starting one minute early, so 10:45
     * gives 10:44 through 10:58. A pair of slots therefore yields 15 points over 30 minutes.
     */
    private List<ActivityContractSleepBy2MinsModel> map2MinutesByDocumentForBraceletVersion1(List<ActivityContractModel> activityContractModels) {
        List<ActivityContractSleepBy2MinsModel> list = new ArrayList<>();

        for (int i = 0; i < activityContractModels.size(); i++) {
            long stump = activityContractModels.get(i).getTimestump();

            int[] sleeps = mapStringValueSleepForIntArray(activityContractModels.get(i).getSleep());
            if (get15MinutesIndexByTimeStump(stump) % 2 == 0) {

                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(stump);

                // Stops at index 6, so the eighth value of an even slot is dropped.
                for (int s = 0; s < sleeps.length - 1; s++) {
                    if (sleeps[s] > 0) {
                        list.add(new ActivityContractSleepBy2MinsModel(sleeps[s], c.getTimeInMillis()));
                    }
                    c.add(Calendar.MINUTE, 2);
                }
            } else {

                // Fills a zero last value from the seventh, so the final point of an odd slot
                // repeats the one before it.
                if (sleeps[7] == 0 && sleeps[6] != 0)
                    sleeps[7] = sleeps[6];

                // Looks at the preceding row in the list, whatever its time; when that row's
                // seventh value is 0, the first point of this slot is cleared.
                if (i > 0) {
                    int[] prevSleeps = mapStringValueSleepForIntArray(activityContractModels.get(i - 1).getSleep());

                    if (prevSleeps[6] == 0) sleeps[0] = 0;
                }

                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(stump);
                // Starting a minute early lines the odd slot's points up with the even slot's
                // 2-minute grid, so 10:44 follows 10:42.
                c.add(Calendar.MINUTE, -1);

                for (int s : sleeps) {
                    if (s > 0) {

                        list.add(new ActivityContractSleepBy2MinsModel(s, c.getTimeInMillis()));
                    }
                    c.add(Calendar.MINUTE, 2);
                }
            }
        }
        return list;
    }

    /**
     * Parses space-separated hexadecimal tokens into a fixed eight-slot array; for example, "0 a
     * 1F" gives 0, 10, 31 and five zeros. Fewer tokens leave trailing zeros, more than eight throw
     * ArrayIndexOutOfBoundsException, a non-hex token throws NumberFormatException, and a null
     * string throws NullPointerException.
     */
    private int[] mapStringValueSleepForIntArray(String str) {
        // Splits on each single space, so two spaces in a row produce an empty token that parseInt
        // rejects.
        String[] str_mass = str.split(" ");
        int[] int_mass = new int[8];
        for (int i = 0; i < str_mass.length; i++) {
            int_mass[i] = Integer.parseInt(str_mass[i], 16);
        }
        return int_mass;
    }
}
