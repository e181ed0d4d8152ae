/*
 * Computes body metrics and calorie balances by combining reactive sources for weight, height,
 * user profile, age, workouts, step activity, food and calorie targets. getBMI and getBMR zip the
 * current weight and height, plus sex and age for BMR, and pass them to the injected formula
 * object. getCaloriesBalance zips BMR with interval totals of workout, step and food calories and
 * the progress-calories target. It then builds one summary with a goal-adjusted burn, a completion
 * flag, and macro and meal calorie splits. getWorkoutCaloriesByDay does the same per local
 * calendar day and calls getBMR synchronously once for each day.
 */
package com.quadaza.archClean.business.globalInteractor.caloriesAndBalance;

import com.quadaza.archClean.business.formuls.weight.IBusinessFormul;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness;
import com.quadaza.archClean.business.validate.height_contract.IHeightContractValidate;
import com.quadaza.archClean.data.storage.height_contract.HeightContractModel;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel;
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics;
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceBusinessModel;
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceByDyModel;
import com.test.i_larin.onetrakcore.food_contract.FoodModelByDay;
import com.test.i_larin.onetrakcore.food_contract.ModelDivideFood;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel;
import com.test.i_larin.onetrakcore.target_contract.TargetType;
import com.test.i_larin.onetrakcore.user_contract.UserContractModel;
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel;
import com.test.i_larin.onetrakcore.workout_colories_data.WorkoutColoriesModel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func4;

/**
 * All collaborators come in through the constructor; the stream methods read them but do not
 * reassign them.
 */
public class CaloriesAndBalanceCleanBusiness implements ICaloriesAndBalanceCleanBusiness {


    /**
     * Data sources read by the zip calls; each supplies one input to a BMI, BMR or balance
     * calculation.
     */
    private IHeightContractValidate mIHeightContractValidate;
    private IWeightContractValidate mIWeightContractValidate;
    private IUserContractValidate mIUserContractValidate;
    private IMetricCleanBusiness mIMetricCleanBusiness;
    private ITargetContractValidate mITargetContractValidate;
    private IFoodContractRepository mIFoodContractRepository;
    private IUserCleanBusiness mIUserCleanBusiness;
    private IExercisesCleanBusiness exercisesCleanBusiness;
    /**
     * Holds the actual BMR and BMI formulas; this class only gathers their inputs.
     */
    private IBusinessFormul iWeightFormul;

    /**
     * Shares of the goal-adjusted calories given to protein, fat and carbohydrates; 14 + 30 + 56 =
     * 100, so the three macro calorie goals add back up to the total they split.
     */
    private int GOALS_PERCENT_PROTEIN = 14;
    private int GOALS_PERCENT_FAT = 30;
    private int GOALS_PERCENT_CARBOHYDRATES = 56;

    /**
     * Meal shares of the daily calories: 17.5 + 37.5 + 27.5 + 17.5 = 100, so the four meal goals
     * together equal the total they are taken from.
     */
    private float GOALS_PERCENT_SUPPER = 17.5f;
    private float GOALS_PERCENT_LUNCH = 37.5f;
    private float GOALS_PERCENT_BREAKFAST = 27.5f;
    private float GOALS_PERCENT_SNACK = 17.5f;

    /**
     * Divisors that turn a macro's calorie goal into its weight goal, for example 224 calories of
     * protein / 3.8 is about 58.9.
     */
    private final float PROTEIN_COEFFICIENT = 3.8f;
    private final float CARBOHYDRATES_COEFFICIENT = 4.1f;
    private final float FAT_COEFFICIENT = 9.3f;


