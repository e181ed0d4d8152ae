/*
 * Builds a one-day statistics report by querying nine sources for a 24-hour window and merging
 * their results into a DailyStatisticsModel. The public method zips these sources: activity and
 * sleep rows from two bracelet formats, blood pressure, food, workouts, glucose and the current
 * user contract. concatDataToModel then groups them by bracelet version and metric type through
 * the map* helpers. Workouts and glucose readings are instead keyed by 10-minute time buckets. A
 * network error on any ResponseRep source turns the report into an error with no content. The
 * injected collaborators are only read, so a call keeps no state on the instance.
 */
package com.quadaza.archClean.business.interactor.statistics.dailyStatistics;

import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2Model;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.dataLayer.bleDevice.DataForBraceletVersion;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModelExercises;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModelFood;
import com.quadaza.domainLayer.metrics.MetricsType;
import com.obletix.glucose.GlucoseLevel;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoGlucose;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractSleepBy2MinsModel;
import com.test.i_larin.onetrakcore.blood_pressure.BloodPressureValuesContractModel;
import com.test.i_larin.onetrakcore.data.remoteconfig.RemoteConfig;
import com.test.i_larin.onetrakcore.food_contract.ModelDivideFood;
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.user_contract.UserContractModel;
import com.test.i_larin.onetrakutils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

@SuppressWarnings("unchecked")
public class DailyStatisticsInteractor implements IDailyStatisticsInteractor {

    private static final String  TAG = "DailyStatInteractor";

    /**
     * Sources the report reads from, set only by the constructor; every range query made for one
     * report uses the same start and end, and glucoseRepository is skipped when the glucose module
     * flag is off.
     */
    private IActivityContractRepository                 mIActivityContractRepository;
    private IActivityContractBV2Repository              mIActivityContractBV2Repository;
    private IBloodPressureValuesContractRepository      mIBloodPressureValuesContractRepository;
    private IFoodContractRepository                     mIFoodContractRepository;
    private IExercisesCleanBusiness                     exercisesCleanBusiness;
    private IGlucoseRepository                          glucoseRepository;
    private IUserContractValidate                       iUserContractValidate;


    /**
     * Stores the seven collaborators without checks; a null one fails only when the report method
     * first calls it.
     */
    public DailyStatisticsInteractor(IActivityContractRepository mIActivityContractRepository, IActivityContractBV2Repository mIActivityContractBV2Repository, IBloodPressureValuesContractRepository mIBloodPressureValuesContractRepository, IFoodContractRepository mIFoodContractRepository, IExercisesCleanBusiness exercisesCleanBusiness, IGlucoseRepository glucoseRepository, IUserContractValidate iUserContractValidate) {
        this.mIActivityContractRepository = mIActivityContractRepository;
        this.mIActivityContractBV2Repository = mIActivityContractBV2Repository;
        this.mIBloodPressureValuesContractRepository = mIBloodPressureValuesContractRepository;
        this.mIFoodContractRepository = mIFoodContractRepository;
        this.exercisesCleanBusiness = exercisesCleanBusiness;
        this.glucoseRepository = glucoseRepository;
        this.iUserContractValidate = iUserContractValidate;
    }

    @Override
    public Observable<ResponseRep<DailyStatisticsModel>> getDailyReportForAllBraceletVersion(long dateMillis) {
        // dateMillis is used as-is with no rounding to midnight, and the end is a fixed 86,400,000
        // ms later, so a value of 0 gives the window 0 to 86,400,000.
        long startDateAsTimestump = dateMillis;
        long endDateAsTimestump = dateMillis + (TimeUnit.DAYS.toMillis(1));

        // zip waits until each of the nine sources has emitted and pairs their items in order, so
        // a report appears only after the slowest source, and an error from any source ends the
        // stream with that error instead of a report; the window bounds are passed through so food
        // can be placed on that day.
        return Observable.zip(
                mIActivityContractRepository.getActivFor15min(startDateAsTimestump, endDateAsTimestump),
                mIActivityContractRepository.getSleepFor2min(startDateAsTimestump, endDateAsTimestump),
                mIActivityContractBV2Repository.getActivFor10min(startDateAsTimestump, endDateAsTimestump),
                mIActivityContractBV2Repository.getSleepFor2min(startDateAsTimestump, endDateAsTimestump),
                mIBloodPressureValuesContractRepository.getBloodPressureFromInterval(startDateAsTimestump, endDateAsTimestump),
                mIFoodContractRepository.getDivideFoodForInterval(startDateAsTimestump, endDateAsTimestump),
                getWorkouts(startDateAsTimestump, endDateAsTimestump),
                getGlucoses(startDateAsTimestump, endDateAsTimestump),
                iUserContractValidate.getActualUserContractModelForTime(),
                (activModelsRep, sleepModelsRep, bv2ActivModelsRep, bv2SleepModelsRep, bloodPressureValuesRep, foodContractRep, workouts,
                 glucoseModels, userContractModel) -> concatDataToModel(activModelsRep, sleepModelsRep, bv2ActivModelsRep,
                         bv2SleepModelsRep, bloodPressureValuesRep, foodContractRep, startDateAsTimestump,
                         endDateAsTimestump, workouts, glucoseModels, userContractModel));
    }

