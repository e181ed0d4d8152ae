/*
 * Builds one day's calorie balance view by zipping six sources over a 24-hour window: activity
 * metrics, BMR, calorie balance, user behaviour settings, nutrient totals and workout calories.
 * When all four ResponseRep inputs report SUCCES, passive, active and exercise calories are filled
 * in, and the nutrient breakdown is added only if the nutrient-balance behaviour is enabled.
 * Otherwise every figure is zeroed and the result is marked ERROR_LOADING_FROM_NETWORK. In both
 * cases the balance sub-model is copied from the calorie balance data.
 */
package com.quadaza.archClean.business.interactor.calories_balance;

import android.text.format.DateUtils;

import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorModel;
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.presentation.calories.models_view.BalanceCaloriesModel;
import com.quadaza.archClean.presentation.caloriesBalance.models_views.CaloriesBalanceModelView;
import com.quadaza.archClean.presentation.caloriesBalance.models_views.NutrientsBalanceModel;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics;
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceBusinessModel;
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import rx.Observable;

public class CaloriesBalanceInteractor implements ICaloriesBalanceInteractor {

    private ICaloriesAndBalanceCleanBusiness mICaloriesAndBalanceCleanBusiness;
    private IBehaviorCleanBusiness mIBehaviorCleanBusiness;
    private IFoodCleanBusiness mIFoodCleanBusiness;
    private IMetricCleanBusiness mIMetricCleanBusiness;
    private IMapperPercent mIMapperPercent;
    private IExercisesCleanBusiness mExercisesCleanBusiness;

    public CaloriesBalanceInteractor(IMetricCleanBusiness mIMetricCleanBusiness,
        ICaloriesAndBalanceCleanBusiness mICaloriesAndBalanceCleanBusiness,
        IBehaviorCleanBusiness mIBehaviorCleanBusiness, IFoodCleanBusiness mIFoodCleanBusiness,
        IMapperPercent mIMapperPercent, IExercisesCleanBusiness exercisesCleanBusiness) {
        this.mIMetricCleanBusiness = mIMetricCleanBusiness;
        this.mICaloriesAndBalanceCleanBusiness = mICaloriesAndBalanceCleanBusiness;
        this.mIBehaviorCleanBusiness = mIBehaviorCleanBusiness;
        this.mIFoodCleanBusiness = mIFoodCleanBusiness;
        this.mIMapperPercent = mIMapperPercent;
        this.mExercisesCleanBusiness = exercisesCleanBusiness;
    }

    /**
     * Copies each field into the view model. The arguments follow the BalanceCaloriesModel
     * constructor's order, which takes factBalance before goal.
     */
    private BalanceCaloriesModel mapCaloriesBalanceBusinessModelToBalanceCaloriesModel(CaloriesBalanceBusinessModel caloriesBalanceBusinessModel) {
        float burningCaloriesCount = caloriesBalanceBusinessModel.getBurningCaloriesCount();
        float consumedCaloriesCount = caloriesBalanceBusinessModel.getConsumedCaloriesCount();
        float balanceInValue = caloriesBalanceBusinessModel.getBalanceInValue();
        float burningCaloriesWithGoal = caloriesBalanceBusinessModel.getBurningCaloriesWithGoal();
        float burningWithGoalMinusConsumed = caloriesBalanceBusinessModel
                .getBurningWithGoalMinusConsumed();
        int goal = caloriesBalanceBusinessModel.getGoal();
        int factBalance = caloriesBalanceBusinessModel.getFactBalance();
        boolean goalsCaloriesBalanceCompleted = caloriesBalanceBusinessModel
                .isGoalsCaloriesBalanceCompleted();
        return new BalanceCaloriesModel(burningCaloriesCount, consumedCaloriesCount, balanceInValue,
                burningCaloriesWithGoal, burningWithGoalMinusConsumed, factBalance, goal,
                goalsCaloriesBalanceCompleted);
    }

