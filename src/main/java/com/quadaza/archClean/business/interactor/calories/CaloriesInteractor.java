/*
 * Builds the calories screens' view models for one day and for one hour by joining many reactive
 * sources (activity records at 15-, 10- and 2-minute granularity, summed metrics, BMR, calorie
 * balance, bracelet type, behavior flags, weight and workouts) with Observable.zip. For the day,
 * every source is zipped into concatDataToBurningCaloriesModel, which seeds per-slot maps with a
 * resting share of BMR, adds recorded calories, marks slots that overlap workouts, turns the maps
 * into bar chart datasets and decides which chart or charts to show. The hour view does the same
 * with 2-minute slots and also totals walking, running and jump calories. Both paths take workouts
 * through getCaloriesBurnedFromWorkouts. Instance state is just the injected collaborators and a
 * one-decimal formatter.
 */
package com.quadaza.archClean.business.interactor.calories;

import android.util.Log;

import com.example.onboarding.R;
import com.github.mikephil.charting.data.BarEntry;
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorModel;
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2Model;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.DivideMetricsBV2ForTypeSteps;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.presentation.calories.models_view.ActiveCaloriesModel;
import com.quadaza.archClean.presentation.calories.models_view.ActiveSportCaloriesModel;
import com.quadaza.archClean.presentation.calories.models_view.BalanceCaloriesModel;
import com.quadaza.archClean.presentation.calories.models_view.BurningCaloriesModel;
import com.quadaza.archClean.presentation.calories.models_view.CaloriesBurnedFromWorkoutModel;
import com.quadaza.archClean.presentation.calories.models_view.DayWorkoutModel;
import com.quadaza.archClean.presentation.calories.models_view.DiagramModel;
import com.quadaza.archClean.presentation.calories.models_view.HourCaloriesModel;
import com.quadaza.archClean.presentation.calories.models_view.PassiveCaloriesModel;
import com.obletix.steps.barChart.chart_with_dots.MyBarDataSetWithDots;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel;
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics;
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceBusinessModel;
import com.test.i_larin.onetrakcore.state.IResponceUtils;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Assembles calorie view models from the injected repositories and business objects; each public
 * method returns an Observable chain and keeps no per-call state in fields.
 */
public class CaloriesInteractor implements ICaloriesInteractor {

    private static final String TAG = "CaloriesInteractor";
    private IActivityContractRepository mIActivityContractRepository;
    private IActivityContractBV2Repository mIActivityContractBV2Repository;
    private ICaloriesAndBalanceCleanBusiness mICleanBusiness;
    private IDeviceCleanBusiness mIDeviceCleanBusiness;
    private IBehaviorCleanBusiness mIBehaviorCleanBusiness;
    private IMetricCleanBusiness mIMetricCleanBusiness;
    private IWeightContractValidate mIWeightContractValidate;
    /**
     * Formats with at most one fractional digit and drops a trailing zero, e.g. 12.0 gives "12"
     * and 12.34 gives "12.3"; used only for cardio workout calories.
     */
    private DecimalFormat formatFloat1 = new DecimalFormat("#.#");
    private IExercisesCleanBusiness exercisesCleanBusiness;
    private IMapperPercent mapperPercent;
    private IResponceUtils responceUtils;
    private IUserContractValidate userContractValidate;

    public CaloriesInteractor(IActivityContractRepository mIActivityContractRepository,
                              IActivityContractBV2Repository mIActivityContractBV2Repository,
                              ICaloriesAndBalanceCleanBusiness mICleanBusiness,
                              IDeviceCleanBusiness mIDeviceCleanBusiness,
                              IMetricCleanBusiness mIMetricCleanBusiness,
                              IBehaviorCleanBusiness mIBehaviorCleanBusiness,
                              IWeightContractValidate mIWeightContractValidate,
                              IExercisesCleanBusiness exercisesCleanBusiness,
                              IMapperPercent mapperPercent,
                              IResponceUtils responceUtils,
                              IUserContractValidate userContractValidate
    ) {
        this.mIActivityContractRepository = mIActivityContractRepository;
        this.mIActivityContractBV2Repository = mIActivityContractBV2Repository;
        this.mICleanBusiness = mICleanBusiness;
        this.mIDeviceCleanBusiness = mIDeviceCleanBusiness;
        this.mIMetricCleanBusiness = mIMetricCleanBusiness;
        this.mIBehaviorCleanBusiness = mIBehaviorCleanBusiness;
        this.mIWeightContractValidate = mIWeightContractValidate;
        this.exercisesCleanBusiness = exercisesCleanBusiness;
        this.mapperPercent = mapperPercent;
        this.responceUtils = responceUtils;
        this.userContractValidate = userContractValidate;
    }