    /**
     * Stores the collaborators without checking them; every public method dereferences them when
     * it is called.
     */
    public CaloriesAndBalanceCleanBusiness(
            IHeightContractValidate mIHeightContractValidate,
            IWeightContractValidate mIWeightContractValidate,
            IUserContractValidate mIUserContractValidate,
            IMetricCleanBusiness mIMetricCleanBusiness,
            ITargetContractValidate mITargetContractValidate,
            IFoodContractRepository mIFoodContractRepository,
            IUserCleanBusiness mIUserCleanBusiness,
            IExercisesCleanBusiness exercisesCleanBusiness,
            IBusinessFormul iWeightFormul) {

        this.mIHeightContractValidate = mIHeightContractValidate;
        this.mIWeightContractValidate = mIWeightContractValidate;
        this.mIUserContractValidate = mIUserContractValidate;
        this.mIMetricCleanBusiness = mIMetricCleanBusiness;
        this.mITargetContractValidate = mITargetContractValidate;
        this.mIFoodContractRepository = mIFoodContractRepository;
        this.mIUserCleanBusiness = mIUserCleanBusiness;
        this.exercisesCleanBusiness = exercisesCleanBusiness;
        this.iWeightFormul = iWeightFormul;
    }

    /**
     * Zip pairs the nth weight with the nth height, so one BMI is emitted per pair and the stream
     * ends when either source ends.
     */
    @Override
    public Observable<Float> getBMI(long fromDay) {

        return Observable.zip(mIWeightContractValidate.getActualWeightForTime(fromDay),
                mIHeightContractValidate.getActualHeightForTime(fromDay), (weightContractModel, heightContractModel) -> concatDataToBmi(weightContractModel, heightContractModel));
    }

    /**
     * Emits a BMR only once all four sources have emitted; the user profile is requested without a
     * time, while weight, height and age are taken for fromDay.
     */
    @Override
    public Observable<Float> getBMR(long fromDay) {
        return Observable.zip(mIWeightContractValidate.getActualWeightForTime(fromDay),
                mIHeightContractValidate.getActualHeightForTime(fromDay),
                mIUserContractValidate.getActualUserContractModelForTime(),
                mIUserCleanBusiness.getAge(fromDay),
                (weightContractModel, heightContractModel, userContractModel, age) -> concatDataToBmr(weightContractModel, heightContractModel, userContractModel, age));
    }


    /**
     * The BMR is computed for time alone, while workout, step and food totals cover the interval
     * from time to nextDay, and the target is the one in force at time.
     */
    @Override
    public Observable<ResponseRep<CaloriesBalanceBusinessModel>> getCaloriesBalance(long time, long nextDay) {
        return Observable.zip(getBMR(time),
                exercisesCleanBusiness.getSumBurnedCaloriesFromAllWorkoutsByDate(time, nextDay),
                mIMetricCleanBusiness.getSumMetricsForInterval(time, nextDay),
                mIFoodContractRepository.getDivideFoodForInterval(time, nextDay),
                mITargetContractValidate.getActualTargetForTime(time, TargetType.PROGRESS_CALORIES),
                (bmr, workoutColoriesModel, activityContractModel, modelDivideFoodResponseRep, targetContractModel) -> concatDataToCaloriesBalanceBusinessModel(bmr, workoutColoriesModel, activityContractModel, modelDivideFoodResponseRep, targetContractModel));
    }

