/*
 * Combines activity and sleep data from two repositories, the original activity contract store and
 * the BV2 store, into the shapes the metric interface returns. Interval totals from both stores
 * are zipped and added field by field, and the deep, active and light sleep totals are turned into
 * percentages by the injected percent mapper. Two-minute sleep samples from both stores are
 * converted to one merge model type, joined into one list and de-duplicated. Day windows are local
 * midnight moved by the start and end offsets from getStartAndEndShiftInMinyte. Each combined
 * result is SUCCES only if both sources succeed; otherwise it is ERROR_LOADING_FROM_NETWORK with
 * null data.
 */
package com.quadaza.archClean.business.globalInteractor.metric;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2Model;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2ModelSumMetrics;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModelSumMetrics;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractSleepBy2MinsModel;
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics;
import com.test.i_larin.onetrakcore.activity_cotract.SleepBy2MinsMergeModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;

public class MetricCleanBusiness implements IMetricCleanBusiness {

    private static final String TAG = "ActivityContractPersist";
    /**
     * Original store: supplies day activity, day sleep, interval totals and two-minute sleep rows.
     */
    private IActivityContractRepository        mActivityContractRepository;
    /**
     * BV2 store: supplies interval totals and two-minute sleep rows, which are merged with those
     * of the original store.
     */
    private IActivityContractBV2Repository     mActivityContractBV2Repository;
    /**
     * Turns the three sleep-phase totals into percentages with one decimal place.
     */
    private IMapperPercent mIMapperPercent;

    public MetricCleanBusiness(IActivityContractRepository mActivityContractRepository,
                               IActivityContractBV2Repository mActivityContractBV2Repository, IMapperPercent mIMapperPercent) {
        this.mActivityContractRepository = mActivityContractRepository;
        this.mActivityContractBV2Repository = mActivityContractBV2Repository;
        this.mIMapperPercent = mIMapperPercent;
    }

    @Override
    public Observable<ResponseRep<List<ActivityContractModel>>> getActivForDay(long startDayLongTime,
                                                                               long  endDayLongTime) {
        // Passes the bounds straight to the original store, with no merge with BV2 data.
        return mActivityContractRepository.getActivForDay(startDayLongTime,endDayLongTime);
    }


