/*
 * JUnit rule that readies the state the job tests assume. Before each test it sends Rx io and
 * computation work to the immediate scheduler and marks the server as synced now, with all metric
 * ranges loaded. It also stores the water food ids and one water food with its serving through the
 * app's content providers. after only resets the Rx hooks.
 */
package com.talsanor.onetracklife;

import android.content.ContentValues;

import com.example.onetraktcp.api.Calories;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.GetFatsecretWaterList;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterIdsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Rule for the job tests: the state a finished server sync leaves, and Rx work run in place. */
public final class JobState extends ExternalResource {

    /** Last server sync now, every metric range up to now loaded, the server's water food ids and the catalog's water item stored; io/computation work runs on the caller's thread. */
    @Override
    protected void before() {
        // Reset first so that hooks left by another test are not combined with these.
        RxJavaHooks.reset();
        // With immediate schedulers, io and computation work runs synchronously on the test
        // thread, so results are there when a call returns.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        long now = System.currentTimeMillis();
        ValsaRexLifePreferences.setLastSyncServer(now);
        // The range from 0 to now marks every metric as loaded up to this instant.
        Data.rangeTimeMetrics().saveRangeTimeAllMetrics(0L, now);
        try {
            // The response is built by hand and goes through the same processResponse the network
            // path uses, with null as the second argument.
            GetFatsecretWaterList.processResponse(new ResponseObject(Calories.FatsecretListProtocol_v1.newBuilder()
                    .addFatsecretList(Calories.FatsecretListStruct_v1.newBuilder().setKey(WaterIdsContract.DEF_WATER)
                            .addFatsecretFoodList(WaterIdsContract.DEF_WATER_FATSECRET_ID)).build()), null);
            ContentValues food = new ContentValues();
            food.put(FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.name(), WaterIdsContract.DEF_WATER_FATSECRET_ID);
            food.put(FatsecretFoodContract.Contract.FOOD_NAME.name(), "Вода");
            // The food and serving rows share DEF_WATER_FATSECRET_ID, which ties the serving to
            // the food.
            RuntimeEnvironment.getApplication().getContentResolver().insert(FatsecretFoodContract.getContentURI(), food);
            ContentValues serving = new ContentValues();
            serving.put(ServingFoodContract.Contract.FATSECRET_FOOD_ID.name(), WaterIdsContract.DEF_WATER_FATSECRET_ID);
            serving.put(ServingFoodContract.Contract.FATSECRET_SERVING_ID.name(), WaterIdsContract.DEF_WATER_SERVING_ID);
            serving.put(ServingFoodContract.Contract.SERVING_NAME.name(), "миллилитр");
            serving.put(ServingFoodContract.Contract.DEFAULT_WEIGHT.name(), WaterIdsContract.DEF_WATER_WEIGHT);
            RuntimeEnvironment.getApplication().getContentResolver().insert(ServingFoodContract.getContentURI(), serving);
        } catch (Exception e) {
            // Rethrown as AssertionError so the test fails in setup instead of running on partial
            // state.
            throw new AssertionError(e);
        }
    }

    @Override
    protected void after() {
        RxJavaHooks.reset();
    }
}
