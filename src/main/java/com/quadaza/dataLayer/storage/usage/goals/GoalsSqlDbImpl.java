/*
 * Reads and writes goals through the platform content provider. Each read builds a Loader from a
 * TargetContract query, submits it to get a Cursor and turns rows into GoalModel objects with
 * GoalsMapper. Each write inserts one new row through a single-operation applyBatch instead of
 * updating an existing row. Calorie progress is kept as a JSON string in the DATA column of
 * PROGRESS_CALORIES rows, and getCurrentGoals merges it into the goal list. Pressure and calorie
 * writes first read the latest start time stored for their type through
 * getLongLastTimeStartForType, then decide whether to carry it forward.
 */
package com.quadaza.dataLayer.storage.usage.goals;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.QuadaZaManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract.Contract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.presentationLayer.goals.GoalsCaloriesModelJson;
import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.util.ArrayList;
import java.util.List;

public class GoalsSqlDbImpl implements IGoalsStorage {

    private static final String TAG = "GoalsSqlDbImpl";
    private GoalsMapper goalsMapper = new GoalsMapper();

    /**
     * Window in milliseconds (30 × 60 × 1000) compared against differences of
     * System.currentTimeMillis; inside it a calorie write keeps the previous start time.
     */
    private static final long updateTimeGoalProgressCalories = 1800000; // 30 минут

    /**
     * Reads every row from the cursor's current position on, so a fresh cursor, which sits before
     * the first row, yields all rows in query order. The cursor is closed here, so callers must
     * not use it afterwards.
     */
    @NonNull
    public static List<GoalModel> mapCursorToGoalsList(Cursor cursor) {

        List<GoalModel> result = new ArrayList<>();

        while (cursor.moveToNext()) {
            result.add(GoalsMapper.goalFromCursor(cursor));
        }

        cursor.close();

        return result;
    }