    @Override
    public Observable<ResponseRep<BurningCaloriesModel>> getBurnCalories(long dayTimeMS) {
        // The window is a fixed 24 hours from dayTimeMS, which the caller is expected to pass as
        // the start of the day.
        long endDay = dayTimeMS + 86400000L;

        // zip waits for one item from each of the nine sources and passes them in this order to
        // the combiner; an error from any source ends the zipped stream with that error.
        return Observable.zip(mIActivityContractRepository.getActivFor15min(dayTimeMS, endDay),
                mIActivityContractBV2Repository.getActivFor10min(dayTimeMS, endDay),
                mIMetricCleanBusiness.getSumMetricsForInterval(dayTimeMS, endDay),
                mIActivityContractBV2Repository.getDivideMetricsForTypeSteps(dayTimeMS, endDay),
                mIDeviceCleanBusiness.getBraceletTypeByActualOrLastAddedDevice(),
                mICleanBusiness.getBMR(dayTimeMS),
                mICleanBusiness.getCaloriesBalance(dayTimeMS, endDay),
                mIBehaviorCleanBusiness.getBehaviors(),
                getCaloriesBurnedFromWorkouts(dayTimeMS, endDay),
                (activitiesForMin15DB, activitiesForMin10DB, sumMetrics,
                 divideMetricsForTypeSteps, braceletType,
                 bmr, caloriesBalance, behaviorModel, workouts) ->
                        concatDataToBurningCaloriesModel(dayTimeMS,
                                activitiesForMin15DB, activitiesForMin10DB,
                                sumMetrics, divideMetricsForTypeSteps,
                                braceletType, bmr,
                                caloriesBalance, behaviorModel, workouts))
                .map(burningCaloriesModelResponseRep -> {
                    // Subscribes separately to the user contract stream and copies the user's
                    // start and end of day, in minutes, onto the passive calories model of the
                    // same response object, which is then returned.
                    userContractValidate.getActualUserContractModelForTime()
                            .doOnNext(userContractModel -> {
                                burningCaloriesModelResponseRep.getData().getPassiveCaloriesModel()
                                        .setStartDayTimeInMins(userContractModel.getStartDay());
                                burningCaloriesModelResponseRep.getData().getPassiveCaloriesModel()
                                        .setEndDayTimeInMins(userContractModel.getEndDay());
                            })
                    .subscribe();
                    return burningCaloriesModelResponseRep;
                });
    }

    @Override
    public Observable<ResponseRep<HourCaloriesModel>> getBurnCaloriesForHour(long hourTime) {

        // Truncates hourTime to local midnight so workouts are loaded for the whole day containing
        // the hour, while activity is loaded only for the hour itself; e.g. 14:00 gives a workout
        // window from 00:00 to 00:00 of the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(hourTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long dayTimeInMils = calendar.getTimeInMillis();

        // Activity is read for the hour [hourTime, hourTime + 3600000), and BMR is looked up for
        // hourTime.
        return Observable.zip(mIActivityContractBV2Repository.getActivFor2min(hourTime, 3600000L + hourTime),
                mICleanBusiness.getBMR(hourTime),
                mIBehaviorCleanBusiness.getBehaviors(),
                getCaloriesBurnedFromWorkouts(dayTimeInMils, 86400000L + dayTimeInMils),
                (activitiesForMin2DB, bmr, behaviorModel, workouts) ->
                concatDataToHourCaloriesModel(hourTime, activitiesForMin2DB, bmr, behaviorModel, workouts));
    }

    //get workouts data
    public Observable<ResponseRep<DayWorkoutModel>> getCaloriesBurnedFromWorkouts(long dayTimeMils, long endDayTimeMils) {
        // Pairs the user's weight at the start of the range with the workouts in the range and
        // maps them into one DayWorkoutModel response.
        return Observable.zip(getWeight(dayTimeMils),
        getWorkouts(dayTimeMils, endDayTimeMils),
        (weight, listWorkoutModels) ->
        {
            return workoutCaloriesMapper(weight, listWorkoutModels);
        });
    }

    //get user weight for date
    public Observable<Float> getWeight(long date) {
        // Unwraps the weight contract model to its numeric value.
        return mIWeightContractValidate.getActualWeightForTime(date)
                .map(weightContractModel -> weightContractModel.getValue());
    }


    //get workouts for date period
    private Observable<ResponseRep<List<WorkoutContractModel>>> getWorkouts(long startDay, long endDay){
        // Delegates straight to the exercises business object for workouts between the two
        // timestamps.
        return exercisesCleanBusiness.getWorkoutsByDate(startDay, endDay);
    }

