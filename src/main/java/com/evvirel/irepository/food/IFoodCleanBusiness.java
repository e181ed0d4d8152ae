/*
 * Declares reactive food queries that return RxJava Observables. They cover nutrient totals for a
 * time range, the same totals split by meal type, a water sum for one timestamp, and the latest
 * meal up to an end time. Only the water sum comes without a ResponseRep wrapper.
 */
package com.evvirel.irepository.food;

import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.Map;

import kotlin.Triple;

import rx.Observable;

public interface IFoodCleanBusiness {
    public Observable<ResponseRep<NutrientsFoodModel>> getNutrientsFood(long timestumpStart, long timestupEnd);

    public Observable<Float> getSumOfWater(long timeStump);

    public Observable<ResponseRep<Map<FatsecretFoodConstants.MealType ,NutrientsFoodModel>>> getNutrientsFoodDividedByMeal(long timestumpStart, long timestupEnd);

    /**
     * The Triple pairs a meal type and its nutrients with an Integer.
     */
    public Observable<ResponseRep<Triple<FatsecretFoodConstants.MealType, NutrientsFoodModel, Integer>>> getLastFoodMeal(long timestumpEnd);

}