    private ResponseRep<DailyStatisticsModel> concatDataToModel(ResponseRep<List<ActivityContractModel>> activModelsRep,
                                                                ResponseRep<List<ActivityContractSleepBy2MinsModel>> sleepModelsRep,
                                                                ResponseRep<List<ActivityContractBV2Model>> bv2ActivModelsRep,
                                                                ResponseRep<List<ActivityContractBV2Model>> bv2SleepModelsRep,
                                                                ResponseRep<List<BloodPressureValuesContractModel>> bloodPressureValuesRep,
                                                                ResponseRep<ModelDivideFood> foodContractRep,
                                                                long startDateAsTimestump, long endDateAsTimestump,
                                                                ResponseRep<List<WorkoutContractModel>> workoutsRep,
                                                                ResponseRep<List<GlucoseContractModel>> glucosesRep,
                                                                UserContractModel userModel) {
        // The map stays empty, and the two bucket maps stay null, when a source reported a network
        // error or a group had no data.
        TypeResponseRep typeResponseRep;
        Map<DataForBraceletVersion, Map<MetricsType, List<BasicStatisticsModel>>> resultAllData = new HashMap<>();
        Map<Long, List<BasicStatisticsModel>> resultExercises = null;
        Map<Long, ModelBlockInfoGlucose> resultGlucoses = null;

        // Only ERROR_LOADING_FROM_NETWORK counts as failure; any other type falls through to the
        // success path, which reads getData() on every source, and the user contract is not a
        // ResponseRep so it is not checked here.
        if (activModelsRep.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK ||
                sleepModelsRep.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK ||
                bv2ActivModelsRep.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK ||
                bv2ActivModelsRep.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK ||
                bv2SleepModelsRep.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK ||
                bloodPressureValuesRep.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK ||
                foodContractRep.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK ||
                workoutsRep.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK ||
                glucosesRep.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK )
            typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK;
        else {
            typeResponseRep = TypeResponseRep.SUCCES;

            // The version 1 group is added only when it has activity or sleep rows; the two
            // helpers write disjoint keys (STEPS, STEPS_CALORIES, DISTANCE, RUN, JUMPS versus
            // SLEEP), so putAll merges without overwriting.
            if ((sleepModelsRep.getData().size() > 0 || activModelsRep.getData().size() > 0)) {
                Map<MetricsType, List<BasicStatisticsModel>> resultData1Version = new HashMap<>();
                // Each helper is skipped when its list is empty, so an empty sleep list adds no
                // SLEEP key rather than an empty series.
                if(activModelsRep.getData().size() > 0)
                    resultData1Version.putAll(mapActiv15MinToModel(activModelsRep.getData()));
                if(sleepModelsRep.getData().size() > 0)
                    resultData1Version.putAll(mapSleepBv1ToModel(sleepModelsRep.getData()));

                resultAllData.put(DataForBraceletVersion.BRACELET_VERSION_1, resultData1Version);
            }

            // Same rule for the BV2 activity and sleep lists, stored under BRACELET_VERSION_2.
            if ((bv2SleepModelsRep.getData().size() > 0 || bv2ActivModelsRep.getData().size() > 0)) {
                Map<MetricsType, List<BasicStatisticsModel>> resultData2Version = new HashMap<>();
                if(bv2ActivModelsRep.getData().size() > 0)
                    resultData2Version.putAll(mapActiv10ToModel(bv2ActivModelsRep.getData()));
                if(bv2SleepModelsRep.getData().size() > 0)
                    resultData2Version.putAll(mapSleepBv2ToModel(bv2SleepModelsRep.getData()));

                resultAllData.put(DataForBraceletVersion.BRACELET_VERSION_2, resultData2Version);
            }

            // Blood pressure and food share the UN_VERSION group; food counts only when its total
            // calories are above zero, and its meals are placed on the date of the window start.
            if ((bloodPressureValuesRep.getData().size() > 0 || foodContractRep.getData().getCalories() > 0)) {
                Map<MetricsType, List<BasicStatisticsModel>> resultDataOnotakCuff = new HashMap<>();
                if(bloodPressureValuesRep.getData().size() > 0)
                    resultDataOnotakCuff.putAll(mapBloodPressureToModel(bloodPressureValuesRep.getData()));
                if(foodContractRep.getData().getCalories() > 0)
                    resultDataOnotakCuff.putAll(mapFoodToModel(foodContractRep.getData(), startDateAsTimestump));

                resultAllData.put(DataForBraceletVersion.UN_VERSION, resultDataOnotakCuff);
            }

            // Left null when there are no workouts, so consumers of DailyStatisticsModel receive
            // null rather than an empty map.
            if(workoutsRep.getData().size() > 0)
                resultExercises = mapWorkoutsModelsByTime10(workoutsRep.getData());

            // The user's start and end of day come from the contract model and decide whether each
            // reading is treated as a day reading.
            if(glucosesRep.getData().size() > 0)
                resultGlucoses = mapGlucoseModelsByTime10(glucosesRep.getData(), userModel.getStartDay(), userModel.getEndDay());
        }

        // On error the payload still exists but holds the empty map and two nulls.
        return new ResponseRep<>(typeResponseRep, new DailyStatisticsModel(resultAllData, resultExercises, resultGlucoses));
    }