    //map workout data to workoutModel
    private ResponseRep<DayWorkoutModel> workoutCaloriesMapper(
            Float weight,
            ResponseRep<List<WorkoutContractModel>> workouts) {

        // One view row per workout, in the order the workouts arrive.
        List<CaloriesBurnedFromWorkoutModel> model = new ArrayList<>();
        // Running total of burned calories over all workouts, stored in DayWorkoutModel next to
        // the rows.
        int caloriesBurned = 0;

        // End time is start plus duration minutes, e.g. start 10:00 with duration 45 gives 10:45.
        // Cardio workouts get the cardio icon and calories shown with one decimal; other types get
        // the lift icon and "---". The HH:mm start string uses the default time zone.
        for (WorkoutContractModel workout : workouts.getData()) {
            caloriesBurned += workout.getBurnedCalories();
            model.add(new CaloriesBurnedFromWorkoutModel()
                    .setId(workout.getDateTimeID())
                    .setStartTimeMs(workout.getStartTime())
                    .setEndTimeMs(workout.getStartTime()+(60*1000)*workout.getDuration())
                    .setExerciseTitle(workout.getExercise().getTitle())
                    .setStartTime(new SimpleDateFormat("HH:mm").format(workout.getStartTime()))
                    .setWorkoutDuration(String.valueOf(workout.getDuration()))
                    .setIconID(workout.getExercise().getType() ==
                    ExercisesContractModel.ExerciseType.CARDIO ? R.drawable.ic_cardio_ex : R.drawable.ic_lift_ex)
                    .setCaloriesCount(workout.getBurnedCalories())
                    .setBurnedCalories(workout.getExercise().getType() ==
                            ExercisesContractModel.ExerciseType.CARDIO ? formatFloat1.format(workout.getBurnedCalories()) : "---")
            );
        }

        // The workouts response type is kept, so a failed workouts load is reported through this
        // response.
        return new ResponseRep<>(workouts.getType(), new DayWorkoutModel(caloriesBurned, model));
    }

