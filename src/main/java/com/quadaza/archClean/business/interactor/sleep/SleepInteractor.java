/*
 * Builds the sleep screen model for one day from two-minute sleep samples. getSleepforDay takes
 * the current user settings to derive an interval, then zips the sleep goal, the two-minute
 * samples and the summed metrics for that interval. When samples exist, they are sorted and split
 * into continuous periods wherever neighbours are more than two minutes apart. Each period becomes
 * a chart model with per-type minutes, percentages, bar heights and colours. The screen totals
 * come from the summed metrics, not from the periods.
 */
package com.quadaza.archClean.business.interactor.sleep;

import android.graphics.Color;
import android.util.Log;
import android.util.Pair;

import com.github.mikephil.charting.data.BarEntry;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.presentation.sleep.viewmodels.SleepFrgViewModel2;
import com.quadaza.archClean.presentation.sleep.viewmodels.SleepModel2;
import com.quadaza.ui.view.graph.utils.Convecter;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics;
import com.test.i_larin.onetrakcore.activity_cotract.SleepBy2MinsMergeModel;
import com.test.i_larin.onetrakcore.state.IResponceUtils;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class SleepInteractor implements ISleepInteractor {

    private ITargetContractValidate mTargetContractValidate;
    private IMetricCleanBusiness mIMetricCleanBusiness;
    private IMapperPercent mIMapperPercent;

    private IUserContractValidate mIUserContractValidate;
    private IResponceUtils mResponceUtils;

    private static final String TAG = "SleepInteractor";

    public SleepInteractor(ITargetContractValidate targetContractValidate,
                           IMetricCleanBusiness IMetricCleanBusiness,
                           IMapperPercent IMapperPercent,
                           IUserContractValidate iUserContractValidate,
                           IResponceUtils iResponceUtils) {
        this.mTargetContractValidate = targetContractValidate;
        this.mIMetricCleanBusiness = IMetricCleanBusiness;
        this.mIMapperPercent = IMapperPercent;
        this.mIUserContractValidate = iUserContractValidate;
        this.mResponceUtils = iResponceUtils;
    }

    /**
     * The user settings are needed first because the interval depends on their end-of-day value.
     * Each of the three zipped sources must emit before a result appears. Only the sample and
     * summed-metric responses are checked for success. The goal value is read in every branch, so
     * the empty and error models still carry it.
     */
    @Override
    public Observable<ResponseRep<SleepFrgViewModel2>> getSleepforDay(long time) {

        return mIUserContractValidate.getActualUserContractModelForTime()
                .flatMap(userContractModel
                        -> {

                    //prepare time interval for request
                    Pair<Long, Long> pairTime = mIMetricCleanBusiness.getLongStartLongEndTimePair(time, userContractModel.getEndDay());
                    // This formatter serves only the debug log of the interval.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy hh:mm:ss");
                    Log.d(TAG, "getSleepforDay: " + sdf.format(pairTime.first) + " " + sdf.format(pairTime.second));

                    return Observable.zip(
                            mTargetContractValidate.getActualTargetForTime(time, TargetType.SLEEP),//goal sleep
                            mIMetricCleanBusiness.getSleepFor2min(pairTime.first, pairTime.second),
                            mIMetricCleanBusiness.getSumMetricsForInterval(pairTime.first, pairTime.second),
                            (sleepTarget, sleepResponse, sumMetricsResponse) -> {

                                if (mResponceUtils.isAllSucessfull(sleepResponse, sumMetricsResponse)) {
                                    Log.d(TAG, "call: успех");
                                    List<SleepBy2MinsMergeModel> listData = sleepResponse.getData();
                                    ModelSumMetrics modelSumMetrics = sumMetricsResponse.getData();

                                    // Successful responses with no samples still count as success,
                                    // returned as an empty model with zero totals.
                                    if (listData.isEmpty() ) {
                                        SleepFrgViewModel2 emptyModel = new SleepFrgViewModel2(new ArrayList<>(), 0, 0f, 0f, 0f);
                                        emptyModel.setGoalSleepCountInMinute(sleepTarget.getValue());
                                        return new ResponseRep<>(TypeResponseRep.SUCCES, emptyModel);
                                    } else {
                                        return new ResponseRep<>(TypeResponseRep.SUCCES, setupSleepFrgModel(listData, sleepTarget, modelSumMetrics));
                                    }

                                } else {
                                    // A failure of either response is reported as a network
                                    // loading error with an empty model, not as a stream error.
                                    Log.d(TAG, "call: ошибка ");
                                    SleepFrgViewModel2 emptyModel = new SleepFrgViewModel2(new ArrayList<>(), 0, 0f, 0f, 0f);
                                    emptyModel.setGoalSleepCountInMinute(sleepTarget.getValue());
                                    return new ResponseRep<>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, emptyModel);
                                }

                            }
                    );
                });
    }

    /**
     * Turns each continuous period into a SleepModel2. Each sample stands for two minutes, so the
     * period ends at the last timestamp plus 120000 ms: samples at 0 and 120000 give a period from
     * 0 to 240000. The first element is read without a check, so periods must be non-empty;
     * mapListToListOfPeriodV1 produces only non-empty ones.
     */
    private List<SleepModel2> mapListOfPeriodToListOfModelV1(List<List<SleepBy2MinsMergeModel>> listlistSleepBy2MinsMergeModel) {

        List<SleepModel2> listOfResult = new ArrayList<>();

        for (int i = 0; i < listlistSleepBy2MinsMergeModel.size(); i++) {
            //Calculate mass of sleep for all period of the given intervals
            float[] sleepArray = new float[listlistSleepBy2MinsMergeModel.get(i).size()];

            SleepModel2 sleepModel = new SleepModel2();

            sleepModel.setStartTime(listlistSleepBy2MinsMergeModel.get(i).get(0).getTimestump());
            sleepModel.setEndTime(listlistSleepBy2MinsMergeModel.get(i).get(listlistSleepBy2MinsMergeModel.get(i).size() - 1).getTimestump() + 120000);


            for (int j = 0; j < listlistSleepBy2MinsMergeModel.get(i).size(); j++) {
                sleepArray[j] = listlistSleepBy2MinsMergeModel.get(i).get(j).getSleep();
            }

            sleepModel.setValues(sleepArray);
            //Calculate all the types of sleep (in minutes)
            List<Integer> listSleepTypeInMin = sleepListMin(sleepArray);
            List<Float> listSleepTypeInFloat = new ArrayList<>();
            for (Integer it : listSleepTypeInMin) {
                listSleepTypeInFloat.add((float) it);
            }
            //Calculate all the types sleep (in percent)
            List<Float> listResult = mIMapperPercent.calculatePercent(1, listSleepTypeInFloat);

            sleepModel.setDeepSleepPercentage(listResult.get(0));
            sleepModel.setLightSleepPercentage(listResult.get(1));
            sleepModel.setActivePercentage(listResult.get(2));
            sleepModel.setDeepSleepMin(listSleepTypeInMin.get(0));
            sleepModel.setLightSleepMin(listSleepTypeInMin.get(1));
            sleepModel.setActiveSleepMin(listSleepTypeInMin.get(2));

            setSleepInBarEntriesForChart(sleepModel);

            listOfResult.add(sleepModel);
        }
        return listOfResult;
    }

    /**
     * Sorts the given list in place by timestamp, so the caller's list is reordered, then cuts it
     * wherever neighbours are more than 120000 ms apart. Example: timestamps 0, 120000, 240000,
     * 600000 split at index 3 into [0, 120000, 240000] and [600000]. The pieces are subList views
     * of the sorted list. An empty list gives no periods.
     */
    private List<List<SleepBy2MinsMergeModel>> mapListToListOfPeriodV1(List<SleepBy2MinsMergeModel> listSleepBy2MinsMergeModel) {

        // sort sleep list by time
        Collections.sort(listSleepBy2MinsMergeModel, (o1, o2) -> {

            if (o1.getTimestump() < o2.getTimestump()) {
                return -1;
            }
            if (o1.getTimestump() == o2.getTimestump()) {
                return 0;
            }
            return 1;
        });

        List<List<SleepBy2MinsMergeModel>> listOfListSleep = new ArrayList<>();
        int lastRunStart = 0;
        int start = 0;
        for (int i = 1; i < listSleepBy2MinsMergeModel.size(); i++) {

            // A gap of exactly two minutes keeps samples in the same period; only a larger gap
            // starts a new one.
            if (listSleepBy2MinsMergeModel.get(i).getTimestump() - listSleepBy2MinsMergeModel.get(i - 1).getTimestump() > 120000) {

                listOfListSleep.add(listSleepBy2MinsMergeModel.subList(start, i));
                lastRunStart = i;
                start = lastRunStart;
            }
        }
        // Adds the last run, which the loop never closes. With one element the loop does not run,
        // so the check below handles that case.
        if (listSleepBy2MinsMergeModel.size() > 1) {
            listOfListSleep.add(listSleepBy2MinsMergeModel.subList(lastRunStart, listSleepBy2MinsMergeModel.size()));
        }
        //if 1 item
        if ((listSleepBy2MinsMergeModel.size() == 1) && (lastRunStart == 0)) {
            listOfListSleep.add(listSleepBy2MinsMergeModel);
        }
        return listOfListSleep;
    }

    /**
     * Fills the period's bar entries, colours and column count for the chart from its sample
     * values.
     */
    private void setSleepInBarEntriesForChart(SleepModel2 sleepModel2) {

        float maxValue = 0;
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        int[] barColors = new int[sleepModel2.getValues().length];

        //This shift is needed for the correct arrangement of bars with the starting time interval (it is defined as nearest turn of time it divides 2)
        //Example: the period starts at 8:47, so shift = 24
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(sleepModel2.getStartTime());
        // Odd minutes round up: minute 46 gives 23 and minute 47 gives 24.
        int shiftPosition = c.get(Calendar.MINUTE);
        shiftPosition = (shiftPosition % 2) == 0 ? shiftPosition / 2 : (shiftPosition / 2 + 1);

        //Normalization of the color and the height the bars
        //It works like that:
        //field of color for sleepArray from 0 to 3(high- deep sleep) -> colour #7a96de, -> height:40-60 percent
        //field of color for sleepArray from 3 to 10 (medium) -> colour #95dffa, -> height:60-100 percent
        //field of color for sleepArray from 10 to higher (low -  active sleep) -> colour #3b42a0, -> height:100-150 percent

        //Find the sleepArray of peak at the field from 10 to higher (a part of the normalization process)
        for (int i = 0; i < sleepModel2.getValues().length; i++) {
            if (maxValue < sleepModel2.getValues()[i]) {
                maxValue = sleepModel2.getValues()[i];
            }
        }

        float additionalterm;
        float multiplier;
        // The x positions run from shiftPosition + 1 to length + shiftPosition, while the sample
        // index is i - shiftPosition; colours stay indexed by sample.
        for (int i = shiftPosition; i < sleepModel2.getValues().length + shiftPosition; i++) {
            //field from 0 to 3(high- deep sleep)
            if (sleepModel2.getValues()[i - shiftPosition] <= 3) {
                // Deep band: height = value * 20/3 + 40, so a value of 2 gives about 53.3, rounded
                // to 53.
                additionalterm = 40;
                multiplier = (60 - additionalterm) / 3;
                barColors[i - shiftPosition] = Color.parseColor("#7a96de");
            }
            //field from 3 to 10 (medium)
            else if ((sleepModel2.getValues()[i - shiftPosition] > 3) && (sleepModel2.getValues()[i - shiftPosition] <= 10)) {
                // Middle band: height = value * 4 + 60, so a value of 5 gives 80.
                additionalterm = 60;
                multiplier = (100 - additionalterm) / 10f;
                barColors[i - shiftPosition] = Color.parseColor("#95dffa");
            }
            //field from 10 to higher (low -  active sleep)
            else if (sleepModel2.getValues()[i - shiftPosition] > 10) {
                // The top band is scaled by the period maximum: with maxValue 20, a value of 20
                // gives 150 and a value of 12 gives 130.
                additionalterm = 100;
                multiplier = (150 - additionalterm) / maxValue;
                barColors[i - shiftPosition] = Color.parseColor("#3b42a0");
            } else {
                additionalterm = 0;
                multiplier = 0;
            }
            //Form the height of the percent
            float barHeight = sleepModel2.getValues()[i - shiftPosition] * multiplier + additionalterm;
            // Bar x positions are one-based after the shift; heights are rounded to whole numbers.
            barEntries.add(new BarEntry(i + 1, Math.round(barHeight)));
        }

        //calculate how many layerings should be
        int totalCountOfInterval = 0;
        // Periods longer than 30 samples get a column count of length plus shift, rounded up to a
        // multiple of 30: 40 samples with shift 24 give 64, rounded to 90. Shorter periods store
        // 0.
        if (sleepModel2.getValues().length > 30) {
            totalCountOfInterval = ((sleepModel2.getValues().length + shiftPosition) % 30 == 0) ? (sleepModel2.getValues().length + shiftPosition) : (sleepModel2.getValues().length + shiftPosition + 30 - (sleepModel2.getValues().length + shiftPosition) % 30);
        } else {
            totalCountOfInterval = 0;
        }
        sleepModel2.setBarEntries(barEntries);
        sleepModel2.setMaxCollumsCount(totalCountOfInterval);
        sleepModel2.setColors(barColors);
    }

    /**
     * Combines the per-period chart models with totals from the summed metrics; the effective
     * percentage is the deep-sleep percentage rounded.
     */
    private SleepFrgViewModel2 setupSleepFrgModel(List<SleepBy2MinsMergeModel> listData, TargetContractModel contractModel, ModelSumMetrics modelSumMetrics) {

        SleepFrgViewModel2 result = new SleepFrgViewModel2();

        //Divides the whole range on the separate intervals(limited by missing the mass for 2 minutes)
        List<List<SleepBy2MinsMergeModel>> listlistSleepBy2MinsMergeModel = mapListToListOfPeriodV1(listData);
        //map each interval into graph elements
        List<SleepModel2> listModelSleep2 = mapListOfPeriodToListOfModelV1(listlistSleepBy2MinsMergeModel);
        result.setListOfSleepGraph(listModelSleep2);
        result.setGoalSleepCountInMinute(contractModel.getValue());
        result.setSleepEffectivePercentage(Math.round(modelSumMetrics.getSleepDeepPercentForInterval()));
        result.setTotalDeepSleepPercentage(modelSumMetrics.getSleepDeepPercentForInterval());
        result.setTotalActivePercentage(modelSumMetrics.getSleepActivePercentForInterval());
        result.setTotalLightSleepPercentage(modelSumMetrics.getSleepLightPercentForInterval());
        result.setTotalSleepCountInMinute(modelSumMetrics.getSleepInMinsForInterval());
        result.setTotalDeepSleepInMinute(modelSumMetrics.getSleepDeepInMinsForInterval());
        result.setTotalActiveInMinute(modelSumMetrics.getSleepActiveInMinsForInterval());
        result.setTotalLightSleepInMinute(modelSumMetrics.getSleepLightInMinsForInterval());
        return result;
    }

    /**
     * Counts samples per sleep type after truncating each value to int, then doubles each count
     * because a sample covers two minutes: three deep and two light samples give [6, 4, 0]. Values
     * whose type matches none of the three cases are not counted.
     */
    private List<Integer> sleepListMin(float[] sleepArray) {
        int deep = 0;
        int light = 0;
        int active = 0;


        for (float sleep : sleepArray) {
            int sleepNum = (int) sleep;
            switch (Convecter.checkSleepTypeFromValue(sleepNum)) {
                case DEEP: {
                    deep += 1;
                    break;
                }
                case LIGHT: {
                    light += 1;
                    break;
                }
                case ACTIVE: {
                    active += 1;
                    break;
                }
            }
        }
        List<Integer> listSleepTypeInMin = new ArrayList<>();
        listSleepTypeInMin.add(deep * 2);
        listSleepTypeInMin.add(light * 2);
        listSleepTypeInMin.add(active * 2);
        return listSleepTypeInMin;
    }

}
