/*
 * Converts sleep rows from the two activity tables into points, groups them into periods and
 * builds screen models. Version-1 rows carry a start time and a hex string for a 15-minute block,
 * which mapStringValueSleepForIntArray and map2MinutesByDocumentForBraceletVersion1 expand into
 * two-minute BasicStatisticsModel points. Version-2 rows are already one point each.
 * mapListToListOfPeriod cuts points at gaps wider than two minutes, and
 * mapListOfPeriodToListOfModel turns each run into a SleepModel; the static
 * mapSleepModelsViewModels then builds recycler and summary view models, with percentages from
 * calculatePercentage.
 */
package com.quadaza.dataLayer.storage.usage.sleep;

import android.database.Cursor;

import com.quadaza.archClean.presentation.sleep.viewmodels.SleepDiagramModel;
import com.quadaza.archClean.presentation.sleep.viewmodels.SleepFrgViewModel;
import com.quadaza.archClean.presentation.sleep.viewmodels.SleepPercentageModel;
import com.quadaza.archClean.presentation.sleep.viewmodels.SleepRecyclerViewModel;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;
import com.quadaza.domainLayer.sleep.models.SleepModel;
import com.quadaza.ui.view.graph.utils.Convecter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepMapper {

    /**
     * Reads every row into a Sleep15MinutesBraceletV1Model and expands the blocks in row order.
     * The cursor is closed before returning, so it cannot be read again afterwards.
     */
    public List<BasicStatisticsModel> mapCursorV1ToListOfBasicStatisticModel(Cursor cursor) {

        if (cursor == null) return new ArrayList<>();

        // moveToFirst returns false for a cursor with no rows, which yields an empty list.
        if (!cursor.moveToFirst()) return new ArrayList<>();

        cursor.moveToFirst();

        int timeStumpIndex = cursor.getColumnIndexOrThrow(ActivityContract.Contract.TIMESTUMP.name());
        int sleepIndex = cursor.getColumnIndexOrThrow(ActivityContract.Contract.SLEEP.name());

        List<Sleep15MinutesBraceletV1Model> sleep15BraceletV1Models = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            long timestump = cursor.getLong(timeStumpIndex);
            int[] massiveInt = mapStringValueSleepForIntArray(cursor.getString(sleepIndex));

            sleep15BraceletV1Models.add(new Sleep15MinutesBraceletV1Model(timestump, massiveInt));
            cursor.moveToNext();
        }

        cursor.close();

        return map2MinutesByDocumentForBraceletVersion1(sleep15BraceletV1Models);
    }

    /**
     * Each row becomes one point at its timestamp; unlike the version-1 path, this one leaves the
     * cursor open.
     */
    public List<BasicStatisticsModel> mapCursorV2ToListOfBasicStatisticModel(Cursor cursor) {

        if (cursor == null) return new ArrayList<>();

        if (!cursor.moveToFirst()) return new ArrayList<>();

        List<BasicStatisticsModel> result = new ArrayList<>();
        cursor.moveToFirst();

        int timeStumpIndex = cursor.getColumnIndexOrThrow(ActivityContractBV2.Contract.TIMESTUMP.name());
        int sleepIndex = cursor.getColumnIndexOrThrow(ActivityContractBV2.Contract.SLEEP.name());
        int isSleepIndex = cursor.getColumnIndexOrThrow(ActivityContractBV2.Contract.IS_SLEEP.name());

        while (!cursor.isAfterLast()) {
            long timestump = cursor.getLong(timeStumpIndex);
            int sleepIsActive = cursor.getInt(isSleepIndex);
            int sleepIntensity = cursor.getInt(sleepIndex);

            // A row flagged as sleep with intensity 0 is raised to 1 so it still counts. Rows with
            // intensity 0 and no flag, or with a negative intensity, are dropped.
            if (sleepIntensity == 0 && sleepIsActive == 1) sleepIntensity = 1;

            if (sleepIntensity > 0) {
                result.add(new BasicStatisticsModel(new Date(timestump), sleepIntensity));
            }
            cursor.moveToNext();
        }
        return result;
    }

    /**
     * removeAll drops version-1 points equal to a version-2 point under
     * BasicStatisticsModel.equals, and the version-2 points are then appended, so version 2 wins
     * on equal entries. The list keeps that order, remaining version-1 points first, with no sort.
     * Both cursors must be non-null, as moveToFirst is called on them directly.
     */
    public List<BasicStatisticsModel> mapCursorV1AndV2ToSleepToBasicStatisticModels(Cursor cursorV1, Cursor cursorV2) {
        cursorV1.moveToFirst();
        cursorV2.moveToFirst();

        List<BasicStatisticsModel> v1Docs = mapCursorV1ToListOfBasicStatisticModel(cursorV1);
        List<BasicStatisticsModel> v2Docs = mapCursorV2ToListOfBasicStatisticModel(cursorV2);

        List<BasicStatisticsModel> result = new ArrayList<>();
        result.addAll(v1Docs);
        result.removeAll(v2Docs);
        result.addAll(v2Docs);

        return result;
    }

    /**
     * Null or empty cursors give an empty list; otherwise points are split into periods and each
     * period becomes a SleepModel.
     */
    List<SleepModel> mapCursorSleepToSleepModelV1(Cursor cursor) {
        if (cursor == null) return new ArrayList<>();

        if (!cursor.moveToFirst()) return new ArrayList<>();

        return mapListOfPeriodToListOfModel(mapListToListOfPeriod(mapCursorV1ToListOfBasicStatisticModel(cursor)));

    }

    List<SleepModel> mapCursorSleepToSleepModelV2(Cursor cursor) {
        if (cursor == null) return new ArrayList<>();

        if (!cursor.moveToFirst()) return new ArrayList<>();

        return mapListOfPeriodToListOfModel(mapListToListOfPeriod(mapCursorV2ToListOfBasicStatisticModel(cursor)));
    }

    /**
     * With no merged points the result is empty, before any period splitting.
     */
    List<SleepModel> mapCursorV1AndV2ToSleepToSleepModel(Cursor cursorV1, Cursor cursorV2) {

        List<BasicStatisticsModel> resList = mapCursorV1AndV2ToSleepToBasicStatisticModels(cursorV1, cursorV2);

        if (resList.size() == 0) return new ArrayList<>();

        return mapListOfPeriodToListOfModel(mapListToListOfPeriod(resList));
    }

    /**
     * Start and end become minutes after local midnight, so 23:30 gives 23 * 60 + 30 = 1410.
     * Duration comes from the millisecond difference, so a period from 23:30 to 07:00 lasts 450
     * minutes even though its endTime, 420, is smaller than its startTime. sumAll totals these
     * durations for the summary.
     */
    public static SleepFrgViewModel mapSleepModelsViewModels(List<SleepModel> models) {
        List<SleepRecyclerViewModel> recyclerViewModels = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();


        int sumAll = 0;
        for (int i = 0; i < models.size(); i++) {

            SleepDiagramModel sleepDiagramModel = new SleepDiagramModel(models.get(i).getStartTime(), models.get(i).getEndTime(), models.get(i).getValues());
            int SleepPercentageDeep = 0;
            int SleepPercentageLight = 0;
            int SleepPercentageActive = 0;

            if (models.get(i).getSleepPercentages() != null) {
                SleepPercentageModel sleepPercentageModel = models.get(i).getSleepPercentages();
                SleepPercentageDeep = sleepPercentageModel.getDeepSleepPercentage();
                SleepPercentageLight = sleepPercentageModel.getLightSleepPercentage();
                SleepPercentageActive = sleepPercentageModel.getActiveSleepPercentage();
            }

            // Start time in minutes
            calendar.setTimeInMillis(models.get(i).getStartTime());
            int startTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

            // End time in minutes
            calendar.setTimeInMillis(models.get(i).getEndTime());
            int endTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

            // Duration in minutes
            int duration = (int) ((models.get(i).getEndTime() - models.get(i).getStartTime()) / 1000 / 60);

            //Duration
            sumAll += duration;

            SleepRecyclerViewModel sleepRecyclerViewModel = new SleepRecyclerViewModel(
                    sleepDiagramModel,
                    SleepPercentageDeep,
                    SleepPercentageLight,
                    SleepPercentageActive,
                    startTime, endTime,
                    duration);

            recyclerViewModels.add(sleepRecyclerViewModel);
        }

        // With no models all three percentages are zero.
        SleepPercentageModel sleepPercentageModel;
        if (models.size() > 0)
            sleepPercentageModel = calculatePercentage(models);
        else
            sleepPercentageModel = new SleepPercentageModel(0, 0, 0);

        return new SleepFrgViewModel(sumAll,
                0,
                sleepPercentageModel.getDeepSleepPercentage(),
                sleepPercentageModel.getDeepSleepPercentage(),
                sleepPercentageModel.getLightSleepPercentage(),
                sleepPercentageModel.getActiveSleepPercentage(),
                recyclerViewModels);
    }

    /**
     * Index of the 15-minute slot within the day: 01:45 is 105 minutes, giving 7, while 01:30
     * gives 6.
     */
    private int get15MinutesIndexByTimeStump(long timeStump) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStump);
        int minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return minutes / 15;
    }

    /**
     * Spreads each block's values over two-minute points so that consecutive blocks join without
     * gaps. An even slot such as 01:30 emits the first seven values at 01:30, 01:32 and so on up
     * to 01:42, and skips the eighth. An odd slot such as 01:45 starts one minute early and emits
     * all eight, at 01:44 up to 01:58, so the next block at 02:00 follows two minutes later. Zero
     * values add no point but still advance the clock.
     */
    private List<BasicStatisticsModel> map2MinutesByDocumentForBraceletVersion1(List<Sleep15MinutesBraceletV1Model> models) {
        List<BasicStatisticsModel> basicStatisticsModels = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            long timestamp = models.get(i).getTimeStart();
            int[] values = models.get(i).getMassive2minutes();
            if (get15MinutesIndexByTimeStump(timestamp) % 2 == 0) {
                // Интервал начинается на границе получаса
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timestamp);
                for (int l = 0; l < values.length - 1; l++) {
                    if (values[l] > 0)
                        basicStatisticsModels.add(new BasicStatisticsModel(calendar.getTime(), values[l]));
                    calendar.add(Calendar.MINUTE, 2);
                }
            } else {
                // Интервал начинается в середине получаса
                if (values[7] == 0 && values[6] != 0) values[7] = values[6];
                if (i > 0 && models.get(i - 1).getMassive2minutes()[6] == 0) values[0] = 0;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timestamp);
                // Отнимаем минуту в начале .
                calendar.add(Calendar.MINUTE, -1);

                for (int value : values) {
                    if (value > 0)
                        basicStatisticsModels.add(new BasicStatisticsModel(calendar.getTime(), value));
                    calendar.add(Calendar.MINUTE, 2);
                }
            }
        }
        return basicStatisticsModels;
    }

    /**
     * Each period is non-empty as built by mapListToListOfPeriod. The end time adds two minutes to
     * the last point because each point covers two minutes, and values keep the points' order.
     */
    private List<SleepModel> mapListOfPeriodToListOfModel(List<List<BasicStatisticsModel>> periods) {
        List<SleepModel> result = new ArrayList<>();
        for (int i = 0; i < periods.size(); i++) {
            float[] values = new float[periods.get(i).size()];
            SleepModel sleepModel = new SleepModel();
            sleepModel.setStartTime(periods.get(i).get(0).getDate().getTime());
            sleepModel.setEndTime(periods.get(i).get(periods.get(i).size() - 1).getDate().getTime() + 2 * 60 * 1000);
            for (int j = 0; j < periods.get(i).size(); j++) {
                values[j] = periods.get(i).get(j).getValue();
            }
            sleepModel.setValues(values);
            result.add(sleepModel);
        }
        return result;
    }

    /**
     * Starts a new period wherever two neighbouring points are more than two minutes apart; a gap
     * of exactly two minutes keeps them together. Example: points at 0, 2, 4 and 10 minutes give
     * [0, 2, 4] and [10]. The periods are subList views backed by the input list.
     */
    private List<List<BasicStatisticsModel>> mapListToListOfPeriod(List<BasicStatisticsModel> result) {
        List<List<BasicStatisticsModel>> periods = new ArrayList<>();
        if (result.isEmpty()) return periods;
        int lastIndex = 0;
        int startIndex = 0;
        for (int i = 1; i < result.size(); i++) {
            if (result.get(i).getDate().getTime() - result.get(i - 1).getDate().getTime() > 2 * 60 * 1000) {
                periods.add(result.subList(startIndex, i));
                lastIndex = i;
                startIndex = lastIndex;
            }
        }
        // The last run is added after the loop; a single point has no neighbours, so it forms one
        // period by itself.
        if (result.size() > 1) periods.add(result.subList(lastIndex, result.size()));
        if ((result.size() == 1) && (lastIndex == 0)) periods.add(result);
        return periods;
    }

    /**
     * Splits on single spaces and parses each token as hex into a fixed array of eight: "0 3 a"
     * gives 0, 3, 10 and five zeros. More than eight tokens throw ArrayIndexOutOfBoundsException,
     * and a non-hex token throws NumberFormatException.
     */
    private int[] mapStringValueSleepForIntArray(String valueSleep) {
        String[] values = valueSleep.split(" ");
        int[] intValue = new int[8];
        for (int i = 0; i < values.length; i++) {
            intValue[i] = Integer.parseInt(values[i], 16);
        }
        return intValue;
    }

    /**
     * Counts every value across all models and tallies those that
     * Convecter.checkSleepTypeFromValue places as ACTIVE or LIGHT; any other result counts toward
     * the total only. Light and active are rounded separately and deep takes the remainder, so the
     * three sum to 100. Example: 20 values with 5 light and 3 active give 25 light, 15 active and
     * 60 deep.
     */
    private static SleepPercentageModel calculatePercentage(List<SleepModel> models) {
        int deep;
        int light;
        int active;

        int lightCount = 0;
        int activeCount = 0;
        int count = 0;
        for (int i = 0; i < models.size(); i++) {
            count += models.get(i).getValues().length;
            for (int j = 0; j < models.get(i).getValues().length; j++) {
                switch (Convecter.checkSleepTypeFromValue((int) models.get(i).getValues()[j])) {
                    case ACTIVE:
                        activeCount++;
                        break;
                    case LIGHT:
                        lightCount++;
                        break;
                }
            }
        }
        if (count == 0) {
            deep = 0;
            light = 0;
            active = 0;
        } else {
            light = (int) java.lang.Math.round(100 * (double) lightCount / (double) count);
            active = (int) java.lang.Math.round(100 * (double) activeCount / (double) count);
            deep = 100 - light - active;
        }

        return new SleepPercentageModel(deep, light, active);
    }

}
