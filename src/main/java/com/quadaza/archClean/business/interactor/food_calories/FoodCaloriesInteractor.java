/*
 * Builds a calorie summary for the interval derived from a timestamp by zipping three repository
 * streams: the calorie balance with its per-meal goals, the detailed food entries, and the
 * calories split by meal. When the response utility accepts all three responses, one view model is
 * filled from them. It receives the goal, the consumed total and its share of the goal, a per-meal
 * goal list, and a per-meal consumed list with shares from the percent mapper. It also receives
 * the food entries sorted by calories with water removed. Otherwise a zero-filled model is
 * returned with an error status, so an unsuccessful response still carries something to display.
 */
package com.quadaza.archClean.business.interactor.food_calories;

import android.util.Pair;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.FoodCaloriesViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.models.FoodCaloryEatingModel;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceBusinessModel;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakcore.food_contract.FoodDetailedModel;
import com.test.i_larin.onetrakcore.food_contract.ModelDivideFood;
import com.test.i_larin.onetrakcore.state.IResponceUtils;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class FoodCaloriesInteractor implements IFoodCaloriesInteractor {

    /**
     * All collaborators arrive through the constructor and are not reassigned here, and the class
     * keeps no other state, so repeated calls do not affect each other.
     */
    private ICaloriesAndBalanceCleanBusiness mCaloriesAndBalanceCleanBusiness;
    private IFoodContractRepository mFoodContractRepository;
    private IDateTimeMapper mDateTimeMapper;
    private IResponceUtils mIResponceUtils;
    private IMapperPercent mMapperPercent;

    public FoodCaloriesInteractor(ICaloriesAndBalanceCleanBusiness mCaloriesAndBalanceCleanBusiness,
                                  IFoodContractRepository mFoodContractRepository,
                                  IDateTimeMapper mDateTimeMapper,
                                  IResponceUtils mIResponceUtils,
                                  IMapperPercent mMapperPercent) {

        this.mCaloriesAndBalanceCleanBusiness = mCaloriesAndBalanceCleanBusiness;
        this.mFoodContractRepository = mFoodContractRepository;
        this.mDateTimeMapper = mDateTimeMapper;
        this.mIResponceUtils = mIResponceUtils;
        this.mMapperPercent = mMapperPercent;
    }

    @Override
    public Observable<ResponseRep<FoodCaloriesViewModel>> getFoodCalories(long dateTime) {
        // Converts the timestamp into a start/end pair; both bounds go unchanged to all three
        // repository queries so they describe the same interval.
        Pair<Long, Long> pairLong = mDateTimeMapper.dateToPairDate(dateTime);
        // zip combines the n-th emission of each source, so one result is produced per set of
        // three emissions; if any source completes without emitting, nothing is produced, and an
        // error from any source ends the stream rather than reaching the fallback branch below.
        return Observable.zip(
                mCaloriesAndBalanceCleanBusiness.getCaloriesBalance(pairLong.first, pairLong.second),
                mFoodContractRepository.getFoodDetailedModel(pairLong.first, pairLong.second),
                mFoodContractRepository.getDivideFoodForInterval(pairLong.first, pairLong.second),

                (caloriesBalanceBusinessModelResponseRep, foodDetailedModelResponseRep, modelDivideFoodResponseRep) -> {
                    // Only when all three responses pass this check is their data read; otherwise
                    // none of it is touched.
                    if (mIResponceUtils.isAllSucessfull(caloriesBalanceBusinessModelResponseRep, foodDetailedModelResponseRep, modelDivideFoodResponseRep)) {
                        CaloriesBalanceBusinessModel caloriesBalanceBusinessModel = caloriesBalanceBusinessModelResponseRep.getData();
                        List<FoodDetailedModel> foodDetailedModelList = foodDetailedModelResponseRep.getData();
                        ModelDivideFood modelDivideFood = modelDivideFoodResponseRep.getData();
                        FoodCaloriesViewModel model = new FoodCaloriesViewModel();
                        model.setGoalCalories(caloriesBalanceBusinessModel.getBurningCaloriesWithGoal());
                        model.setConsumedCalories(modelDivideFood.getCalories());
                        float percent = (modelDivideFood.getCalories() / caloriesBalanceBusinessModel.getBurningCaloriesWithGoal()) * 100;
                        model.setConsumedPercentFromGoal(percent);
                        model.setFoodCaloryEatingModelsGoals(getMealFoodGoalList(caloriesBalanceBusinessModel));
                        model.setFoodCaloryEatingModelsToltal(getMealFoodList(modelDivideFood));
                        // Sorts and filters foodDetailedModelList in place, so the list stored on
                        // the next line is already ordered by calories with water entries removed;
                        // this requires the repository list to be mutable.
                        getSortedIngestions(foodDetailedModelList);
                        model.setFoodMostCaloriesModels(foodDetailedModelList);
                        return new ResponseRep<FoodCaloriesViewModel>(TypeResponseRep.SUCCES, model);
                    } else {
                        // The fallback leaves the most-calories list unset and reports the
                        // network-loading error type whatever the actual cause of the failure.
                        FoodCaloriesViewModel foodCaloriesViewModel = generateEmptyModelIfError();
                        return new ResponseRep<FoodCaloriesViewModel>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, foodCaloriesViewModel);
                    }
                });
    }

    /**
     * Builds the placeholder used when loading fails: four meal entries with zero calories and
     * zero percent, each still carrying its meal color, plus zero goal, consumed and percentage
     * totals.
     */
    private FoodCaloriesViewModel generateEmptyModelIfError(){
        FoodCaloryEatingModel foodCaloryEatingModelMorning = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.BREAKFAST);
        foodCaloryEatingModelMorning.setPercentage(0f);
        foodCaloryEatingModelMorning.setCaloryCount(0.0);
        foodCaloryEatingModelMorning.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.BREAKFAST));

        FoodCaloryEatingModel foodCaloryEatingModelEvening = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.DINNER);
        foodCaloryEatingModelEvening.setPercentage(0f);
        foodCaloryEatingModelEvening.setCaloryCount(0.0);
        foodCaloryEatingModelEvening.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.DINNER));

        FoodCaloryEatingModel foodCaloryEatingModelDay = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.LUNCH);
        foodCaloryEatingModelDay.setPercentage(0f);
        foodCaloryEatingModelDay.setCaloryCount(0.0);
        foodCaloryEatingModelDay.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.LUNCH));


        FoodCaloryEatingModel foodCaloryEatingModelEvening2 = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.SNACK);
        foodCaloryEatingModelEvening2.setPercentage(0f);
        foodCaloryEatingModelEvening2.setCaloryCount(0.0);
        foodCaloryEatingModelEvening2.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.SNACK));

        // The same list instance is set as both totals and goals. Its order is breakfast, dinner,
        // snack, lunch, while the success path uses breakfast, lunch, dinner, snack.
        List<FoodCaloryEatingModel> list = Arrays.asList(foodCaloryEatingModelMorning, foodCaloryEatingModelEvening,foodCaloryEatingModelEvening2, 
                foodCaloryEatingModelDay);
        FoodCaloriesViewModel model = new FoodCaloriesViewModel();
        model.setFoodCaloryEatingModelsToltal(list);
        model.setFoodCaloryEatingModelsGoals(list);
        model.setGoalCalories(0f);
        model.setConsumedCalories(0f);
        model.setConsumedPercentFromGoal(0f);
        return model;
    }

    /**
     * Maps the balance model's per-meal goal percentages and calories to display entries; the
     * supper getters feed the DINNER entry. The list is returned as breakfast, lunch, dinner,
     * snack, not in construction order.
     */
    private List<FoodCaloryEatingModel> getMealFoodGoalList(CaloriesBalanceBusinessModel caloriesBalanceBusinessModel) {
        FoodCaloryEatingModel foodCaloryEatingModelMorning = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.BREAKFAST);
        foodCaloryEatingModelMorning.setPercentage(caloriesBalanceBusinessModel.getGoalsPercentBreakfast());
        foodCaloryEatingModelMorning.setCaloryCount(caloriesBalanceBusinessModel.getGoalsCaloriesBreakfast());
        foodCaloryEatingModelMorning.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.BREAKFAST));


        FoodCaloryEatingModel foodCaloryEatingModelEvening = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.DINNER);
        foodCaloryEatingModelEvening.setPercentage(caloriesBalanceBusinessModel.getGoalsPercentSupper());
        foodCaloryEatingModelEvening.setCaloryCount(caloriesBalanceBusinessModel.getGoalsCaloriesSupper());
        foodCaloryEatingModelEvening.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.DINNER));


        FoodCaloryEatingModel foodCaloryEatingModelDay = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.LUNCH);
        foodCaloryEatingModelDay.setPercentage(caloriesBalanceBusinessModel.getGoalsPercentLunch());
        foodCaloryEatingModelDay.setCaloryCount(caloriesBalanceBusinessModel.getGoalsCaloriesLunch());
        foodCaloryEatingModelDay.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.LUNCH));


        FoodCaloryEatingModel foodCaloryEatingModelEvening2 = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.SNACK);
        foodCaloryEatingModelEvening2.setPercentage(caloriesBalanceBusinessModel.getGoalsPercentSnack());
        foodCaloryEatingModelEvening2.setCaloryCount(caloriesBalanceBusinessModel.getGoalsCaloriesSnack());
        foodCaloryEatingModelEvening2.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.SNACK));


        return Arrays.asList(foodCaloryEatingModelMorning, foodCaloryEatingModelDay, foodCaloryEatingModelEvening,foodCaloryEatingModelEvening2);
    }

    /**
     * Builds the consumed-calorie entry for each meal first and fills percentages afterwards,
     * because the shares are computed from all four calorie values together.
     */
    private List<FoodCaloryEatingModel> getMealFoodList(ModelDivideFood modelDivideFood) {
        FoodCaloryEatingModel foodCaloryEatingModelMorning = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.BREAKFAST);
        foodCaloryEatingModelMorning.setCaloryCount(modelDivideFood.getBreakfastCalories());
        foodCaloryEatingModelMorning.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.BREAKFAST));


        FoodCaloryEatingModel foodCaloryEatingModelEvening = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.DINNER);
        foodCaloryEatingModelEvening.setCaloryCount(modelDivideFood.getSupperCalories());
        foodCaloryEatingModelEvening.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.DINNER));

        FoodCaloryEatingModel foodCaloryEatingModelDay = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.LUNCH);
        foodCaloryEatingModelDay.setCaloryCount(modelDivideFood.getLunchCalories());
        foodCaloryEatingModelDay.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.LUNCH));

        FoodCaloryEatingModel foodCaloryEatingModelEvening2 = new FoodCaloryEatingModel(FatsecretFoodConstants.MealType.SNACK);
        foodCaloryEatingModelEvening2.setCaloryCount(modelDivideFood.getSnackCalories());
        foodCaloryEatingModelEvening2.setColor(FatsecretFoodConstants.getColorIdByMealType(FatsecretFoodConstants.MealType.SNACK));

        // The mapper's results are read back by position, so this input order (breakfast, supper,
        // lunch, snack) must match the indices 0 to 3 used below; reordering one side alone would
        // give meals each other's shares.
        List<Float> floatList = mMapperPercent.calculatePercent(1, Arrays.asList(modelDivideFood.getBreakfastCalories(),
                modelDivideFood.getSupperCalories(),modelDivideFood.getLunchCalories(),modelDivideFood.getSnackCalories()));

        foodCaloryEatingModelMorning.setPercentage(floatList.get(0));
        foodCaloryEatingModelEvening.setPercentage(floatList.get(1));
        foodCaloryEatingModelDay.setPercentage(floatList.get(2));
        foodCaloryEatingModelEvening2.setPercentage(floatList.get(3));

        // Same order as getMealFoodGoalList, so goal and consumed entries for a meal sit at the
        // same index.
        return Arrays.asList(foodCaloryEatingModelMorning, foodCaloryEatingModelDay, foodCaloryEatingModelEvening,foodCaloryEatingModelEvening2);
    }


    /**
     * Returns nothing but mutates the given list: sorts by calculated calories, highest first,
     * then drops entries whose meal id maps to WATER. Collections.sort is stable, so entries with
     * equal calories keep their original relative order.
     */
    private void getSortedIngestions(List<FoodDetailedModel> ingestionModels) {
        Collections.sort(ingestionModels, (o1, o2) -> {
            if (o1.getCalcCalories() > o2.getCalcCalories()) {
                return -1;
            } else if (o1.getCalcCalories() < o2.getCalcCalories()) {
                return 1;
            } else {
                return 0;
            }
        });
        // Stepping i back after a removal rechecks the element that shifted into slot i. For
        // example, in [A, W1, W2, B], removing W1 at i = 1 moves W2 to index 1, and i-- followed
        // by i++ revisits index 1, so W2 is removed too instead of skipped.
        for (int i = 0; i < ingestionModels.size(); i++) {
            if (FatsecretFoodConstants.getMealTypeById(ingestionModels.get(i).getMealId())== FatsecretFoodConstants.MealType.WATER) {
                ingestionModels.remove(i);
                i--;
            }
        }
    }
}