    /**
     * предназначен для получения даты старта сна в интервале, возвращает дату старта первого дня
     * и дату конца последнего дня интервала со сдвигом
     * @param shiftMin параметр смещения от начала
     * @return Pair<Start date, End date>
     */
    @Override
    public Pair<Long, Long> getLongStartLongEndTimePair(Pair<Long,Long> intervalPair, int shiftMin){
        Log.d(TAG, "getLongStartLongEndTimePair: " + shiftMin);
        // The start is local midnight of the interval's first day plus the start offset. For
        // example, shiftMin 600 gives 10:00 that day, while shiftMin 1320 gives an offset of -120,
        // which is 22:00 on the day before.
        Calendar    calendar                     = Calendar.getInstance();
        calendar.setTimeInMillis(intervalPair.first);
        Pair<Integer,Integer>startAndEndShiftInMinyte = getStartAndEndShiftInMinyte(shiftMin);
        calendar.set(Calendar.MILLISECOND,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.add(Calendar.MINUTE,startAndEndShiftInMinyte.first);
        Long startDate = calendar.getTimeInMillis();

        calendar.setTimeInMillis(intervalPair.second);
        // The end bound is moved back one day before it is cut to midnight, and then the end
        // offset, one day after the start offset, is added. For example, an end of 00:00 on day 8
        // with shiftMin 600 becomes day 7 plus 2040 minutes, which is 10:00 on day 8.
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        calendar.set(Calendar.MILLISECOND,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.add(Calendar.MINUTE,startAndEndShiftInMinyte.second);

        return Pair.create(startDate,calendar.getTimeInMillis());
    }

    @Override
    public Pair<Long, Long> getLongStartLongEndTimePair(long timeLong, int shiftMin) {
        // The single-day form: start and end are both measured from the same local midnight of
        // timeLong, so the window always lasts exactly 24 hours of offset. For example, any time
        // on day 5 with shiftMin 600 gives day 5 at 10:00 to day 6 at 10:00.
        Log.d(TAG, "getLongStartLongEndTimePair: " + shiftMin);
        Calendar    calendar                     = Calendar.getInstance();
        calendar.setTimeInMillis(timeLong);
        Pair<Integer,Integer>startAndEndShiftInMinyte = getStartAndEndShiftInMinyte(shiftMin);
        calendar.set(Calendar.MILLISECOND,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.add(Calendar.MINUTE,startAndEndShiftInMinyte.first);
        Long startDate = calendar.getTimeInMillis();


        // The calendar has already been moved to the start, so timeLong is loaded again before the
        // end is worked out.
        calendar.setTimeInMillis(timeLong);
        calendar.set(Calendar.MILLISECOND,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.add(Calendar.MINUTE,startAndEndShiftInMinyte.second);

        return Pair.create(startDate,calendar.getTimeInMillis());
    }


    /**
     * запрашивает данные о сне за интервал и обьединяет данные из 2-x таблиц,
     * убирая повторяющиеся записи
     * @param endDayLongTime              - время конца дня
     * @param startDayLongTime            - время начала дня
     * @return ResponseRep< List     < SleepBy2MinsMergeModel   >>
     */
    @Override
    public Observable<ResponseRep   <List   <SleepBy2MinsMergeModel>>>
                getSleepFor2min      (long startDayLongTime, long   endDayLongTime){

        // zip pairs the first emission of one source with the first of the other, and so on in
        // order. If either source completes without emitting, no merged response is produced.
        return Observable.zip(
              getSleepFromActivityContract(startDayLongTime,endDayLongTime),
              getSleepFromActivityContractBV2(startDayLongTime,endDayLongTime),
                (activityContrRep, activityContrBV2Rep)
                                                            -> Pair.create(activityContrRep,activityContrBV2Rep))
                .flatMap(responseRepPair -> {

                    ResponseRep<List<SleepBy2MinsMergeModel>> first    = responseRepPair.first;
                    ResponseRep<List<SleepBy2MinsMergeModel>> second   = responseRepPair.second;


                    // Both lists are used only if both stores report SUCCES, since a failed
                    // response carries null data.
                    if (first  .getType() == TypeResponseRep.SUCCES &&
                       second.getType() == TypeResponseRep.SUCCES   ){

                        List<SleepBy2MinsMergeModel> mergeModelList = first.getData();
                        // The BV2 samples are added after the original-store samples, so the
                        // original entries come first in the merged list.
                        mergeModelList.addAll(second.getData());

                        Log.d(TAG, "getSleepFor2min first: "    + first.getData().size());
                        Log.d(TAG, "getSleepFor2min second: "    + second.getData().size());

                        // The list is flattened into single items so that distinct can drop
                        // repeats using SleepBy2MinsMergeModel's equals and hashCode. It keeps the
                        // first copy of each and preserves order, and toList then collects the
                        // survivors into one list.
                        return Observable.just(mergeModelList)
                                .flatMapIterable(sleepBy2MinsMergeModels -> sleepBy2MinsMergeModels)
                                .distinct()
                                .toList()
                                .map(models -> new ResponseRep<List<SleepBy2MinsMergeModel>>( TypeResponseRep.SUCCES, models));

                    } else {
                        // A failure on either side, whatever its type, is reported as
                        // ERROR_LOADING_FROM_NETWORK with null data.
                        return Observable.just(new ResponseRep<List<SleepBy2MinsMergeModel>>(   TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null));
                    }



                });


    }

    @Override
    public Observable<ResponseRep<List<ActivityContractModel>>>
                getSleepForDay(int shiftMin,
                               long startDayLongTime,
                               long endDayLongTime) {
        // Only the start offset reaches the repository. For example, shiftMin 1320 sends -120, and
        // shiftMin 300 sends 300.
        Pair <Integer,Integer> shiftPair = getStartAndEndShiftInMinyte(shiftMin);
        Integer sleepMinuteTime  = shiftPair.first;
        return mActivityContractRepository.getSleepForDay(sleepMinuteTime,startDayLongTime,endDayLongTime);
    }

    @Override
    public Observable<ResponseRep<ModelSumMetrics>>
                getSumMetricsForInterval(long startDayLongTime, long endDayLongTime) {
        // Requests the interval totals from both stores at once; the combiner runs once both have
        // emitted.
        return Observable.zip(
                mActivityContractBV2Repository.getSumMetricsForInterval(startDayLongTime, endDayLongTime),
                mActivityContractRepository.getSumAllMetricForInterval (startDayLongTime, endDayLongTime),
                (activBV2Rep, activRep) -> {
                    if (activBV2Rep.getType() == TypeResponseRep.SUCCES &&
                            activRep.getType() == TypeResponseRep.SUCCES) {

                        // getModelSumMetrics reads data from both responses, so it is only called
                        // after both report SUCCES.
                        ModelSumMetrics modelSumMetrics = getModelSumMetrics(activBV2Rep, activRep);
                        return new ResponseRep<ModelSumMetrics>(TypeResponseRep.SUCCES, modelSumMetrics);

                    } else {
                        return new ResponseRep<ModelSumMetrics>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null);
                    }
                });
    }

    @NonNull
    private ModelSumMetrics getModelSumMetrics(ResponseRep<ActivityContractBV2ModelSumMetrics> activBV2Rep, ResponseRep<ActivityContractModelSumMetrics> activRep) {
        // Each total is the BV2 value plus the original-store value for the same interval.
        ModelSumMetrics            modelSumMetrics             = new ModelSumMetrics();

        ActivityContractBV2ModelSumMetrics activityContractBV2ModelSumMetrics = activBV2Rep.getData();
        ActivityContractModelSumMetrics    activityContractModelSumMetrics    = activRep   .getData();

        modelSumMetrics.setStepsForInterval             (activityContractBV2ModelSumMetrics.getStepsForInterval             () + activityContractModelSumMetrics.getStepsForInterval             ());
        modelSumMetrics.setCaloriesForInterval          (activityContractBV2ModelSumMetrics.getCaloriesForInterval          () + activityContractModelSumMetrics.getCaloriesForInterval          ());
        modelSumMetrics.setDistanceForInterval          (activityContractBV2ModelSumMetrics.getDistanceForInterval          () + activityContractModelSumMetrics.getDistanceForInterval          ());
        modelSumMetrics.setRunForInterval               (activityContractBV2ModelSumMetrics.getRunForInterval               () + activityContractModelSumMetrics.getRunForInterval               ());
        modelSumMetrics.setJumpsForInterval             (activityContractBV2ModelSumMetrics.getJumpsForInterval             () + activityContractModelSumMetrics.getJumpsForInterval             ());
        modelSumMetrics.setWalkForInterval              (activityContractBV2ModelSumMetrics.getWalkForInterval              () + activityContractModelSumMetrics.getWalkForInterval              ());
        modelSumMetrics.setSleepInMinsForInterval       (activityContractBV2ModelSumMetrics.getSleepInMinsForInterval       () + activityContractModelSumMetrics.getSleepInMinsForInterval       ());
        modelSumMetrics.setSleepActiveInMinsForInterval (activityContractBV2ModelSumMetrics.getSleepActiveInMinsForInterval () + activityContractModelSumMetrics.getSleepActiveInMinsForInterval ());
        modelSumMetrics.setSleepLightInMinsForInterval  (activityContractBV2ModelSumMetrics.getSleepLightInMinsForInterval  () + activityContractModelSumMetrics.getSleepLightInMinsForInterval  ());
        modelSumMetrics.setSleepDeepInMinsForInterval   (activityContractBV2ModelSumMetrics.getSleepDeepInMinsForInterval   () + activityContractModelSumMetrics.getSleepDeepInMinsForInterval   ());
        // The movement total comes from the two stores' movement-in-minutes figures.
        modelSumMetrics.setMovementForInterval          (activityContractBV2ModelSumMetrics.getMovementInMinsForInterval    () + activityContractModelSumMetrics.getMovementInMinsForInterval    ());

        // The order deep, active, light must match the indexes 0, 1 and 2 read back below.
        List <Float>        floatList = new ArrayList<>();
        floatList.add((float) modelSumMetrics.getSleepDeepInMinsForInterval  ());
        floatList.add((float) modelSumMetrics.getSleepActiveInMinsForInterval());
        floatList.add((float) modelSumMetrics.getSleepLightInMinsForInterval ());

        // Percentages have one decimal place. For example, deep 120, active 60 and light 300
        // minutes make a total of 480, giving 25.0, 12.5 and 62.5. If all three are 0, every
        // percentage is 0.
        List <Float>        percentList = mIMapperPercent.calculatePercent(1,floatList);

        modelSumMetrics.setSleepDeepPercentForInterval  (percentList.get(0));
        modelSumMetrics.setSleepActivePercentForInterval(percentList.get(1));
        modelSumMetrics.setSleepLightPercentForInterval (percentList.get(2));

        return modelSumMetrics;
    }

    private Observable<ResponseRep<List<SleepBy2MinsMergeModel>>>
    getSleepFromActivityContract(long        startDayLongTime, long          endDayLongTime){
        // Turns the original store's two-minute sleep response into a merge-model response and
        // keeps its status type.
        return        mActivityContractRepository.
                getSleepFor2min(startDayLongTime,endDayLongTime).
                map  (          this::mapRepSleepActivContract);
    }

    @Nullable
    private Observable<ResponseRep<List<SleepBy2MinsMergeModel>>>
    getSleepFromActivityContractBV2(long        startDayLongTime, long          endDayLongTime) {
        // The BV2 version of the conversion above, so that both streams have the same element type
        // for zip.
        return mActivityContractBV2Repository.
                getSleepFor2min(startDayLongTime,endDayLongTime).
                map(this::mapRepSleepActivContractBV2);
    }


    // shifts of 12 hours or more are taken as starting on the previous day; the end is one day later
    private Pair<Integer, Integer> getStartAndEndShiftInMinyte(int shiftMin) {
        int startMims;
        int endMims;
        // Offsets from 720 upward become shiftMin - 1440. For example, 720 gives -720 to 720,
        // which is noon the day before to noon, and 1320 gives -120 to 1320. Below 720 the offset
        // is used as it is: 600 gives 600 to 2040. In both cases the end is the start plus 1440,
        // one full day.
        if(shiftMin >= 60*12){
            startMims = (60*12*2-shiftMin)*-1;
            endMims = startMims + 60*24;
        } else {
            startMims = shiftMin;
            endMims = startMims + 60*24;
        }
        return Pair.create(startMims,endMims);
    }


    private List<SleepBy2MinsMergeModel> mapActivityContractBV2ModelsModelToMerge(List<ActivityContractBV2Model> data) {
        // Copies only the sleep value and timestamp of each BV2 row, one merge model per row, in
        // the same order. An empty input gives an empty list.
        List<SleepBy2MinsMergeModel> mergeModelList = new ArrayList<>();
        for (ActivityContractBV2Model model:
                data) {
            SleepBy2MinsMergeModel mergeModel = new SleepBy2MinsMergeModel(model.getSleep(), model.getTimestump());
            mergeModelList.add(mergeModel);
        }
        return mergeModelList;
    }

    private List<SleepBy2MinsMergeModel>
                mapActivityContractSleepBy2MinsModelToMerge(List<ActivityContractSleepBy2MinsModel> listSleepBy2MinsModels) {

        // The same one-to-one copy of sleep value and timestamp for rows from the original store.
        List<SleepBy2MinsMergeModel> mergeModelList = new ArrayList<>();
        for (ActivityContractSleepBy2MinsModel model:
                listSleepBy2MinsModels) {
            SleepBy2MinsMergeModel mergeModel = new SleepBy2MinsMergeModel(model.getSleep(), model.getTimestump());
            mergeModelList.add(mergeModel);
        }
        return mergeModelList;
    }

    @NonNull
    private ResponseRep<List<SleepBy2MinsMergeModel>> mapRepSleepActivContract(ResponseRep<List<ActivityContractSleepBy2MinsModel>> activityContrRep) {

        TypeResponseRep                   type              = activityContrRep.getType();
        // The status type is copied and data stays null unless the type is SUCCES, so only a
        // successful response carries a list.
        ResponseRep<List<SleepBy2MinsMergeModel>> responseRepMerge = new ResponseRep<>(type, null);

        if (type == TypeResponseRep.SUCCES){
            List<SleepBy2MinsMergeModel> mergeModelList = mapActivityContractSleepBy2MinsModelToMerge(activityContrRep.getData());
            responseRepMerge.setData(mergeModelList);
        }
        return responseRepMerge;
    }

    @NonNull
    private ResponseRep<List<SleepBy2MinsMergeModel>> mapRepSleepActivContractBV2(ResponseRep<List<ActivityContractBV2Model>> activityContrBV2Rep) {

        TypeResponseRep                   type              = activityContrBV2Rep.getType();
        // Same rule for BV2 responses: only SUCCES gets the converted list, and any other type
        // keeps null data.
        ResponseRep<List<SleepBy2MinsMergeModel>> responseRepMerge = new ResponseRep<>(type, null);

        if (type == TypeResponseRep.SUCCES){
            List<SleepBy2MinsMergeModel> mergeModelList = mapActivityContractBV2ModelsModelToMerge(activityContrBV2Rep.getData());
            responseRepMerge.setData(mergeModelList);
        }
        return responseRepMerge;
    }



}
