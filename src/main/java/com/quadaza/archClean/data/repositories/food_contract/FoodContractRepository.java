package com.quadaza.archClean.data.repositories.food_contract;

import android.util.Log;
import android.util.Pair;

import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.storage.food_contract.IFoodContractPersistense;
import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsType;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.RXResponse;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.test.i_larin.onetrakcore.food_contract.FoodDetailedModel;
import com.test.i_larin.onetrakcore.food_contract.FoodModelByDay;
import com.test.i_larin.onetrakcore.food_contract.ModelDivideFood;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Triple;

import rx.Observable;

/**
 * Food and water reads first ask the loading-metric repository to bring FOOD data for the range up
 * to date, and only then read from local persistence.
 */
public class FoodContractRepository implements IFoodContractRepository {
    private IFoodContractPersistense mIFoodContractPersistense;
    private ILoadingMetricRepository mILoadingMetricRepository;

    public FoodContractRepository(IFoodContractPersistense IFoodContractPersistense,
                                  ILoadingMetricRepository ILoadingMetricRepository) {
        this.mIFoodContractPersistense = IFoodContractPersistense;
        mILoadingMetricRepository = ILoadingMetricRepository;
    }


    /**
     * Получение детализации по еде за указанное время
     * @param startTime время начала поиска (в милисекундах)
     * @param endTime время конца поиска (в милисекундах)
     * @return Observable<ResponseRep<List<FoodDetailedModel>>>
     */
    @Override
    public Observable<ResponseRep<List<FoodDetailedModel>>> getFoodDetailedModel(long startTime, long endTime) {
        // The persistence observable is built here, but it is subscribed to only inside
        // getLoadingState, after the sync step has answered.
        return getLoadingState(startTime, endTime, mIFoodContractPersistense.getFoodDetailedModel(startTime, endTime)
                .map(foodDetailedModels -> new ResponseRep<>(TypeResponseRep.SUCCES, foodDetailedModels)));
    }

    /**
     * Получение детализации по еде за указанное время, в разрезе по дням
     * @param startTime время начала
     * @param endTime   время завершения
     * @return Observable<List<FoodModelByDay>> список потребленной еды по указанным времени, в разрезе по дням
     */
    @Override
    public Observable<ResponseRep<List<FoodModelByDay>>> getAllFoodByDays(long startTime, long endTime) {
        return getLoadingState(startTime, endTime, mIFoodContractPersistense.getAllFoodByDays(startTime, endTime)
                .map(foodByDayModels -> new ResponseRep<>(TypeResponseRep.SUCCES, foodByDayModels)));
    }


    /**
     * Получение информации о том сколько и какое количество выпито воды за указанное время
     *
     * @param startTime время начала поиска (в милисекундах)
     * @param endTime время конца поиска (в милисекундах)
     * @return Observable<List<FoodModelByDay>> данные по выпитой воде с указанным интервалом
     */
    @Override
    public Observable<ResponseRep<List<FoodModelByDay>>> getAllWatersByDays(long startTime, long endTime) {
        return getLoadingState(startTime, endTime, mIFoodContractPersistense.getAllWatersByDays(startTime, endTime).map(foodByDayModels -> new ResponseRep<>(TypeResponseRep.SUCCES, foodByDayModels)));
    }

    /**
     * Получение детальной информации о том сколько и какое количество выпито воды за указанное время
     *
     * @param startTime время начала поиска (в милисекундах)
     * @param endTime время конца поиска (в милисекундах)
     * @return Observable<List<FoodDetailedModel>> данные по выпитой воде с указанным интервалом
     */
    @Override
    public Observable<ResponseRep<List<FoodDetailedModel>>> getAllWaters(long startTime, long endTime) {
        return getLoadingState(startTime, endTime, mIFoodContractPersistense.getAllWaters(startTime, endTime).map(result -> new ResponseRep<>(TypeResponseRep.SUCCES, result)));
    }


    /**
     * Получение данных о потребденой еде за указанный интервал времени в разрезе по дням
     *
     * @param startTime время начала
     * @param endTime   время завершения
     * @return Observable<ModelDivideFood> список разделенной на подкатегории потребленной еды по указанным времени, в разрезе по дням и подкатегориям
     */
    @Override
    public Observable<ResponseRep<ModelDivideFood>> getDivideFoodForInterval(long startTime, long endTime) {
        return getLoadingState(startTime, endTime, mIFoodContractPersistense.getDivideFoodForInterval(startTime, endTime)
                .map(result -> new ResponseRep<>(TypeResponseRep.SUCCES, result)));
    }


    /**
     * Добавить единицу потребленой воды, в базу данных
     * @param unixTime время в которое была добавлена вода
     * @param ml       количество мл
     */
    @Override
    public Observable<Boolean> addWater(long unixTime, float ml) {
        // The values are wrapped so that addWater runs when the caller subscribes, not when this
        // method is called.
        return Observable.just(Pair.create(Long.valueOf(unixTime), Float.valueOf(ml)))
                .map(water -> mIFoodContractPersistense.addWater(water.first, water.second));
    }

    /**
     * Обновить водный баланс пользователя на указанное значение
     *
     * @param mapUnixTimeToValue коллекция, по которой обновляем данные пользователя,
     *                           в первом значении это время в UnixTime когда пользователь обновил  данные,
     *                           во втором значении то значение которое оно установило
     */
    @Override
    public Observable<Boolean> updateWaterUnit(HashMap<Integer, Float> mapUnixTimeToValue) {
        // The DB update runs on subscription, with whatever the map holds at that moment.
        return Observable.just(mapUnixTimeToValue).map(waterUnits -> mIFoodContractPersistense.updateWaterUnit(waterUnits));
    }


    /**
     * Gate for every read above. It syncs only FOOD for the range; any answer but ERROR passes the
     * given observable through. ERROR yields a ResponseRep of type ERROR_LOADING_FROM_NETWORK with
     * null data, so callers must check the type before using data. synchronized covers building
     * the chain only; the sync itself runs on subscription.
     */
    public synchronized <T> Observable<ResponseRep<T>> getLoadingState(long startTime, long endTime, Observable<ResponseRep<T>> observable) {

        List<RangeTimeMetricsType> types = Arrays.asList(RangeTimeMetricsType.FOOD);

        return Observable.just(new Triple<>(types, startTime, endTime))
                .flatMap(triple -> mILoadingMetricRepository.readyMetricsToLoad(triple.component1(), triple.component2(), triple.component3())).flatMap(rxResponse -> {
                    // Only ERROR blocks the local read; SUCCESS, including "already in DB", lets
                    // it run.
                    if (rxResponse != RXResponse.ERROR) {
                        Log.i("AllSyncForRange", "getLoadingState: DB load ");
                        return observable;
                    } else {
                        return Observable.just(new ResponseRep<>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null));
                    }
                });
    }
}
