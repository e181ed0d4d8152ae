/*
 * Exposes water data as RxJava observables. Each method wraps one data-layer call in map or defer,
 * so nothing touches storage until subscription and each subscriber triggers the call again; the
 * value given to just is often only a trigger. Results are the data layer's booleans or models,
 * passed on unchanged except where a goal is attached.
 */
package com.quadaza.domainLayer.water;

import android.support.annotation.NonNull;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.domainLayer.water.models.WaterDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class WaterRx {

    @NonNull
    public static Observable<Boolean> addWaterAmount(long date, float waterInLiters) {
        // The 0 is only a trigger; the captured date and amount go straight to addWater.
        return Observable.just(0)
                .map(integer -> Data.water().addWater(date, waterInLiters));
    }

    @NonNull
    public static Observable<Boolean> deactivateWaterContainer(WaterContainerDataModel model) {
        return Observable.just(model)
                .map(containerDataModel -> Data.water().deactivateContainer(containerDataModel));

    }

    @NonNull
    public static Observable<Boolean> deleteAllUserContainers() {
        return Observable.just(true)
                .map(aBoolean -> Data.water().deleteContainers());
    }

    @NonNull
    public static Observable<Float> getSumOfWater(long time) {
        // Chains three getters, so a null water model or list model errors the stream instead of
        // emitting.
        return Observable.defer(() -> Observable.just(Data.water().getWater(time).getWaterListModel().getSumInMl()));
    }

    @NonNull
    public static Observable<List<WaterContainerDataModel>> getWaterContainers() {
        return Observable.just(0)
                .map(integer -> Data.water().getContainers());
    }

    @NonNull
    public static Observable<WaterDataModel> getWaterDataModel(long time) {
        return Observable.just(time)
                .map(aLong -> Data.water().getWater(aLong))
                .map(waterDataModel -> {
                    // The goal uses the method's time argument, which here equals the value passed
                    // through the stream.
                    waterDataModel.setGoalInMilliliters(Data.goals().getGoalByType(GoalTypes.WATER, time).getTargetData());
                    return waterDataModel;
                });
    }

    @NonNull
    public static Observable<Boolean> setWaterContainers(WaterContainerDataModel model) {
        // Double-brace initialisation builds a one-element list, so a single container goes
        // through the list-based setContainers.
        return Observable.just(model)
                .map(waterContainerDataModel -> Data.water().setContainers(new ArrayList<WaterContainerDataModel>(){{add(waterContainerDataModel);}}));
    }


    @NonNull
    public static Observable<Boolean> updateWaterAmount(HashMap<Integer, Float> containerIdWithAmountMap) {
        return Observable.just(containerIdWithAmountMap)
                .map(integerFloatHashMap -> Data.water().updateContainersWaterUnit(integerFloatHashMap));
    }

    @NonNull
    public static Observable<Boolean> updateWaterContainers(WaterContainerDataModel model) {
        return Observable.just(model)
                .map(waterContainerDataModel -> Data.water().updateContainers(new ArrayList<WaterContainerDataModel>(){{add(waterContainerDataModel);}}));
    }

    /**
     * Overload for batches; the list is passed through without copying.
     */
    @NonNull
    public static Observable<Boolean> updateWaterContainers(List<WaterContainerDataModel> waterContainerDataModels) {
        return Observable.just(waterContainerDataModels)
                .map(waterContainerDataModels1 -> Data.water().updateContainers(waterContainerDataModels1));
    }
}