    @Override
    public List<GoalModel> getCurrentGoals() {

        // The result holds the stored current goals first, then at most one PROGRESS_CALORIES
        // entry built from the saved JSON.
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), TargetContract.getCurrentGoals());

        Cursor cursor = ManagerLoader.submitProviderRequest(loader);

        List<GoalModel> result = mapCursorToGoalsList(cursor);

        // получить текущий сохраненый Calories progress
        String goal = Data.goals().getGoalProgressCalories();
        // Skips the calorie entry when no JSON is stored; the calorie getters in this class signal
        // a missing row with an empty string.
        if (!goal.equals("")){
            GoalsCaloriesDataVisual goalsCalories = GoalsCaloriesModelJson.mapVisualDataFromJson(goal);
            // This entry is built from the decoded JSON rather than from a database row.
            result.add(new GoalModel(goalsCalories.getGoalsCaloriesType(), GoalTypes.PROGRESS_CALORIES, 0));
        }

        return result;
    }

    @Override
    public GoalModel getGoalByType(GoalTypes type, long timestamp) {

        // Asks for the latest goal of the type up to the timestamp. Returns null when no row
        // matches or when mapping throws, for example on an unknown stored type.
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), TargetContract.getLatestToDateGoalByType(type, timestamp));

        Cursor cursor = QuadaZaManagerLoader.submitProviderRequest(loader);

        GoalModel goal = null;

        try {
            // mapCursorToGoal keeps the last row, so with several rows the result depends on the
            // ordering of the contract query.
            goal = mapCursorToGoal(cursor);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Closing here also covers the path where mapping threw before mapCursorToGoal could
            // close the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }

        return goal;
    }

    @Override
    public List<GoalModel> getGoalHistoryByGoalType(GoalTypes type, Pair<Long, Long> dateRange) {

        TargetType targetType = type.convertToTargetType();

        // Goal types with no storage counterpart return an empty list without running a query.
        if (targetType == null) return new ArrayList<>();


        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), TargetContract.getGoalHistoryByType(targetType, dateRange));

        Cursor cursor = ManagerLoader.submitProviderRequest(loader);

        List<GoalModel> result = mapCursorToGoalsList(cursor);

        return result;
    }

    // getGoalProgressCalories() - получить значения калорий
    @Override
    public String getGoalProgressCalories() {

        // Returns the DATA text of the last row the query yields. It returns an empty string when
        // there are no rows or when that value is null.
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), TargetContract.getGoalProgressCalories(TargetType.PROGRESS_CALORIES));
        Cursor cursor = ManagerLoader.submitProviderRequest(loader);
        if (!cursor.moveToFirst()) return ""; // если нет строки с таким типом
        String newdata;
        int dataColumn = cursor.getColumnIndexOrThrow(Contract.DATA.name());
        // Each pass overwrites newdata, so only the last row's value survives the loop.
        do {
            newdata = cursor.getString(dataColumn);
            Log.d(TAG, "getGoalProgressCalories: data=" + newdata);
        } while (cursor.moveToNext());
        cursor.close(); // возможно не надо!?
        if (newdata == null) return ""; else return newdata;
    }

    // getGoalProgressCalories(long timestamp) - получить значения калорий
    @Override
    public String getGoalProgressCalories(long timestamp) {

        // Works like the no-argument version but is restricted by date through the contract query.
        // It also treats a null cursor as no data.
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), TargetContract.getGoalProgressCaloriesByDate(TargetType.PROGRESS_CALORIES, timestamp));
        Cursor cursor = ManagerLoader.submitProviderRequest(loader);
        if (cursor == null || !cursor.moveToFirst()) {
            return "";
        } else {
            String newdata;
            int dataColumn = cursor.getColumnIndexOrThrow(Contract.DATA.name());
            do {
                newdata = cursor.getString(dataColumn);
                Log.d(TAG, "getGoalProgressCalories: data=" + newdata);
            } while (cursor.moveToNext());
            cursor.close(); // возможно не надо!?
            if (newdata == null) return ""; else return newdata;
        }
    }

    // получить последнее значение ВРЕМЕНИ СТАРТА по типу Target
    public long getLongLastTimeStartForType(TargetType targetType){
        // Reuses the calorie query with the given type, so it serves any TargetType. It returns 0
        // when no row exists, and the writers below treat that as "no previous start".
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), TargetContract.getGoalProgressCalories(targetType));
        Cursor cursor = ManagerLoader.submitProviderRequest(loader);
        if (!cursor.moveToFirst()) return new Long(0); // если нет строки с таким типом
        Long timestumpstart;
        int dataColumn = cursor.getColumnIndexOrThrow(Contract.TIMESTUMP_START.name());
        // Each pass overwrites the value, so the start time of the last row is returned.
        do {
            timestumpstart = cursor.getLong(dataColumn);
            Log.d(TAG, "getGoalProgressCalories: data=" + timestumpstart);
        } while (cursor.moveToNext());
        cursor.close(); // возможно не надо!?
        return timestumpstart;
    }


    // Синоним для первого параметра Changed
    @Override
    public boolean setGoal(GoalModel goalModel) {
        // -1 is the sentinel that makes pressure goals stamp CHANGED with the current time.
        return setGoal(goalModel, new Long(-1));
    }

    @Override
    public boolean setGoal(GoalModel goalModel, Long setParam) {

        ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
        // One clock reading is shared by the start-time fallback and the CHANGED column, so within
        // one write they match.
        long millis = System.currentTimeMillis();
        ContentProviderOperation.Builder operation = ContentProviderOperation.newInsert(TargetContract.getContentURI());
        switch (goalModel.getType()){
            // For steps, distance, sleep, water and weight, the start time comes from the model,
            // CHANGED is always the current time and setParam is ignored.
            case STEPS:
                operation.withValue(Contract.DATA.name(), goalModel.getTargetData());
                operation.withValue(Contract.TIMESTUMP_START.name(), goalModel.getTimeStart());
                operation.withValue(Contract.TYPE.name(), TargetType.STEPS.name());
                operation.withValue(Contract.CHANGED.name(), millis); // время и дата locale
                contentProviderOperations.add(operation.build());
                break;
            case DISTANCE:
                operation.withValue(Contract.DATA.name(), goalModel.getTargetData());
                operation.withValue(Contract.TIMESTUMP_START.name(), goalModel.getTimeStart());
                operation.withValue(Contract.TYPE.name(), TargetType.DISTANCE.name());
                operation.withValue(Contract.CHANGED.name(), millis);
                contentProviderOperations.add(operation.build());
                break;
            case SLEEP:
                operation.withValue(Contract.DATA.name(), goalModel.getTargetData());
                operation.withValue(Contract.TIMESTUMP_START.name(), goalModel.getTimeStart());
                operation.withValue(Contract.TYPE.name(), TargetType.SLEEP.name());
                operation.withValue(Contract.CHANGED.name(), millis);
                contentProviderOperations.add(operation.build());
                break;
            case WATER:
                operation.withValue(Contract.DATA.name(), goalModel.getTargetData());
                operation.withValue(Contract.TIMESTUMP_START.name(), goalModel.getTimeStart());
                operation.withValue(Contract.TYPE.name(), TargetType.WATER.name());
                operation.withValue(Contract.CHANGED.name(), millis);
                contentProviderOperations.add(operation.build());
                break;
            case WEIGHT:
                operation.withValue(Contract.DATA.name(), goalModel.getTargetData());
                operation.withValue(Contract.TIMESTUMP_START.name(), goalModel.getTimeStart());
                operation.withValue(Contract.TYPE.name(), TargetType.WEIGHT.name());
                operation.withValue(Contract.CHANGED.name(), millis);
                contentProviderOperations.add(operation.build());
                break;
            case PRESSURE_SYSTOLIC:
                // Pressure goals carry forward the latest stored start of their type, and they use
                // the current time only when that is 0 or negative. Example: the first write at
                // time T stores start T, and a later write at T plus one hour reads T back and
                // stores T again.
                long pledge = getLongLastTimeStartForType(TargetType.PRESSURE_SYSTOLIC);
                pledge = (pledge <= 0 ? millis : pledge);
                operation.withValue(Contract.DATA.name(), goalModel.getTargetData());
                operation.withValue(Contract.TIMESTUMP_START.name(), pledge);
                // setParam is unboxed by the comparison below, so a null setParam throws
                // NullPointerException for pressure goals.
                operation.withValue(Contract.TYPE.name(), TargetType.PRESSURE_SYSTOLIC.name());
                // Если в метод пришел параметр setParam = -1, то вставляем текущее время
                // Если setParam != -1, то вставляем setParam!

                operation.withValue(Contract.CHANGED.name(), setParam != -1 ? setParam : millis);
                contentProviderOperations.add(operation.build());
                break;
            case PRESSURE_DIASTOLIC:
                // Uses the same carry-forward rule as the systolic case, with the start time
                // tracked separately for the diastolic type.
                long lengthPledge = getLongLastTimeStartForType(TargetType.PRESSURE_DIASTOLIC);
                lengthPledge = (lengthPledge <= 0 ? millis : lengthPledge);
                operation.withValue(Contract.DATA.name(), goalModel.getTargetData());
                operation.withValue(Contract.TIMESTUMP_START.name(), lengthPledge);
                operation.withValue(Contract.TYPE.name(), TargetType.PRESSURE_DIASTOLIC.name());
                // Если в метод пришел параметр setParam = -1, то вставляем текущее время
                // Если setParam != -1, то вставляем setParam!
                operation.withValue(Contract.CHANGED.name(), setParam != -1 ? setParam : millis);
                contentProviderOperations.add(operation.build());
                break;
        }

        try {
            // Sends the batch to the provider under a fixed authority string. A RemoteException or
            // OperationApplicationException is printed and reported as false instead of being
            // thrown.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", contentProviderOperations);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean setGoalProgressCalories(String goalsCaloriesModelJson) {
        // Passing false applies the 30-minute window rule to the start time.
        return setGoalProgressCalories(goalsCaloriesModelJson, false);
    }

    // Если ifNullObjectGoalCalories = true, время старта - текущее время,
    // иначе новое время старта берется, только если с прошлого прошло больше 30 минут
    public boolean setGoalProgressCalories(String caloriesDataVisual, boolean ifNullObjectGoalCalories) {
        ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
        long millis = System.currentTimeMillis();
        ContentProviderOperation.Builder operation = ContentProviderOperation.newInsert(TargetContract.getContentURI());
        // Example: if the last start is at T and now is T+20 min, T is kept; at T+40 min the
        // difference passes the window and now becomes the new start. With no previous row the
        // lookup gives 0, so the difference always passes the window and now is used.
        long timestumpstart = getLongLastTimeStartForType(TargetType.PROGRESS_CALORIES);
        timestumpstart = ((millis - timestumpstart)>updateTimeGoalProgressCalories ? millis : timestumpstart);
        operation.withValue(Contract.DATA.name(), caloriesDataVisual);
        // When ifNullObjectGoalCalories is true, the window result is ignored and the start time
        // is forced to now.
        operation.withValue(Contract.TIMESTUMP_START.name(), (ifNullObjectGoalCalories ? millis : timestumpstart));
        operation.withValue(Contract.TYPE.name(), TargetType.PROGRESS_CALORIES.name());
        operation.withValue(Contract.CHANGED.name(), millis);
        contentProviderOperations.add(operation.build());
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", contentProviderOperations);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean setGoalProgressDefault() {
        // Resets progress to the default JSON and forces the start time to now, which opens a new
        // 30-minute window.
        return setGoalProgressCalories(GoalsCaloriesModelJson.getDefaultJson(), true);
    }

    @Nullable
    private GoalModel mapCursorToGoal(Cursor cursor) {
        // Returns null for a cursor with no rows, otherwise the goal from the last row. The cursor
        // is closed here only when it had rows.
        if (cursor.moveToFirst()) {
            GoalModel goal;
            do {
                goal = GoalsMapper.goalFromCursor(cursor);
            } while (cursor.moveToNext());

            cursor.close();

            return goal;
        }
        return null;
    }

}
