/*
 * Defines reading and writing of food and water entries. The two writes return success as a
 * boolean, and each read over a start and end date returns an rx Observable.
 */
package com.quadaza.archClean.data.storage.food_contract;

import com.test.i_larin.onetrakcore.food_contract.FoodDetailedModel;
import com.test.i_larin.onetrakcore.food_contract.FoodModelByDay;
import com.test.i_larin.onetrakcore.food_contract.ModelDivideFood;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface IFoodContractPersistense {
    boolean addWater(long date, float value);


    Observable<List<FoodDetailedModel>> getAllWaters(long startDate, long endDate);

    Observable<List<FoodModelByDay>> getAllWatersByDays(long startDate, long endDate);

    Observable<List<FoodModelByDay>> getAllFoodByDays(long startDate, long endDate);

    Observable<ModelDivideFood> getDivideFoodForInterval(long startDate, long endDate);

    Observable<List<FoodDetailedModel>> getFoodDetailedModel(long startDate, long endDate);

    /**
     * Keys are row ids and values are the new water amounts.
     */
    boolean updateWaterUnit(HashMap<Integer, Float> waterValuesById);
}