    /**
     * Only the four ResponseRep arguments decide success. bmrByInterval is a bare Float that is
     * unboxed by Math.round, so it must be non-null on the success path. The behaviour model is
     * read only to decide whether to show nutrients.
     */
    private ResponseRep<CaloriesBalanceModelView> concatDataToCaloriesBalanceModelView(
            ResponseRep<ModelSumMetrics> sumMetricsForInterval, Float bmrByInterval,
            ResponseRep<CaloriesBalanceBusinessModel> caloriesBalance,
            BehaviorModel iResponseRepBehaviorModel,
            ResponseRep<NutrientsFoodModel> iResponseRepNutrientsFoodModel,
            ResponseRep<Float> burnedCaloriesFromAllWorkoutsByDate) {
        CaloriesBalanceModelView caloriesBalanceModelView = new CaloriesBalanceModelView();
        TypeResponseRep typeResponseRep;

        if (isAllSucessfull(sumMetricsForInterval, caloriesBalance,
            iResponseRepNutrientsFoodModel, burnedCaloriesFromAllWorkoutsByDate)) {
            typeResponseRep = TypeResponseRep.SUCCES;

            // Math.round on a float gives an int, so for example a BMR of 1534.6 is shown as 1535.
            caloriesBalanceModelView.setPassiveCalories(Math.round(bmrByInterval));
            caloriesBalanceModelView
                    .setActiveCalories(Math.round(sumMetricsForInterval.getData().getCaloriesForInterval()));
            caloriesBalanceModelView.setBurnedFromExercises(Math.round(
                    burnedCaloriesFromAllWorkoutsByDate.getData()));
            // When nutrient balance is not ENABLED, the success path never calls
            // setNutrientsBalanceModel. The error path, by contrast, always sets an all-zero
            // model.
            if (iResponseRepBehaviorModel.getStateNutrientBalance() == BehaviorState.ENABLED) {
                // Calorie amounts pass through mathRound with argument 1, while the three
                // percentages below are used exactly as delivered.
                float carbohydrates = mIMapperPercent.mathRound(1,
                        iResponseRepNutrientsFoodModel.getData().getCarbohydratesCalories());
                float fats = mIMapperPercent.mathRound(1,
                        iResponseRepNutrientsFoodModel.getData().getFatCalories());
                float proteins = mIMapperPercent.mathRound(1,
                        iResponseRepNutrientsFoodModel.getData().getProteinCalories());

                float carbohydratesPercent = iResponseRepNutrientsFoodModel.getData()
                        .getCarbohydratesCaloriesPercent();
                float fatsPercent = iResponseRepNutrientsFoodModel.getData().getFatCaloriesPercent();
                float proteinsPercent = iResponseRepNutrientsFoodModel.getData()
                        .getProteinCaloriesPercent();

                // The constructor takes the calorie values as fats, carbohydrates, proteins, but
                // the percentages as proteins, carbohydrates, fats; keep this order when changing
                // the arguments.
                NutrientsBalanceModel nutrientsBalanceModel = new NutrientsBalanceModel(fats,
                        carbohydrates, proteins, proteinsPercent, carbohydratesPercent, fatsPercent);
                caloriesBalanceModelView.setNutrientsBalanceModel(nutrientsBalanceModel);
            }
        } else {
            // A single failed input discards every figure, including inputs that did succeed.
            typeResponseRep = TypeResponseRep.ERROR_LOADING_FROM_NETWORK;

            caloriesBalanceModelView.setActiveCalories(0);
            caloriesBalanceModelView.setPassiveCalories(0);
            caloriesBalanceModelView.setBurnedFromExercises(0);

            NutrientsBalanceModel nutrientsBalanceModel = new NutrientsBalanceModel(0, 0, 0, 0, 0, 0);
            caloriesBalanceModelView.setNutrientsBalanceModel(nutrientsBalanceModel);
        }

        // This runs on both paths, so caloriesBalance must carry non-null data even when it or
        // another input failed.
        caloriesBalanceModelView.setBalanceCaloriesModel(
                mapCaloriesBalanceBusinessModelToBalanceCaloriesModel(caloriesBalance.getData()));

        return new ResponseRep<>(typeResponseRep, caloriesBalanceModelView);
    }

    @Override
    public Observable<ResponseRep<CaloriesBalanceModelView>> getCaloriesBalanceData(
        final long dayTimestamp) {
        // The window is a fixed length of DAY_IN_MILLIS; for example, a dayTimestamp of 0 gives an
        // endTime of 86,400,000.
        long startTime = dayTimestamp;
        long endTime = dayTimestamp + DateUtils.DAY_IN_MILLIS;

        // zip emits only once every one of the six sources has produced a value, pairing values by
        // position. It completes when the shortest source completes, and an error from any source
        // ends the whole stream. BMR is requested with the day timestamp alone, while the other
        // sources get the start and end of the window.
        return Observable
                .zip(mIMetricCleanBusiness.getSumMetricsForInterval(startTime, endTime),
                        mICaloriesAndBalanceCleanBusiness.getBMR(dayTimestamp),
                        mICaloriesAndBalanceCleanBusiness
                                .getCaloriesBalance(startTime, endTime),
                        mIBehaviorCleanBusiness.getBehaviors(),
                        mIFoodCleanBusiness
                                .getNutrientsFood(dayTimestamp, endTime),
                        mExercisesCleanBusiness
                                .getSumBurnedCaloriesFromAllWorkoutsByDate(dayTimestamp, endTime),
                        (sumMetricsForInterval, bmrByInterval, caloriesBalance,
                                iResponseRepBehaviorModel, iResponseRepNutrientsFoodModel,
                                burnedCaloriesFromAllWorkoutsByDate)
                                -> concatDataToCaloriesBalanceModelView(sumMetricsForInterval,
                                bmrByInterval, caloriesBalance, iResponseRepBehaviorModel,
                                iResponseRepNutrientsFoodModel, burnedCaloriesFromAllWorkoutsByDate));
    }

    /**
     * Returns true for an empty argument list; otherwise it stops at the first type that is not
     * SUCCES.
     */
    private boolean isAllSucessfull(ResponseRep... typeResponseRepList) {
        for (ResponseRep responseRep : typeResponseRepList) {
            if (responseRep.getType() != TypeResponseRep.SUCCES) {
                return false;
            }
        }
        return true;
    }
}