    /**
     * Combines all zipped day data into one BurningCaloriesModel: resting baselines plus recorded
     * calories for the 15- and 10-minute charts, workout dots, balance, passive and active
     * breakdowns, and the chosen view type.
     */
    private ResponseRep<BurningCaloriesModel> concatDataToBurningCaloriesModel(
            long dayTimeMS,
            ResponseRep<List<ActivityContractModel>> activitiesForMin15Rep,
            ResponseRep<List<ActivityContractBV2Model>> activitiesForMin10Rep,
            ResponseRep<ModelSumMetrics> sumMetricsRep,
            ResponseRep<DivideMetricsBV2ForTypeSteps> divideMetricsForTypeStepsRep,
            ResponseRep<BraceletType> braceletTypeRep,
            Float bmr,
            ResponseRep<CaloriesBalanceBusinessModel> caloriesBalanceRep,
            BehaviorModel behaviorModel,
            ResponseRep<DayWorkoutModel> caloriesBurnedFromWorkoutRep
    ) {

        // Both lists default to empty, so when any source fails the charts show only resting
        // values and the view type falls back to the bracelet type.
        List<ActivityContractModel> activitiesMin15DB = new ArrayList<>();
        List<ActivityContractBV2Model> activitiesMin10DB = new ArrayList<>();

        TypeResponseRep typeResponseRep;
        // Six of the responses are checked; the bracelet type response is not part of this check.
        // Data of the other responses is still read below even when the type is an error.
        if (responceUtils.isAllSucessfull(activitiesForMin15Rep, activitiesForMin10Rep, caloriesBalanceRep,
                sumMetricsRep, divideMetricsForTypeStepsRep, caloriesBurnedFromWorkoutRep)) {
            typeResponseRep = TypeResponseRep.SUCCES;
            activitiesMin15DB = activitiesForMin15Rep.getData();
            activitiesMin10DB = activitiesForMin10Rep.getData();
        } else {
            typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK;
        }

        // Chooses the charts: data at both granularities shows both, data at one shows that one,
        // and with no data the bracelet decides.
        BurningCaloriesModel.ViewType viewType;
        if (activitiesMin15DB.size() > 0 && activitiesMin10DB.size() > 0) {
            viewType = BurningCaloriesModel.ViewType.DIAGRAM10AND15MINUTES;
         } else if (activitiesMin15DB.size() > 0) {
            viewType = BurningCaloriesModel.ViewType.DIAGRAM15MINUTES;
        } else if (activitiesMin10DB.size() > 0) {
                viewType = BurningCaloriesModel.ViewType.DIAGRAM10MINUTES;
        } else {
            // With no bracelet stored, or a TYPE_V1 bracelet, the 15-minute chart is used; any
            // other bracelet type gets the 10-minute chart.
            if (braceletTypeRep.getType() == TypeResponseRep.ERROR_NOT_FOUND_IN_DB) {
                viewType = BurningCaloriesModel.ViewType.DIAGRAM15MINUTES;
            } else if (braceletTypeRep.getData() == BraceletType.TYPE_V1) {
                viewType = BurningCaloriesModel.ViewType.DIAGRAM15MINUTES;
            } else {
                viewType = BurningCaloriesModel.ViewType.DIAGRAM10MINUTES;
            }
        }

        BurningCaloriesModel burningCaloriesModelModel = new BurningCaloriesModel();

        // The balance section is built from the balance response data only.
        BalanceCaloriesModel balanceCaloriesModel = mapCaloriesBalanceBusinessModelToBalanceCaloriesModel(caloriesBalanceRep.getData());

        //for create diagram model
        float avgCalories8HourInMinutes = bmr / 24 / 60;
        // Resting calories per slot come from BMR spread over 1440 minutes and rounded to whole
        // calories; e.g. BMR 1440 gives 1 per minute, 10 per 10-minute slot and 15 per 15-minute
        // slot.
        float avg10minCal = Math.round((avgCalories8HourInMinutes * 10));
        float avg15minCal = Math.round((avgCalories8HourInMinutes * 15));
        // The chart ceilings start at eight resting slots, e.g. 120 and 80 for BMR 1440.
        Float MAX_CALORIES_IN_DIAGRAM_15MIN = avg15minCal * 8;
        Float MAX_CALORIES_IN_DIAGRAM_10MIN = avg10minCal * 8;
        // 96 intervals of 15 minutes and 144 intervals of 10 minutes per day
        HashMap<Long, Float> caloriesForMin15 =
                generateRestValueData(avg15minCal, 96, dayTimeMS, 900000L);
        // Slot keys are exact millisecond timestamps from dayTimeMS, 600000 ms apart for 10-minute
        // slots.
        HashMap<Long, Float> caloriesForMin10 =
                generateRestValueData(avg10minCal, 144, dayTimeMS, 600000L);

        // Adds recorded calories onto the resting values; the helpers only raise their own local
        // copy of the ceiling, so the ceilings are raised again just below.
        caloriesForMin10 = mapActivityContractBV2ModelToHashMap(activitiesMin10DB, caloriesForMin10, MAX_CALORIES_IN_DIAGRAM_10MIN);
        caloriesForMin15 = mapActivityContractModelToHashMap(activitiesMin15DB, caloriesForMin15, MAX_CALORIES_IN_DIAGRAM_15MIN);
        // Raises each ceiling to the highest slot value; the maps are never empty because they
        // were filled with 144 and 96 entries.
        MAX_CALORIES_IN_DIAGRAM_10MIN = Math.max(MAX_CALORIES_IN_DIAGRAM_10MIN, Collections.max(caloriesForMin10.values()));
        MAX_CALORIES_IN_DIAGRAM_15MIN = Math.max(MAX_CALORIES_IN_DIAGRAM_15MIN, Collections.max(caloriesForMin15.values()));

        Log.d(TAG, "concatDataToBurningCaloriesModel: v1 15");
        // One flag per slot, true where a workout overlaps that slot, later drawn as dots on the
        // bars.
        boolean[] exPosForMin60 = calculateTrainsXpos(caloriesBurnedFromWorkoutRep.getData().getListTrain(), caloriesForMin15, dayTimeMS, 15);
        Log.d(TAG, "concatDataToBurningCaloriesModel: v2 10");
        boolean[] exPosForMin120 = calculateTrainsXpos(caloriesBurnedFromWorkoutRep.getData().getListTrain(), caloriesForMin10, dayTimeMS, 10);

        // A start index of 0 numbers the bars from 1, e.g. 1 to 96 for the 15-minute chart.
        MyBarDataSetWithDots dataCaloriesForMin15Dataset = mapHashMapToDiagramData(caloriesForMin15, dayTimeMS, 15, 0);
        MyBarDataSetWithDots dataCaloriesForMin10Dataset = mapHashMapToDiagramData(caloriesForMin10, dayTimeMS, 10, 0);
        dataCaloriesForMin10Dataset.setxDot(exPosForMin120);
        dataCaloriesForMin15Dataset.setxDot(exPosForMin60);

        // Each chart model carries its dataset, the day start and the ceiling for the y axis.
        DiagramModel diagramModel15Min = new DiagramModel(dataCaloriesForMin15Dataset,
                dayTimeMS, MAX_CALORIES_IN_DIAGRAM_15MIN);
        DiagramModel diagramModel10Min = new DiagramModel(dataCaloriesForMin10Dataset,
                dayTimeMS, MAX_CALORIES_IN_DIAGRAM_10MIN);


        // Passive calories split BMR by the sleep minutes in the interval; active calories use the
        // summed calories and movement, with the sport breakdown depending on the view type.
        PassiveCaloriesModel passiveCaloriesModel = mapDataToPassiveCaloriesModel(sumMetricsRep.getData().getSleepInMinsForInterval(), bmr);
        ActiveCaloriesModel acticeCaloriesModel = mapDataToActiveCaloriesModel(viewType, sumMetricsRep.getData().getCaloriesForInterval(),
                sumMetricsRep.getData().getMovementForInterval(), divideMetricsForTypeStepsRep.getData(), behaviorModel);


        // Only the charts matching the view type are attached; the other chart model is left unset
        // here.
        if (viewType == BurningCaloriesModel.ViewType.DIAGRAM10AND15MINUTES) {
            burningCaloriesModelModel.setDiagramModelBV1(diagramModel15Min);
            burningCaloriesModelModel.setDiagramModelBV2(diagramModel10Min);
        } else if (viewType == BurningCaloriesModel.ViewType.DIAGRAM15MINUTES) {
            burningCaloriesModelModel.setDiagramModelBV1(diagramModel15Min);
        } else {
            burningCaloriesModelModel.setDiagramModelBV2(diagramModel10Min);
        }
        burningCaloriesModelModel.setBalanceCaloriesModel(balanceCaloriesModel);
        burningCaloriesModelModel.setPassiveCaloriesModel(passiveCaloriesModel);
        burningCaloriesModelModel.setActiveCaloriesModel(acticeCaloriesModel);
        burningCaloriesModelModel.setViewType(viewType);

        //add workouts
        burningCaloriesModelModel.setCaloriesBurnedFromWorkoutModel(caloriesBurnedFromWorkoutRep.getData());

        // The response type reflects the success check above, while the model is filled in either
        // case.
        ResponseRep<BurningCaloriesModel> BurningCaloriesModelResponseRep =
                new ResponseRep<>(typeResponseRep, burningCaloriesModelModel);

        return BurningCaloriesModelResponseRep;
    }