    /**
     * When the remote flag disables the glucose module this emits a successful empty list, so zip
     * still receives an item and the glucose map stays null.
     */
    private Observable<ResponseRep<List<GlucoseContractModel>>> getGlucoses(long startDateAsTimestump, long endDateAsTimestump) {
        if(RemoteConfig.MODULE_GLUCOSE_ENABLE.getBoolean())
            return glucoseRepository.getGlucoses(startDateAsTimestump, endDateAsTimestump);
        else
            return Observable.just(new ResponseRep<>(TypeResponseRep.SUCCES, new ArrayList<GlucoseContractModel>()));
    }

    /**
     * Delegates to the exercises business layer with the same window.
     */
    private  Observable<ResponseRep<List<WorkoutContractModel>>>  getWorkouts(long startDateAsTimestump, long endDateAsTimestump) {
        return exercisesCleanBusiness.getWorkoutsByDate(startDateAsTimestump, endDateAsTimestump);
    }

    /**
     * Turns each BV2 activity row into five parallel series that share the row's timestamp, one
     * per metric type, with list order following input order.
     */
    private Map<MetricsType, List<BasicStatisticsModel>> mapActiv10ToModel(List<ActivityContractBV2Model> ontratActivModel) {
        Map<MetricsType, List<BasicStatisticsModel>> modelResult = new HashMap<>();
        List<BasicStatisticsModel> steps = new ArrayList<>();
        List<BasicStatisticsModel> caloriesSteps = new ArrayList<>();
        List<BasicStatisticsModel> distance = new ArrayList<>();
        List<BasicStatisticsModel> run = new ArrayList<>();
        List<BasicStatisticsModel> jumps = new ArrayList<>();

        for (ActivityContractBV2Model item : ontratActivModel) {
            // Each row yields one point in every series, even when that metric is zero.
            steps.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getWalk()));
            caloriesSteps.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getCalories()));
            distance.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getDistance()));
            run.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getRun()));
            jumps.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getJumps()));
        }

        modelResult.put(MetricsType.STEPS, steps);
        modelResult.put(MetricsType.STEPS_CALORIES, caloriesSteps);
        modelResult.put(MetricsType.DISTANCE, distance);
        modelResult.put(MetricsType.RUN, run);
        modelResult.put(MetricsType.JUMPS, jumps);

        return modelResult;
    }

    /**
     * Same five-series split as mapActiv10ToModel, applied to the version 1 activity rows.
     */
    private Map<MetricsType, List<BasicStatisticsModel>> mapActiv15MinToModel(List<ActivityContractModel> ontratActivModel) {
        Map<MetricsType, List<BasicStatisticsModel>> modelResult = new HashMap<>();
        List<BasicStatisticsModel> steps = new ArrayList<>();
        List<BasicStatisticsModel> caloriesSteps = new ArrayList<>();
        List<BasicStatisticsModel> distance = new ArrayList<>();
        List<BasicStatisticsModel> run = new ArrayList<>();
        List<BasicStatisticsModel> jumps = new ArrayList<>();

        for (ActivityContractModel item : ontratActivModel) {
            steps.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getWalk()));
            caloriesSteps.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getCalories()));
            distance.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getDistance()));
            run.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getRun()));
            jumps.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getJumps()));
        }

        modelResult.put(MetricsType.STEPS, steps);
        modelResult.put(MetricsType.STEPS_CALORIES, caloriesSteps);
        modelResult.put(MetricsType.DISTANCE, distance);
        modelResult.put(MetricsType.RUN, run);
        modelResult.put(MetricsType.JUMPS, jumps);

        return modelResult;
    }

    /**
     * Splits each reading into systolic (upper level), diastolic (lower level) and pulse series at
     * the reading's datetime.
     */
    private Map<MetricsType, List<BasicStatisticsModel>> mapBloodPressureToModel(List<BloodPressureValuesContractModel> ontratBpModel) {
        Map<MetricsType, List<BasicStatisticsModel>> modelResult = new HashMap<>();
        List<BasicStatisticsModel> bpSyst = new ArrayList<>();
        List<BasicStatisticsModel> bpDiast = new ArrayList<>();
        List<BasicStatisticsModel> bpPulse = new ArrayList<>();

        for (BloodPressureValuesContractModel item : ontratBpModel) {
            bpSyst.add(new BasicStatisticsModel(new Date(item.getDatetime()), item.getUpperLevel()));
            bpDiast.add(new BasicStatisticsModel(new Date(item.getDatetime()), item.getLowerLevel()));
            bpPulse.add(new BasicStatisticsModel(new Date(item.getDatetime()), item.getPulse()));
        }

        modelResult.put(MetricsType.SYSTOLIC, bpSyst);
        modelResult.put(MetricsType.DIASTOLIC, bpDiast);
        modelResult.put(MetricsType.PULSE, bpPulse);

        return modelResult;
    }

    /**
     * Places each meal with positive calories at a fixed local hour on the day of dateTime and
     * leaves out meals with zero calories; the list is in breakfast, lunch, supper, snack order,
     * not time order.
     */
    private Map<MetricsType, List<BasicStatisticsModel>> mapFoodToModel(ModelDivideFood model, long dateTime) {
        Map<MetricsType, List<BasicStatisticsModel>> modelResult = new HashMap<>();
        List<BasicStatisticsModel> mealsList = new ArrayList<>();

        // Truncating to local midnight in the default time zone means each meal only has to set
        // HOUR_OF_DAY, so a dateTime of 14:37 on some day gives breakfast at 09:00 that same day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // meal type: 1 breakfast, 2 lunch, 3 supper, 4 snack
        if(model.getBreakfastCalories() > 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            mealsList.add(new BasicStatisticsModelFood(new Date(calendar.getTimeInMillis()), model.getBreakfastCalories(), 1));
        }
        if(model.getLunchCalories() > 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 13);
            mealsList.add(new BasicStatisticsModelFood(new Date(calendar.getTimeInMillis()), model.getLunchCalories(), 2));
        }
        if(model.getSupperCalories() > 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 18);
            mealsList.add(new BasicStatisticsModelFood(new Date(calendar.getTimeInMillis()), model.getSupperCalories(), 3));
        }
        if(model.getSnackCalories() > 0) {
            // Snack sits at 16:00, between lunch and supper, even though it is added last.
            calendar.set(Calendar.HOUR_OF_DAY, 16);
            mealsList.add(new BasicStatisticsModelFood(new Date(calendar.getTimeInMillis()), model.getSnackCalories(), 4));
        }

        modelResult.put(MetricsType.CONSUMED_CALORIES, mealsList);

        return modelResult;
    }

    /**
     * Keys each reading by the start of its 10-minute bucket; readings in the same bucket
     * overwrite each other, so only the last one in list order is kept.
     */
    private Map<Long, ModelBlockInfoGlucose> mapGlucoseModelsByTime10(List<GlucoseContractModel> models, int startDayTime, int endDay) {
        Map<Long, ModelBlockInfoGlucose> resultMap = new HashMap<>();

        for(GlucoseContractModel model : models) {
            // Integer division truncates to the bucket start: a datetime of 1,000,000,000 ms gives
            // 1,000,000,000 / 600,000 = 1,666, and 1,666 × 600,000 = 999,600,000 as the key.
            long keyTime = (int)(model.getDatetime()/600_000l)*600_000l;
            // The day flag is passed with the value to GlucoseLevel.valOf to pick the level stored
            // in the block info.
            boolean isDay = DateUtils.isDay(startDayTime, endDay, model.getDatetime());
            resultMap.put(keyTime, new ModelBlockInfoGlucose(model.getDatetime(), model.getGlucoseMeasuringPeriod().getDescription(), model.getValue(), GlucoseLevel.Companion.valOf(model.getValue(), isDay)));
        }

        return resultMap;
    }

    /**
     * Builds a single SLEEP series with one point per version 1 sleep row at its timestamp.
     */
    private Map<MetricsType, List<BasicStatisticsModel>> mapSleepBv1ToModel(List<ActivityContractSleepBy2MinsModel> ontratSleepModel) {
        Map<MetricsType, List<BasicStatisticsModel>> modelResult = new HashMap<>();
        List<BasicStatisticsModel> sleeps = new ArrayList<>();

        for (ActivityContractSleepBy2MinsModel item : ontratSleepModel) {
            sleeps.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getSleep()));
        }

        modelResult.put(MetricsType.SLEEP, sleeps);

        return modelResult;
    }

    /**
     * Same as mapSleepBv1ToModel, but reads the sleep field of BV2 rows.
     */
    private Map<MetricsType, List<BasicStatisticsModel>> mapSleepBv2ToModel(List<ActivityContractBV2Model> ontratSleepModel) {
        Map<MetricsType, List<BasicStatisticsModel>> modelResult = new HashMap<>();
        List<BasicStatisticsModel> sleeps = new ArrayList<>();

        for (ActivityContractBV2Model item : ontratSleepModel) {
            sleeps.add(new BasicStatisticsModel(new Date(item.getTimestump()), item.getSleep()));
        }

        modelResult.put(MetricsType.SLEEP, sleeps);

        return modelResult;
    }


    /**
     * Cardio workouts use their stored burned calories; any other type gets the sum of repeats ×
     * weight over its approaches, so approaches of 10×20 and 8×25 give 200 + 200 = 400, and either
     * value becomes the model's second constructor argument.
     */
    private BasicStatisticsModelExercises mapWorkoutModelToBasicStatisticsModel(WorkoutContractModel model) {
        float burnedCalories;
        if(model.getExercise().getType() == ExercisesContractModel.ExerciseType.CARDIO)
            burnedCalories = model.getBurnedCalories();
        else {
            burnedCalories = 0;
            for (Approach approach : model.getApproaches()) {
                burnedCalories += (approach.getRepeats() * approach.getWeight());
            }
        }

        return new  BasicStatisticsModelExercises(new Date(model.getStartTime()), burnedCalories, model.getExercise().getType(), model.getExercise().getTitle(), model.getDuration());
    }


    /**
     * Groups workouts into lists keyed by the 10-minute bucket of their start time, using the same
     * rounding as the glucose map, so several workouts in one bucket share a list instead of
     * replacing each other.
     */
    private Map<Long, List<BasicStatisticsModel>> mapWorkoutsModelsByTime10(List<WorkoutContractModel> models) {
        Map<Long, List<BasicStatisticsModel>> resultMap = new HashMap<>();

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss");
        for(WorkoutContractModel model : models) {
            long keyTime = (int)(model.getStartTime()/600_000l)*600_000l;
            // The first workout in a bucket creates its list and later ones append to it.
            if(resultMap.containsKey(keyTime))
                resultMap.get(keyTime).add(mapWorkoutModelToBasicStatisticsModel(model));
            else {
                List<BasicStatisticsModel> basicStatisticsModels = new ArrayList<>();
                basicStatisticsModels.add(mapWorkoutModelToBasicStatisticsModel(model));
                resultMap.put(keyTime, basicStatisticsModels);
            }

            // cardio exercises go before power exercises
            for(Map.Entry<Long, List<BasicStatisticsModel>> entry : resultMap.entrySet())
                Collections.sort(entry.getValue(), (BasicStatisticsModel o1, BasicStatisticsModel o2) -> {
                    // Equal types compare as 0, CARDIO against POWER as -1 and any other pair as
                    // 1; every bucket is re-sorted after each insertion, and because
                    // Collections.sort is stable, workouts of the same type keep their input
                    // order. The casts rely on these lists being filled only by
                    // mapWorkoutModelToBasicStatisticsModel.
                    return (((BasicStatisticsModelExercises)o1).getExerciseType() == ((BasicStatisticsModelExercises)o2).getExerciseType()) ?
                            0 : ( ((BasicStatisticsModelExercises)o1).getExerciseType() == ExercisesContractModel.ExerciseType.CARDIO && ((BasicStatisticsModelExercises)o2).getExerciseType() == ExercisesContractModel.ExerciseType.POWER ) ? -1
                            :  1;
                });



        }

        return resultMap;
    }
}
