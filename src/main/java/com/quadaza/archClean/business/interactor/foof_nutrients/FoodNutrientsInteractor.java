/*
 * Builds the daily nutrients screen model from three reactive sources for the range derived from
 * one timestamp: the calorie balance with its nutrient goals, the consumed nutrient totals, and
 * the behavior settings. getNutrients zips them, and when the balance and nutrient responses both
 * succeed it fills a new FoodNutrientsViewModel through mapNutrientsGoals and mapNutrientsValues.
 * It then adds per-item data read synchronously from Data.food() for the range start. If either of
 * those two responses fails, the result is an error response with null data.
 */
package com.quadaza.archClean.business.interactor.foof_nutrients;

import android.util.Pair;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.FoodNutrientsViewModel;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.storage.usage.food.mappers.FoodNutrientsMapper;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceBusinessModel;
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel;
import com.test.i_larin.onetrakcore.state.IResponceUtils;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Date;

import rx.Observable;

/**
 * Holds only the collaborators set in the constructor, and getNutrients stores nothing between
 * calls, so repeated calls for different dates do not affect each other.
 */
public class FoodNutrientsInteractor implements IFoodNutrientsInteractor{

    private IResponceUtils mIResponceUtils;
    private IDateTimeMapper mDateTimeMapper;
    private ICaloriesAndBalanceCleanBusiness mICaloriesAndBalanceCleanBusiness;
    private IFoodCleanBusiness mIFoodCleanBusiness;
    private IBehaviorCleanBusiness mBehaviorCleanBusiness;

    public FoodNutrientsInteractor(ICaloriesAndBalanceCleanBusiness mICaloriesAndBalanceCleanBusiness, IFoodCleanBusiness mIFoodCleanBusiness, IDateTimeMapper mDateTimeMapper, IResponceUtils mIResponceUtils, IBehaviorCleanBusiness mBehaviorCleanBusiness) {
        this.mICaloriesAndBalanceCleanBusiness = mICaloriesAndBalanceCleanBusiness;
        this.mIFoodCleanBusiness = mIFoodCleanBusiness;
        this.mDateTimeMapper = mDateTimeMapper;
        this.mIResponceUtils = mIResponceUtils;
        this.mBehaviorCleanBusiness = mBehaviorCleanBusiness;
    }

    @Override
    public Observable<ResponseRep<FoodNutrientsViewModel>> getNutrients(long time) {
        // The pair's first and second values are passed as the two range arguments of both
        // queries; only first is reused later, as the date for the per-item nutrition lookup.
        Pair<Long,Long> pairDate = mDateTimeMapper.dateToPairDate(time);
        // zip emits only once each of the three sources has emitted, pairing their items in order;
        // an error from any source ends the stream, and a source that completes without emitting
        // yields no model.
        return Observable.zip(
                mICaloriesAndBalanceCleanBusiness.getCaloriesBalance(pairDate.first,pairDate.second),
                mIFoodCleanBusiness.getNutrientsFood(pairDate.first,pairDate.second),
                mBehaviorCleanBusiness.getBehaviors(),
                (caloriesBalanceBusinessModelResponseRep, nutrientsFoodModelResponseRep, behaviorModel) -> {
                    // Success is judged on the balance and nutrient responses only; behaviorModel
                    // is read directly without a check.
                    if(mIResponceUtils.isAllSucessfull(caloriesBalanceBusinessModelResponseRep,nutrientsFoodModelResponseRep)){
                        CaloriesBalanceBusinessModel caloriesBalanceBusinessModel = caloriesBalanceBusinessModelResponseRep.getData();
                        NutrientsFoodModel nutrientsFoodModel = nutrientsFoodModelResponseRep.getData();
                        FoodNutrientsViewModel foodNutrientsViewModel = new FoodNutrientsViewModel();

                        foodNutrientsViewModel.setStateNutrientBalance(behaviorModel.getStateNutrientBalance());

                        // The two helpers write disjoint fields of the same fresh model: goals on
                        // one side, consumed values on the other.
                        mapNutrientsGoals(foodNutrientsViewModel,caloriesBalanceBusinessModel);
                        mapNutrientsValues(foodNutrientsViewModel,nutrientsFoodModel);

                        // This list comes from a direct storage read rather than from the zipped
                        // streams, and it runs on whichever thread zip delivers on; new
                        // Date(pairDate.first) turns the range-start millis into the lookup date.
                        foodNutrientsViewModel.setTwoViewTypeModels(FoodNutrientsMapper.mapHashMapToNutrientsViewModel2(Data.food().getNutritionByDate(new Date(pairDate.first))));
                        return new ResponseRep<>(TypeResponseRep.SUCCES,foodNutrientsViewModel);
                    }else {
                        // Any unsuccessful response, whatever its own type, is reported as a
                        // network loading error with no data.
                        return new ResponseRep<FoodNutrientsViewModel>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK,null);
                    }
                }
        );
    }

//---------------------- Private method ---------------------------------------------------------
    private void mapNutrientsGoals(FoodNutrientsViewModel foodNutrientModel,CaloriesBalanceBusinessModel caloriesBalanceBusinessModel) {
        // Copies the protein, fat and carbohydrate goal weights and goal percentages one to one,
        // with no conversion.
        foodNutrientModel.setProteinsTotalWeightGoal(caloriesBalanceBusinessModel.getGoalsWeightProtein());
        foodNutrientModel.setFatsTotalWeightGoal(caloriesBalanceBusinessModel.getGoalsWeightFat());
        foodNutrientModel.setCarbohydratesTotalWeightGoal(caloriesBalanceBusinessModel.getGoalsWeightCarbohydrates());

        foodNutrientModel.setProteinsPercentageGoals(caloriesBalanceBusinessModel.getGoalsPercentProtein());
        foodNutrientModel.setFatsPercentageGoals(caloriesBalanceBusinessModel.getGoalsPercentFat());
        foodNutrientModel.setCarbohydratesPercentageGoals(caloriesBalanceBusinessModel.getGoalsPercentCarbohydrates());
    }
    /**
     * Copies the consumed values unchanged in three groups for each macronutrient: weight, percent
     * of calories, and calories.
     */
    private void mapNutrientsValues(FoodNutrientsViewModel foodNutrientModel,NutrientsFoodModel nutrientsFoodModel) {
        foodNutrientModel.setProteinsTotalWeight(nutrientsFoodModel.getProteinWeight());
        foodNutrientModel.setFatsTotalWeight(nutrientsFoodModel.getFatWeight());
        foodNutrientModel.setCarbohydratesTotalWeight(nutrientsFoodModel.getCarbohydratesWeight());

        foodNutrientModel.setProteinsPercentage(nutrientsFoodModel.getProteinCaloriesPercent());
        foodNutrientModel.setFatsPercentage(nutrientsFoodModel.getFatCaloriesPercent());
        foodNutrientModel.setCarbohydratesPercentage(nutrientsFoodModel.getCarbohydratesCaloriesPercent());

        foodNutrientModel.setProteinsCalories(nutrientsFoodModel.getProteinCalories());
        foodNutrientModel.setFatsCalories(nutrientsFoodModel.getFatCalories());
        foodNutrientModel.setCarbohydratesCalories(nutrientsFoodModel.getCarbohydratesCalories());
    }
}