    /**
     * Builds the hour view; dayTimeMS receives the start of the hour, not of the day, so every
     * slot and index below is relative to that hour.
     */
    private ResponseRep<HourCaloriesModel> concatDataToHourCaloriesModel(
            long dayTimeMS,
            ResponseRep<List<ActivityContractBV2Model>> activitiesForMin2None,
            Float bmr,
            BehaviorModel behaviorModel,
            ResponseRep<DayWorkoutModel> caloriesBurnedFromWorkoutRep) {

        List<ActivityContractBV2Model> activitiesMin2DB = new ArrayList<>();
        TypeResponseRep typeResponseRep;
        // Only ERROR_LOADING_FROM_NETWORK counts as failure here; any other response type is
        // treated as success and its data used.
        if (activitiesForMin2None.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK) {
            typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK;
        } else {
            typeResponseRep = TypeResponseRep.SUCCES;
            activitiesMin2DB = activitiesForMin2None.getData();
        }

        HourCaloriesModel model = new HourCaloriesModel(dayTimeMS);

        // Resting calories per 2-minute slot are BMR / 1440 * 2 without rounding, e.g. BMR 1440
        // gives 2.
        float avg2minCal = (bmr / 1440) * 2;
        // 31 slots 120000 ms apart cover minute 0 to minute 60 of the hour, both ends included.
        HashMap<Long, Float> hashMapCalories =
                generateRestValueData(avg2minCal, 31, dayTimeMS, 120000L);

        // The ceiling starts at eight resting slots, e.g. 16 for BMR 1440, and only grows.
        float MAX_CALORIES_IN_DIAGRAM_2MIN = avg2minCal * 8;
        float activeAerobicBurningCalories = 0;
        float activeRunningBurningCalories = 0;
        float activeWalkingBurningCalories = 0;

        int activeAerobicTime = 0;
        int activeRunningTime = 0;
        int activeWalkingTime = 0;

        // Each record adds its calories to its slot and to every sport category whose counter is
        // positive, so a record with both walk and run counts in both.
        for (ActivityContractBV2Model activityContractBV2Model : activitiesMin2DB) {

            int walk = activityContractBV2Model.getWalk();
            int jumps = activityContractBV2Model.getJumps();
            int run = activityContractBV2Model.getRun();

            float getCalories = activityContractBV2Model.getCalories();
            long getTimestamp = activityContractBV2Model.getTimestump();

               // Records with negative calories, or whose timestamp is not exactly a slot key, are
               // skipped entirely.
               if(getCalories >=0 && hashMapCalories.containsKey(getTimestamp)) {

                if (walk > 0 && getCalories >= 0) {
                    activeWalkingBurningCalories += getCalories;
                    activeWalkingTime++;
                }
                if (run > 0 && getCalories >= 0) {
                    activeRunningBurningCalories += getCalories;
                    activeRunningTime++;

                }
                if (jumps > 0 && getCalories >= 0) {
                    activeAerobicBurningCalories += getCalories;
                    activeAerobicTime++;
                }

                // A slot value is resting calories plus the recorded calories, and the ceiling
                // follows the largest slot.
                float newValue = hashMapCalories.get(getTimestamp) + getCalories;
                if (newValue > MAX_CALORIES_IN_DIAGRAM_2MIN) {
                    MAX_CALORIES_IN_DIAGRAM_2MIN = newValue;
                }
                hashMapCalories.put(getTimestamp, newValue);
            }
        }

        // The sport breakdown is filled only when sport content is enabled; times are minutes, one
        // counted record being 2 minutes.
        if(behaviorModel.getStateSportContent() == BehaviorState.ENABLED) {
            ActiveSportCaloriesModel activeSportCaloriesModel = new ActiveSportCaloriesModel();
            activeSportCaloriesModel.setAerobic(Math.round(activeAerobicBurningCalories * 10) / 10);
            activeSportCaloriesModel.setAerobicTime(activeAerobicTime * 2);
            activeSportCaloriesModel.setRunning(Math.round(activeRunningBurningCalories * 10) / 10);
            activeSportCaloriesModel.setRunningTime(activeRunningTime * 2);
            activeSportCaloriesModel.setWalk(Math.round(activeWalkingBurningCalories * 10) / 10);
            activeSportCaloriesModel.setWalkTime(activeWalkingTime * 2);
            model.setActiveSportCaloriesModel(activeSportCaloriesModel);
        }

        // Workout dots are indexed from the hour start in 2-minute steps, while bars are numbered
        // from 3 because the start index is 2.
        boolean[] exPosForMin2 = calculateTrainsXpos(caloriesBurnedFromWorkoutRep.getData().getListTrain(), hashMapCalories, dayTimeMS, 2);
        MyBarDataSetWithDots dataCaloriesForMin2Dataset = mapHashMapToDiagramData(hashMapCalories, dayTimeMS, 2, 2);
        dataCaloriesForMin2Dataset.setxDot(exPosForMin2);

        DiagramModel diagramModel2Min = new DiagramModel(dataCaloriesForMin2Dataset,
                dayTimeMS, MAX_CALORIES_IN_DIAGRAM_2MIN);

        model.setCalories2Min(diagramModel2Min);
        // Rest time is the 60 minutes of the hour minus the active minutes, e.g. 10 walking and 5
        // running records give 60 - 20 - 10 = 30.
        model.setRestTime(60 - (activeWalkingTime * 2)
                - (activeRunningTime * 2)
                - (activeAerobicTime * 2));
        // The resting value for the hour is 30 resting slots, i.e. BMR / 24; e.g. BMR 1440 gives
        // 60.
        model.setRestValue(Math.round(avg2minCal * 30 * 10) / 10);
        model.setMaxInDiagram(MAX_CALORIES_IN_DIAGRAM_2MIN);



        return new ResponseRep<HourCaloriesModel>(typeResponseRep, model);
    }

