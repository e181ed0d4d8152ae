/*
 * Declares the water screen's operations. They add, remove and adjust drunk amounts, total them
 * for a day, manage drinking containers and build the combined consumption model, each returned as
 * an Observable.
 */
package com.quadaza.archClean.business.interactor.water;

import com.quadaza.archClean.presentation.water.data_models.WaterConsumptionDataModel;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface IWaterInteractor {

    Observable<Boolean> addWaterAmount(long date, float amount);

    Observable<Boolean> deactivateWaterContainer(WaterContainerDataModel waterModel);

    Observable<Boolean> deleteAllUserContainers();

    Observable<Boolean> deleteWaterAmount(long date, float amount);

    Observable<Float> getSumOfWater(long date);

    Observable<List<WaterContainerDataModel>> getWaterContainers();

    Observable<ResponseRep<WaterConsumptionDataModel>> getWaterDataModel(long dateTime);

    Observable<Boolean> setWaterContainers(WaterContainerDataModel waterContainerDataModel);

    Observable<Boolean> updateWaterAmount(HashMap<Integer, Float> hashMap);

    Observable<Boolean> updateWaterContainers(WaterContainerDataModel waterContainerDataModel);

    Observable<Boolean> updateWaterContainers(List<WaterContainerDataModel> models);
}
