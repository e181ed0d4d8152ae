/*
 * Declares a repository of food and water records, queried over start and finish timestamps, with
 * each answer an RxJava Observable. The reads wrap their lists or models in ResponseRep, while the
 * two writes (adding water and updating water units) report only a Boolean.
 */
package com.evvirel.irepository.food_contract;

import com.test.i_larin.onetrakcore.food_contract.FoodDetailedModel;
import com.test.i_larin.onetrakcore.food_contract.FoodModelByDay;
import com.test.i_larin.onetrakcore.food_contract.ModelDivideFood;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface IFoodContractRepository {

    public Observable<Boolean> addWater(long timestamp, float amount);

    public Observable<ResponseRep<ModelDivideFood>> getDivideFoodForInterval(long timestampStart, long timestampFinish);

    public Observable<ResponseRep<List<FoodDetailedModel>>> getFoodDetailedModel(long timestampStart, long timestampFinish);

    public Observable<ResponseRep<List<FoodModelByDay>>> getAllWatersByDays(long timestampStart, long timestampFinish);

    public Observable<ResponseRep<List<FoodModelByDay>>> getAllFoodByDays(long timestampStart, long timestampFinish);

    /**
     * Takes the whole batch of updates as one HashMap of Integer keys to Float values and answers
     * with a single Boolean for the batch.
     */
    public Observable<Boolean> updateWaterUnit(final HashMap<Integer, Float> mapUpdate);

    public Observable<ResponseRep<List<FoodDetailedModel>>> getAllWaters(long timestampStart, long timestampFinish);
}