    /**
     * Flags every slot that overlaps any workout. A slot is marked when it starts no later than
     * the workout end and either starts at or after the workout start or reaches the start within
     * its last minute; e.g. a 15-minute slot at 10:00 and a workout 10:10 to 10:40 mark 10:00,
     * 10:15 and 10:30 but not 10:45.
     */
    private boolean[] calculateTrainsXpos(List<CaloriesBurnedFromWorkoutModel> listTrain, HashMap<Long, Float> caloriesForMin, long startDayTimeInMill, int intervalInMins) {
        List<Long> timeStempList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        for (int i = 0; i < listTrain.size(); i++) {

            long trainStart = listTrain.get(i).getStartTimeMs();
            long trainEnd = listTrain.get(i).getEndTimeMs();

            for (Map.Entry<Long, Float> pair : caloriesForMin.entrySet()) {

                long timeStemp = pair.getKey().longValue();

                // interval overlaps the workout if it starts inside it or ends after its start
                if (((timeStemp >= trainStart ||
                        (timeStemp < trainStart && (timeStemp + ((intervalInMins - 1) * 60000L)) >= trainStart)) && timeStemp <= trainEnd)) {
                    timeStempList.add(timeStemp);
                }
            }

        }

        // One flag per slot in the map, so the array length matches the number of bars.
        boolean[] exPos = new boolean[caloriesForMin.size()];
        Arrays.fill(exPos, false);

        for (int i = 0; i < timeStempList.size(); i++) {
            // Indices at or past the array length are ignored, so a slot index outside the chart
            // sets no flag.
            int intervalIdx = countIndexOfInterval(timeStempList.get(i), startDayTimeInMill, intervalInMins);
            if (intervalIdx < exPos.length) {
                exPos[intervalIdx] = true;
            }
        }
        return exPos;
    }