    /**
     * Yields one model per local day from the day of time up to nextDay, or an error response with
     * null data when step activity or food failed to load.
     */
    @Override
    public Observable<ResponseRep<Map<Long, CaloriesBalanceByDyModel>>> getWorkoutCaloriesByDay(long time, long nextDay) {
        return Observable.zip(exercisesCleanBusiness.getWorkoutCaloriesByDay(time, nextDay),
                mIMetricCleanBusiness.getActivForDay(time, nextDay),
                mIFoodContractRepository.getAllFoodByDays(time, nextDay),
                mITargetContractValidate.getActualTargetForTime(time, TargetType.PROGRESS_CALORIES),
                new Func4<List<WorkoutColoriesModel>, ResponseRep<List<ActivityContractModel>>, ResponseRep<List<FoodModelByDay>>, TargetContractModel, ResponseRep<Map<Long, CaloriesBalanceByDyModel>>>() {
                    @Override
                    public ResponseRep<Map<Long, CaloriesBalanceByDyModel>> call(List<WorkoutColoriesModel> workoutColoriesModels, ResponseRep<List<ActivityContractModel>> listResponseRep, ResponseRep<List<FoodModelByDay>> listResponseRep2, TargetContractModel targetContractModel) {
                        // Only the activity and food responses carry a status; the workout list
                        // has none, so only these two decide between the success and error
                        // branches.
                        if (listResponseRep.getType() == TypeResponseRep.SUCCES && listResponseRep2.getType() == TypeResponseRep.SUCCES) {
                            Map<Long, CaloriesBalanceByDyModel> map = new HashMap<>();

                            // Truncates time to midnight in the default time zone; the lookups
                            // below match source entries only when their timestamps equal these
                            // midnights exactly.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(time);
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            calendar.set(Calendar.SECOND, 0);

                            // Example: time at 15:30 on day D and nextDay at midnight of D+2 give
                            // keys for D and D+1; each day in range gets a model even if no data
                            // arrives for it.
                            while (calendar.getTimeInMillis() < nextDay) {
                                long day = calendar.getTimeInMillis();

                                CaloriesBalanceByDyModel caloriesBalanceByDyModel = new CaloriesBalanceByDyModel();
                                caloriesBalanceByDyModel.setTime(day);
                                map.put(day, caloriesBalanceByDyModel);

                                // Adding a calendar date rather than a fixed millisecond count
                                // keeps every key at local midnight across daylight-saving
                                // changes.
                                calendar.add(Calendar.DATE, 1);
                            }


                            for (int i = 0; i < workoutColoriesModels.size(); i++) {
                                WorkoutColoriesModel workoutColoriesModel = workoutColoriesModels.get(i);
                                long workoutTime = workoutColoriesModel.getTime();

                                // Entries whose time is not one of the midnight keys are dropped
                                // silently, and a later entry for the same day overwrites an
                                // earlier one.
                                if (map.containsKey(workoutTime)) {
                                    map.get(workoutTime).setWorkoutCalories(workoutColoriesModel.getData());
                                }
                            }


                            List<ActivityContractModel> activityContractModelList = listResponseRep.getData();
                            for (int i = 0; i < activityContractModelList.size(); i++) {
                                ActivityContractModel activityContractModel = activityContractModelList.get(i);
                                long activTime = activityContractModel.getTimestump();

                                if (map.containsKey(activTime)) {
                                    map.get(activTime).setStepsCalories(activityContractModel.getCalories());
                                }
                            }


                            // Food totals are matched to days the same way as workouts and steps.
                            List<FoodModelByDay> foodModelByDays = listResponseRep2.getData();
                            for (int i = 0; i < foodModelByDays.size(); i++) {
                                FoodModelByDay foodModelByDay = foodModelByDays.get(i);
                                long foodTime = foodModelByDay.getTime();

                                if (map.containsKey(foodTime)) {
                                    map.get(foodTime).setConsumedCalories(foodModelByDay.getValue());
                                }
                            }

                            // One target value, read at time, is applied to every day in the
                            // range.
                            Integer goalsBalancePercent = targetContractModel.getValueProgressCalories().getCurrentValue();

                            // HashMap iteration order is unspecified, but each entry is computed
                            // from its own data alone, so the order does not change the results.
                            for (Map.Entry<Long, CaloriesBalanceByDyModel> entry : map.entrySet()) {
                                // Blocks until the BMR for this day is available
                                Float bmr = getBMR(entry.getValue().getTime()).toBlocking().first();
                                // Each day's BMR uses the weight, height and age in force at that
                                // day's midnight, not at time.
                                entry.getValue().setBmr(bmr);

                                CaloriesBalanceByDyModel model = entry.getValue();

                                float stepsCalories = model.getStepsCalories();
                                float workoutCalories = model.getWorkoutCalories();
                                float consumedCalories = model.getConsumedCalories();

                                // Day burn is steps plus workouts plus BMR, and only this total is
                                // scaled by the goal: 300 + 200 + 1500 = 2000, and a goal of -20
                                // turns it into 1600.
                                Float burnCalories = stepsCalories + workoutCalories + bmr;

                                float burnCaloriesWithGoal = calculateBurningCaloriesWithGoal(burnCalories, goalsBalancePercent);

                                // A negative balance means intake is below the goal-adjusted burn:
                                // eating 1200 against 1600 stores -400, while the stored burn
                                // stays the unadjusted 2000.
                                Float balanceCalories = consumedCalories - burnCaloriesWithGoal;
                                entry.getValue().setBalanceCalories(balanceCalories);
                                entry.getValue().setBurnCalories(burnCalories);
                            }
                            return new ResponseRep<Map<Long, CaloriesBalanceByDyModel>>(TypeResponseRep.SUCCES, map);
                        } else {
                            return new ResponseRep<>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null);
                        }

                    }
                });

    }


    /**
     * Turns the five zipped inputs into one summary; on failure every numeric input stays 0 and
     * the model is still built, tagged with the error type.
     */
    private ResponseRep<CaloriesBalanceBusinessModel> concatDataToCaloriesBalanceBusinessModel
            (Float bmr,
             ResponseRep<Float> workoutColories,
             ResponseRep<ModelSumMetrics> sumMetricsReport,
             ResponseRep<ModelDivideFood> food,
             TargetContractModel targetContractModel) {


        ResponseRep<Float> responseFloat = workoutColories;

        TypeResponseRep type;
        Float burnLabel = 0f;
        Float consumedLabel = 0f;
        Integer goal = 0;
        Float bmrOnly = 0f;

        // The target is not part of this status check; if any of the three responses is not
        // SUCCES, goal also stays 0.
        if ((isAllSucessfull(sumMetricsReport, food, responseFloat))) {
            type = TypeResponseRep.SUCCES;
            // Burned calories are the step calories for the interval, plus BMR, plus workout
            // calories.
            burnLabel = sumMetricsReport.getData().getCaloriesForInterval() + bmr + responseFloat.getData();
            bmrOnly = bmr;
            consumedLabel = food.getData().getCalories();
            goal = targetContractModel.getValueProgressCalories().getCurrentValue();
        } else {
            type = TypeResponseRep.ERROR_LOADING_FROM_NETWORK;
        }


        // With 2000 burned and a goal of -20 the first value is 1600; the BMR-only variant scales
        // BMR by the same percentage, so 1500 becomes 1200.
        Float burningCaloriesWithGoal = calculateBurningCaloriesWithGoal(burnLabel, goal);
        Float burnCaloriesOnlyBMR = calculateBurningCaloriesWithGoal(bmrOnly, goal);
        Float caloriesBalanceInValue = calculateCaloriesBalanceInValue(burningCaloriesWithGoal, consumedLabel);
        Float burningWithGoalMinusConsumed = calculateBurningWithGoalMinusConsumed(burningCaloriesWithGoal, consumedLabel);

        // Compares intake with the unadjusted burn, not the goal-adjusted one: 1200 eaten against
        // 2000 burned gives -40, that is 40 percent under.
        Integer factBalance = calculateFactBalance(burnLabel, consumedLabel);
        boolean completed = false;


        //// Расчет выполнения
        if (goal < 0) { //// Если цель похудение
            // A loss goal is met only when the deficit goes deeper than the goal, for example -40
            // < -20.
            if (factBalance < goal) {
                completed = true;
            }
        }
        if (goal == 0) {                                                     //// Если цель удержание веса
            // Maintenance allows 5 percent either way; in the error branch burn is 0, so the fact
            // balance is -100 and this check fails.
            if (factBalance <= 5 && factBalance >= -5) {
                completed = true;
            }
        }
        if (goal > 0) { //// Если цель набор веса
            // A gain goal needs a larger surplus: 2300 eaten against 2000 gives 15, which meets a
            // goal of 10 but not one of 15.
            if (factBalance > goal) {
                completed = true;
            }
        }


        // Macro goals are shares of the goal-adjusted burn: 1600 gives 224 calories of protein,
        // 896 of carbohydrates and 480 of fat.
        float goalsCaloriesProtein = (burningCaloriesWithGoal * GOALS_PERCENT_PROTEIN) / 100;
        float goalsCaloriesCarbohydrates = (burningCaloriesWithGoal * GOALS_PERCENT_CARBOHYDRATES) / 100;
        float goalsCaloriesFat = (burningCaloriesWithGoal * GOALS_PERCENT_FAT) / 100;

        // Weights follow by division: 224 / 3.8 is about 58.9, 896 / 4.1 about 218.5, and 480 /
        // 9.3 about 51.6.
        float goalsWeightProtein = goalsCaloriesProtein / PROTEIN_COEFFICIENT;
        float goalsWeightCarbohydrates = goalsCaloriesCarbohydrates / CARBOHYDRATES_COEFFICIENT;
        float goalsWeightFat = goalsCaloriesFat / FAT_COEFFICIENT;

        // These meal goals use the goal-adjusted BMR alone and leave out step and workout
        // calories: 1200 gives 210 for supper and 450 for lunch.
        float goalsCaloriesSupperOnlyBMR = (burnCaloriesOnlyBMR * GOALS_PERCENT_SUPPER) / 100;
        float goalsCaloriesLunchOnlyBMR = (burnCaloriesOnlyBMR * GOALS_PERCENT_LUNCH) / 100;
        float goalsCaloriesBreakfastOnlyBMR = (burnCaloriesOnlyBMR * GOALS_PERCENT_BREAKFAST) / 100;
        float goalsCaloriesSnackOnlyBMR = (burnCaloriesOnlyBMR * GOALS_PERCENT_SNACK) / 100;

        // The same meal shares applied to the full goal-adjusted burn: 1600 gives 280 for supper,
        // 600 for lunch, 440 for breakfast and 280 for snack.
        float goalsCaloriesSupper = (burningCaloriesWithGoal * GOALS_PERCENT_SUPPER) / 100;
        float goalsCaloriesLunch = (burningCaloriesWithGoal * GOALS_PERCENT_LUNCH) / 100;
        float goalsCaloriesBreakfast = (burningCaloriesWithGoal * GOALS_PERCENT_BREAKFAST) / 100;
        float goalsCaloriesSnack = (burningCaloriesWithGoal * GOALS_PERCENT_SNACK) / 100;



        CaloriesBalanceBusinessModel model = new CaloriesBalanceBusinessModel();
        model.setGoalsCaloriesBalanceCompleted(completed);

        model.setBurningCaloriesCount(burnLabel);
        model.setConsumedCaloriesCount(consumedLabel);
        model.setGoal(goal);
        model.setBurningCaloriesWithGoal(burningCaloriesWithGoal);
        model.setBalanceInValue(caloriesBalanceInValue);
        model.setBurningWithGoalMinusConsumed(burningWithGoalMinusConsumed);
        model.setFactBalance(factBalance);

        model.setGoalsCaloriesProtein(goalsCaloriesProtein);
        model.setGoalsCaloriesCarbohydrates(goalsCaloriesCarbohydrates);
        model.setGoalsCaloriesFat(goalsCaloriesFat);

        model.setGoalsWeightProtein(goalsWeightProtein);
        model.setGoalsWeightCarbohydrates(goalsWeightCarbohydrates);
        model.setGoalsWeightFat(goalsWeightFat);

        model.setGoalsCaloriesSupperOnlyBMR(goalsCaloriesSupperOnlyBMR);
        model.setGoalsCaloriesLunchOnlyBMR(goalsCaloriesLunchOnlyBMR);
        model.setGoalsCaloriesBreakfastOnlyBMR(goalsCaloriesBreakfastOnlyBMR);
        model.setGoalsCaloriesSnackOnlyBMR(goalsCaloriesSnackOnlyBMR);

        model.setGoalsCaloriesSupper(goalsCaloriesSupper);
        model.setGoalsCaloriesLunch(goalsCaloriesLunch);
        model.setGoalsCaloriesBreakfast(goalsCaloriesBreakfast);
        model.setGoalsCaloriesSnack(goalsCaloriesSnack);

        // The shares are copied into the model, so it carries the percentages its goals were
        // computed from.
        model.setGoalsPercentProtein(GOALS_PERCENT_PROTEIN);
        model.setGoalsPercentFat(GOALS_PERCENT_FAT);
        model.setGoalsPercentCarbohydrates(GOALS_PERCENT_CARBOHYDRATES);

        model.setGoalsPercentSupper(GOALS_PERCENT_SUPPER);
        model.setGoalsPercentLunch(GOALS_PERCENT_LUNCH);
        model.setGoalsPercentBreakfast(GOALS_PERCENT_BREAKFAST);
        model.setGoalsPercentSnack(GOALS_PERCENT_SNACK);


        // The model is filled even on error, so callers can tell a failed load from real zeros
        // only by the type.
        return new ResponseRep<>(type, model);
    }


    /**
     * Rounds to whole calories: 1600 - 1200 gives 400, and a negative result means intake exceeds
     * the adjusted burn.
     */
    private float calculateBurningWithGoalMinusConsumed(float burningCaloriesWithGoal, float consumedLabel) {
        return Math.round(burningCaloriesWithGoal - consumedLabel);
    }

    //// высчитываем какую часть из цели по сжиганию клорий съел за день
    private float calculateCaloriesBalanceInValue(float burningCaloriesWithGoal, float consumedLabel) {
        // A zero or negative burn returns 0 instead of dividing, so nothing burned never yields an
        // infinite or NaN ratio.
        if (burningCaloriesWithGoal > 0) {
            return (consumedLabel / burningCaloriesWithGoal);
        } else {
            return 0;
        }
    }

    /**
     * Turns the ratio into a signed percent deviation: 0.6 gives round(-(100 - 60)) = -40, 1.15
     * gives 15, and a zero burn gives -100.
     */
    private int calculateFactBalance(float burnLabel, float consumedLabel) {
        return Math.round(-(100 - calculateCaloriesBalanceInValue(burnLabel, consumedLabel) * 100));
    }

    /**
     * Returns false at the first response that is not SUCCES and true otherwise, including when it
     * is called with no responses.
     */
    private boolean isAllSucessfull(ResponseRep... sumMetricsReport) {
        boolean sucessAll = false;
        for (ResponseRep sumMetricsReportResponseRep : sumMetricsReport) {
            if (sumMetricsReportResponseRep.getType() != TypeResponseRep.SUCCES) {
                return sucessAll;
            }
        }
        return sucessAll = true;
    }

    /**
     * Scales burn by the goal percentage: 2000 with goal -20 gives 2000 + (-40000 / 100) = 1600,
     * and goal 0 leaves it unchanged.
     */
    private float calculateBurningCaloriesWithGoal(float burningCaloriesCount, int goal) {
        return burningCaloriesCount + (goal * burningCaloriesCount) / 100f;
    }

    /**
     * Unpacks the zipped models for the injected formula; the result depends entirely on its
     * calculateBMR.
     */
    private Float concatDataToBmr(WeightContractModel weightContractModel, HeightContractModel heightContractModel, UserContractModel userContractModel, Integer age) {
        float weight = weightContractModel.getValue();
        float height = heightContractModel.getValue();
        boolean male = userContractModel.isMale();
        return iWeightFormul.calculateBMR(weight, height, male, age);
    }

    /**
     * Same unpacking for BMI, using weight and height only.
     */
    private Float concatDataToBmi(WeightContractModel weightContractModel, HeightContractModel heightContractModel) {
        float weight = weightContractModel.getValue();
        float height = heightContractModel.getValue();
        return iWeightFormul.calculateBMI(weight, height);
    }

}
