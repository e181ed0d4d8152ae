/*
 * Reads 2-minute and 10-minute activity and sleep records through a content-provider loader and
 * turns the returned cursors into model objects. Each query calls
 * ManagerLoader.submitProviderRequest with a Loader built from the application context and a
 * request from ActivityContractBV2, then passes the cursor to a mapper that copies columns into
 * models and closes it. Most queries wrap the time window in an Observable, so the request and the
 * mapping run only on subscription. The per-step-type breakdown and delete run at call time
 * instead. A null cursor yields an empty list, a zero or a default model rather than an error.
 */
package com.quadaza.archClean.data.storage.activiry_contract_bv_2;

import android.database.Cursor;
import android.util.Pair;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2Model;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2ModelSumMetrics;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.DivideMetricsBV2ForTypeSteps;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.DivideTypeStepsModel;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ActivityContractBV2Persistence implements IActivityContractBV2Persistence {
    @Override
    public Observable<List<ActivityContractBV2Model>> getAllMetricFor2min(long firstTime, long lastTime) {
        // The pair only carries the window into the chain. Observable.just takes an already-built
        // value, so nothing queries the store until a subscriber arrives, and with no scheduler
        // set here the request runs on the subscribing thread.
        return Observable.just(Pair.create(firstTime, lastTime))
                .map(pair -> {
                    return ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContractBV2.getAllMetricFor2min(pair.first, pair.second)));
                })
                .map(cursor -> mapCursorToActivityContractBV2Models(cursor));
    }

    @Override
    public Observable<List<ActivityContractBV2Model>> getActivFor2min(long firstTime, long lastTime) {
        return Observable.just(Pair.create(firstTime, lastTime))
                .map(pair -> {
                    return ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContractBV2.getActivFor2min(pair.first, pair.second)));
                })
                .map(cursor -> mapCursorToActivityContractBV2Models(cursor));
    }

    @Override
    public Observable<List<ActivityContractBV2Model>> getSleepFor2min(long firstTime, long lastTime) {
        return Observable.just(Pair.create(firstTime, lastTime))
                .map(pair -> {
                    return ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContractBV2.getSleepFor2min(pair.first, pair.second)));
                })
                .map(cursor -> mapCursorToActivityContractBV2Models(cursor));
    }

    @Override
    public Observable<List<ActivityContractBV2Model>> getActivFor10min(long firstTime, long lastTime) {
        return Observable.just(Pair.create(firstTime, lastTime))
                .map(pair -> {
                    // The 10-minute query uses its own mapper, because its rows carry a time10
                    // column instead of the CHANGED, TIMESTUMP and sleep columns the 2-minute
                    // mapper reads.
                    return ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContractBV2.getStepsFor10min(pair.first, pair.second)));
                })
                .map(cursor -> mapCursorActivFor10minToActivityContractBV2Models(cursor));
    }

    @Override
    public void delete(long time) {
        // Runs synchronously during the call and ignores the value the loader returns.
        ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContractBV2.delete(time)));
    }

    @Override
    public Observable<DivideMetricsBV2ForTypeSteps> getDivideMetricsForTypeSteps(long firstTime, long lastTime) {
        // These three queries, one per step type, run immediately when this method is called
        // rather than on subscription; the Observable only wraps the finished result.
        DivideTypeStepsModel divideTypeStepsModelWalk = getDivedateSteps(firstTime, lastTime, ActivityContractBV2.Contract.WALK);
        DivideTypeStepsModel divideTypeStepsModelJumps = getDivedateSteps(firstTime, lastTime, ActivityContractBV2.Contract.JUMPS);
        DivideTypeStepsModel divideTypeStepsModelRun = getDivedateSteps(firstTime, lastTime, ActivityContractBV2.Contract.RUN);

        DivideMetricsBV2ForTypeSteps ret = new DivideMetricsBV2ForTypeSteps();

        // Each type's four figures go to matching setters; a type whose query returned no rows or
        // a null cursor contributes the defaults of a fresh DivideTypeStepsModel.
        ret.setJumpBurnCalories(divideTypeStepsModelJumps.getBurnCalories());
        ret.setJumpDistance(divideTypeStepsModelJumps.getDistance());
        ret.setJumpStepsCount(divideTypeStepsModelJumps.getStepsCount());
        ret.setJumpTime(divideTypeStepsModelJumps.getTime());

        ret.setWalkBurnCalories(divideTypeStepsModelWalk.getBurnCalories());
        ret.setWalkDistance(divideTypeStepsModelWalk.getDistance());
        ret.setWalkStepsCount(divideTypeStepsModelWalk.getStepsCount());
        ret.setWalkTime(divideTypeStepsModelWalk.getTime());

        ret.setRunBurnCalories(divideTypeStepsModelRun.getBurnCalories());
        ret.setRunDistance(divideTypeStepsModelRun.getDistance());
        ret.setRunStepsCount(divideTypeStepsModelRun.getStepsCount());
        ret.setRunTime(divideTypeStepsModelRun.getTime());

        return Observable.just(ret);
    }

    /**
     * Queries the window filtered to one step type and copies calories (read as float), distance,
     * steps and a TIME column into a new model.
     */
    private DivideTypeStepsModel getDivedateSteps(long firstTime, long lastTime, ActivityContractBV2.Contract typeStep) {
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContractBV2.getDivideMetricsForTypeSteps(firstTime, lastTime, typeStep)));

        DivideTypeStepsModel ret = new DivideTypeStepsModel();

        // A null cursor returns the untouched model, so callers get a non-null result either way.
        if (cursor == null) return ret;

        // the last row of the cursor wins
        while (cursor.moveToNext()) {
            ret.setBurnCalories(cursor.getFloat(cursor.getColumnIndex(ActivityContractBV2.Contract.CALORIES.name())));
            ret.setDistance(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.DISTANCE.name())));
            ret.setStepsCount(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.STEPS.name())));
            // TIME is read by literal name, not from the Contract enum, so it must match a column
            // name the provider query returns.
            ret.setTime(cursor.getInt(cursor.getColumnIndex("TIME")));
        }

        cursor.close();
        return ret;
    }

    @Override
    public Observable<ActivityContractBV2ModelSumMetrics> getSumMetricsForInterval(long firstTime, long lastTime) {
        return Observable.just(Pair.create(firstTime, lastTime))
                .map(pair -> {
                    ActivityContractBV2ModelSumMetrics ret = new ActivityContractBV2ModelSumMetrics();
                    // The lambda reads firstTime and lastTime directly rather than from the pair;
                    // both hold the same values.
                    Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContractBV2.getSumAllMetricForInterval(firstTime, lastTime)));
                    List<ActivityContractBV2Model> activityBV2Models = mapCursorToActivityContractBV2Models(cursor);
                    // Only the first row is used, so the summing query is expected to return one
                    // aggregate row; with no rows or a null cursor, every interval field keeps its
                    // default.
                    if (activityBV2Models.size() > 0) {
                        ActivityContractBV2Model activityContractBV2Model = activityBV2Models.get(0);
                        ret.setWalkForInterval(activityContractBV2Model.getWalk());
                        ret.setStepsForInterval(activityContractBV2Model.getSteps());
                        ret.setCaloriesForInterval(activityContractBV2Model.getCalories());
                        ret.setDistanceForInterval(activityContractBV2Model.getDistance());
                        ret.setRunForInterval(activityContractBV2Model.getRun());
                        ret.setJumpsForInterval(activityContractBV2Model.getJumps());

                        ret.setSleepInMinsForInterval(activityContractBV2Model.getSleepInMins());
                        ret.setSleepActiveInMinsForInterval(activityContractBV2Model.getSleepActiveInMins());
                        ret.setSleepLightInMinsForInterval(activityContractBV2Model.getSleepLightInMins());
                        ret.setSleepDeepInMinsForInterval(activityContractBV2Model.getSleepDeepInMins());
                    }

                    // The movement query runs even when the first query returned nothing, so
                    // movement minutes can be nonzero while the other totals stay at their
                    // defaults.
                    cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), ActivityContractBV2.getMovementTimeInMins(firstTime, lastTime)));
                    ret.setMovementInMinsForInterval(mapCursorToMovementTimeMin(cursor));
                    return ret;
                })
                ;
    }

    public ActivityContractBV2Model mapCursorActivFor10minToActivityContractBV2Model(Cursor cursor) {
        ActivityContractBV2Model activityModel = new ActivityContractBV2Model();

        // Rows from the 10-minute query store their time10 column in the timestamp field; CHANGED
        // and the sleep columns are not read here, so they stay unset.
        activityModel.setTimestump(cursor.getLong(cursor.getColumnIndex("time10")));
        // Calories are read with getInt here, while the 2-minute mapper reads them with getFloat.
        activityModel.setCalories(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.CALORIES.name())));
        activityModel.setSteps(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.STEPS.name())));
        activityModel.setWalk(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.WALK.name())));
        activityModel.setRun(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.RUN.name())));
        activityModel.setJumps(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.JUMPS.name())));
        activityModel.setDistance(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.DISTANCE.name())));
        // Every row built by this mapper is marked as not sleep, whatever the stored data holds.
        activityModel.setIsSleep(false);

        return activityModel;
    }

    /**
     * The cursor is closed after the loop, so it cannot be reused once this returns.
     */
    public List<ActivityContractBV2Model> mapCursorActivFor10minToActivityContractBV2Models(Cursor cursor) {
        List<ActivityContractBV2Model> ret = new ArrayList<>();
        if (cursor == null) return ret;

        while (cursor.moveToNext()) {
            ret.add(mapCursorActivFor10minToActivityContractBV2Model(cursor));
        }

        cursor.close();
        return ret;

    }

    public ActivityContractBV2Model mapCursorToActivityContractBV2Model(Cursor cursor) {
        ActivityContractBV2Model activityModel = new ActivityContractBV2Model();

        activityModel.setChanged(cursor.getLong(cursor.getColumnIndex(ActivityContractBV2.Contract.CHANGED.name())));
        activityModel.setTimestump(cursor.getLong(cursor.getColumnIndex(ActivityContractBV2.Contract.TIMESTUMP.name())));
        activityModel.setCalories(cursor.getFloat(cursor.getColumnIndex(ActivityContractBV2.Contract.CALORIES.name())));
        activityModel.setSteps(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.STEPS.name())));
        activityModel.setWalk(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.WALK.name())));
        activityModel.setRun(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.RUN.name())));
        activityModel.setJumps(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.JUMPS.name())));
        activityModel.setDistance(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.DISTANCE.name())));
        // Only the stored value 1 maps to true; 0, 2 or any other integer gives false.
        activityModel.setIsSleep(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.IS_SLEEP.name())) == 1 ? true : false);
        activityModel.setSleep(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.SLEEP.name())));
        activityModel.setSleepInMins(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.SLEEP_IN_MINS.name())));
        activityModel.setSleepActiveInMins(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.SLEEP_ACTIVE_IN_MINS.name())));
        activityModel.setSleepLightInMins(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.SLEEP_LIGHT_IN_MINS.name())));
        activityModel.setSleepDeepInMins(cursor.getInt(cursor.getColumnIndex(ActivityContractBV2.Contract.SLEEP_DEEP_IN_MINS.name())));

        return activityModel;
    }

    /**
     * Shared by the three 2-minute queries and the interval summary; it reads from the cursor's
     * current position to the end and closes it afterwards.
     */
    public List<ActivityContractBV2Model> mapCursorToActivityContractBV2Models(Cursor cursor) {
        List<ActivityContractBV2Model> ret = new ArrayList<>();
        if (cursor == null) return ret;

        while (cursor.moveToNext()) {
            ret.add(mapCursorToActivityContractBV2Model(cursor));
        }

        cursor.close();
        return ret;
    }

    /**
     * Reads TIME_MOVEMENT by literal name; with several rows the last row's value wins, and an
     * empty or null cursor gives 0.
     */
    public int mapCursorToMovementTimeMin(Cursor cursor) {
        if (cursor == null) return 0;

        int ret = 0;

        while (cursor.moveToNext()) {
            ret = cursor.getInt(cursor.getColumnIndex("TIME_MOVEMENT"));
        }

        cursor.close();
        return ret;
    }
}