    /**
     * Converts a timestamp to a slot index from hour and minute of day only, with integer
     * division; e.g. start 00:00, timestamp 10:30 and 15-minute slots give 630 / 15 = 42. Both
     * times must fall on the same calendar day for the index to be meaningful.
     */
    private int countIndexOfInterval(long timeStamp, long dayTimeMS, int intervalInMin) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayTimeMS);
        int timeInMin = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        calendar.setTimeInMillis(timeStamp);
        int timeStempInMin = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return (timeStempInMin - timeInMin) / intervalInMin;
    }

    /**
     * Produces size entries keyed by startTimeMillis, startTimeMillis + interval and so on, each
     * holding restValue; activity records are later matched to these keys by exact timestamp.
     */
    private HashMap<Long, Float> generateRestValueData(float restValue,
                                                       int size,
                                                       long startTimeMillis,
                                                       long interval) {
        HashMap<Long, Float> restValueData = new HashMap<>();
        for (int i = 0; i < size; i++) {
            restValueData.put(startTimeMillis, restValue);
            startTimeMillis += interval;
        }
        return restValueData;
    }

    /**
     * Adds a 10-minute record's calories to its slot only if calories are positive, at least one
     * of walk, run or jumps is positive, and the timestamp is a slot key; the given map is changed
     * in place and returned.
     */
    private HashMap<Long, Float> mapActivityContractBV2ModelToHashMap(List<ActivityContractBV2Model> activityContractBV2Model,
                                                                      HashMap<Long, Float> hashMapCalories,
                                                                      Float MAX_CALORIES_IN_DIAGRAM) {
        for (ActivityContractBV2Model amodel : activityContractBV2Model) {

            long getTimestamp = amodel.getTimestump();
            float getCalories = amodel.getCalories();
            float getWalk = amodel.getWalk();
            float getJumps = amodel.getJumps();
            float getRun = amodel.getRun();
            if (getCalories > 0 &&
                    (getWalk > 0 || getRun > 0 || getJumps > 0)) {
                if (hashMapCalories.containsKey(getTimestamp)) {
                    float newValue = hashMapCalories.get(getTimestamp) + getCalories;
                    if (newValue > MAX_CALORIES_IN_DIAGRAM) {
                        MAX_CALORIES_IN_DIAGRAM = newValue;
                    }

                    hashMapCalories.put(getTimestamp, newValue);
                }
            }
        }
        return hashMapCalories;
    }

    /**
     * Adds a 15-minute record's positive calories to its slot when the timestamp is a slot key;
     * the given map is changed in place and returned.
     */
    private HashMap<Long, Float> mapActivityContractModelToHashMap(List<ActivityContractModel> activityContractModel,
                                                                   HashMap<Long, Float> hashMapCalories,
                                                                   Float MAX_CALORIES_IN_DIAGRAM) {
        for (ActivityContractModel amodel : activityContractModel) {
            long getTimestamp = amodel.getTimestump();
            float getCalories = amodel.getCalories();
            if (getCalories > 0) {
                if (hashMapCalories.containsKey(getTimestamp)) {
                    float newValue = hashMapCalories.get(getTimestamp) + getCalories;
                    if (newValue > MAX_CALORIES_IN_DIAGRAM) {
                        MAX_CALORIES_IN_DIAGRAM = newValue;
                    }
                    hashMapCalories.put(getTimestamp, newValue);
                }
            }
        }
        return hashMapCalories;
    }

    /**
     * Referred balance = goal percent of burned + burned - consumed, rounded. Example: goal 10,
     * burned 2000, consumed 1800 gives 200 + 2000 - 1800 = 400.
     */
    private BalanceCaloriesModel mapCaloriesBalanceBusinessModelToBalanceCaloriesModel(CaloriesBalanceBusinessModel balanceBusinessModel) {
        // All fields but the referred balance are copied unchanged from the business model into
        // the view model.
        float burningCaloriesCount = balanceBusinessModel.getBurningCaloriesCount();
        float consumedCaloriesCount = balanceBusinessModel.getConsumedCaloriesCount();
        float balanceInValue = balanceBusinessModel.getBalanceInValue();
        float actualBalance = balanceBusinessModel.getBurningCaloriesWithGoal();
        int goalInPercent = balanceBusinessModel.getGoal();
        int factGoalInPercent = balanceBusinessModel.getFactBalance();
        boolean goalsBalanceCompleted = balanceBusinessModel.isGoalsCaloriesBalanceCompleted();
        float refferedFactBalance = Math.round(goalInPercent * burningCaloriesCount / 100 + burningCaloriesCount - consumedCaloriesCount);
        return new BalanceCaloriesModel(burningCaloriesCount, consumedCaloriesCount,
                balanceInValue, actualBalance, refferedFactBalance, factGoalInPercent, goalInPercent, goalsBalanceCompleted);
    }

    /**
     * Rounds active calories to whole calories and adds a walk, jump and run breakdown only when
     * the view is the 10-minute chart alone and sport content is enabled; the combined 10-and-15
     * view gets no breakdown.
     */
    private ActiveCaloriesModel mapDataToActiveCaloriesModel(BurningCaloriesModel.ViewType bracelet,
                                                             float activeCaloriesForInterval,
                                                             int movementForInterval,
                                                             DivideMetricsBV2ForTypeSteps divideMetricsForTypeSteps,
                                                             BehaviorModel behaviorModel) {
        ActiveCaloriesModel activeCaloriesModel;

        if (bracelet == BurningCaloriesModel.ViewType.DIAGRAM10MINUTES
                && behaviorModel.getStateSportContent() == BehaviorState.ENABLED) {

            // Constructor arguments go in pairs of calories and time: walk, jump, run.
            ActiveSportCaloriesModel activeSportCaloriesModel = new ActiveSportCaloriesModel(
                    Math.round(divideMetricsForTypeSteps.getWalkBurnCalories() * 10) / 10,
                    divideMetricsForTypeSteps.getWalkTime(),
                    Math.round(divideMetricsForTypeSteps.getJumpBurnCalories() * 10) / 10,
                    divideMetricsForTypeSteps.getJumpTime(),
                    Math.round(divideMetricsForTypeSteps.getRunBurnCalories() * 10) / 10,
                    divideMetricsForTypeSteps.getRunTime()
            );

            // The list order walk, aerobic, running must match the indices read back after
            // calculatePercent.
            List<Float> mapData = new ArrayList<>();
            mapData.add(activeSportCaloriesModel.getWalk());
            mapData.add(activeSportCaloriesModel.getAerobic());
            mapData.add(activeSportCaloriesModel.getRunning());

            mapData = mapperPercent.calculatePercent(1, mapData);
            activeSportCaloriesModel.setWalkPercent(mapData.get(0));
            activeSportCaloriesModel.setAerobicPercent(mapData.get(1));
            activeSportCaloriesModel.setRunningPercent(mapData.get(2));
            activeCaloriesModel = new ActiveCaloriesModel(Math.round(activeCaloriesForInterval), movementForInterval, activeSportCaloriesModel);
        } else {
            activeCaloriesModel = new ActiveCaloriesModel(Math.round(activeCaloriesForInterval), movementForInterval);
        }

        return activeCaloriesModel;
    }

    /**
     * Splits BMR between awake and asleep minutes of a 1440-minute day in proportion and rounds
     * each part; the difference between rounded BMR and the sum of the parts is added to awake
     * calories. Example: BMR 1000.8 with 720 minutes of sleep gives 500 and 500, the rounded BMR
     * is 1001, so awake becomes 501 and the total 1001.
     */
    private PassiveCaloriesModel mapDataToPassiveCaloriesModel(int sleepForIntervalInMins, float bmr) {
        int awakeForIntervalInMins = 1440 - sleepForIntervalInMins;
        int awakeCal = Math.round(awakeForIntervalInMins * bmr / 1440);
        int sleepCal = Math.round(sleepForIntervalInMins * bmr / 1440);

        int notSumedCal = Math.abs(Math.round(bmr) - sleepCal - awakeCal);
        if (notSumedCal > 0) awakeCal += notSumedCal;

        int totalCal = awakeCal + sleepCal;

        return new PassiveCaloriesModel(awakeCal, sleepCal, totalCal, awakeForIntervalInMins, sleepForIntervalInMins);
    }

    /**
     * Walks from startDate in steps of intervalInMinutes, once per map entry, and looks up each
     * slot by its exact timestamp; each found value becomes a stacked bar of two zero parts and
     * the calories at x = i + 1, so startIndex shifts the bar numbers.
     */
    private MyBarDataSetWithDots mapHashMapToDiagramData(HashMap<Long, Float> hashMapCalories,
                                                         Long startDate,
                                                         int intervalInMinutes,
                                                         int startIndex) {
        ArrayList<BarEntry> calloriesForDay = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        for (int i = startIndex; i < (hashMapCalories.size() + startIndex); i++) {
            if (hashMapCalories.containsKey(calendar.getTimeInMillis())) {
                float callories = hashMapCalories.get(calendar.getTimeInMillis());
                calloriesForDay.add(new BarEntry(i + 1, new float[]{0f, 0f, callories}));
            }
            calendar.add(Calendar.MINUTE, intervalInMinutes);
        }
        // The dataset has a blank label and highlighting turned off.
        MyBarDataSetWithDots set1 = new MyBarDataSetWithDots(calloriesForDay, " ");
        set1.setHighlightEnabled(false);

        return set1;
    }

    /**
     * Logs the given timestamps and each slot time, and collects i + 1 for every slot whose start
     * timestamp the binary search reports as present in the list.
     */
    private List<Float> mapListToDiagramData(List<Long> listWithTimestump,
                                             long startDate,
                                             int intervalInMinutes,
                                             int startIndex) {

        List<Float> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        Comparator<Long> comparator = (Long a, Long b) -> {
            return a.longValue() == b.longValue() ? 0 : -1;
        };

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss:SS");

        for(Long item : listWithTimestump){
            Log.d(TAG, "mapListToDiagramData: long="+ sdf.format(item));
        }

        // The slot count is the minutes of a day divided by the interval, e.g. 96 for 15 minutes,
        // counted from startIndex while the calendar always begins at startDate.
        for (int i = startIndex; i < (24 * 60 / intervalInMinutes); i++) {
            Log.d(TAG, "mapListToDiagramData: " + sdf.format(calendar.getTimeInMillis()));
            int bestMatch = Collections.binarySearch(listWithTimestump, calendar.getTimeInMillis(), comparator);
            if(bestMatch >= 0){
                result.add((float)(i+1));
            }
            calendar.add(Calendar.MINUTE, intervalInMinutes);
        }

        for(float item : result){
            Log.d(TAG, "mapListToDiagramData: float="+ item);
        }

        return result;
    }

}
