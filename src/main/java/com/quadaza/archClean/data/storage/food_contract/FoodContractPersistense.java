/*
 * Stores and reads food and water intake through the app's content provider. Writes are built as
 * ContentProviderOperation batches and applied synchronously, and they report failure as false.
 * Each read wraps a MyFoodContract query in a Loader, submits it to get a Cursor, and maps the
 * rows into models. The reads are deferred inside an rx Observable, so each query runs only when
 * the Observable is subscribed. Water reads first fetch the water food ids from WaterIdsContract
 * and pass them into the query.
 */
package com.quadaza.archClean.data.storage.food_contract;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.QuadaZaManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterIdsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.food_contract.FoodDetailedModel;
import com.test.i_larin.onetrakcore.food_contract.FoodModelByDay;
import com.test.i_larin.onetrakcore.food_contract.ModelDivideFood;
import com.test.i_larin.onetrakcore.food_contract.nutrient_value.NutrientValueModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Has no fields and gets the application context statically on every call, so instances hold no
 * state.
 */
public class FoodContractPersistense implements IFoodContractPersistense {
    /**
     * Inserts one water row for the given day with fixed meal, food type, food and coefficient
     * ids, and zero calories. The amount is divided by 100 before it is stored, so 250 is stored
     * as 2.5. TIME_ID and CHANGED get the current wall-clock time, while DATE keeps the caller's
     * value. Returns true only if applyBatch finishes without a RemoteException or
     * OperationApplicationException.
     */
    @Override
    public boolean addWater(long date, float value)
    {
        ArrayList<ContentProviderOperation> operationsBatch = new ArrayList<>();
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(MyFoodContract.getContentURI());
        builder.withValue(MyFoodContract.Contract.TIME_ID.name(), System.currentTimeMillis());
        builder.withValue(MyFoodContract.Contract.MEAL_ID.name(), 5L);
        builder.withValue(MyFoodContract.Contract.FOOD_TYPE_ID.name(), 7L);
        builder.withValue(MyFoodContract.Contract.FOOD_ID.name(), 37922);
        builder.withValue(MyFoodContract.Contract.VALUE.name(), value/100);
        builder.withValue(MyFoodContract.Contract.CALC_CALORIES.name(), 0);
        builder.withValue(MyFoodContract.Contract.COEFFICIENT_ID.name(), 1137275);
        builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        builder.withValue(MyFoodContract.Contract.DATE.name(), date);
        builder.withValue(MyFoodContract.Contract.CHANGED.name(), System.currentTimeMillis());
        operationsBatch.add(builder.build());

        // The batch is applied on the calling thread, so this call blocks until the provider
        // finishes.
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operationsBatch);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Maps each row to a date and VALUE pair. The Loader is created and queried only on
     * subscription, and a null cursor yields an empty list.
     */
    @Override
    public Observable<List<FoodModelByDay>> getAllFoodByDays(long startDate, long endDate) {
        return Observable
                .just(Pair.create(startDate, endDate))
                .map(pair -> new Loader(
                        ValsaRexLifeApplication.getContext(),
                        MyFoodContract.getAllFoodByDays(
                                pair.first,
                                pair.second
                        )
                ))
                .map(QuadaZaManagerLoader::submitProviderRequest)
                .map(this::mapCursorToWaterDBModels);
    }

    @Override
    public Observable<List<FoodDetailedModel>> getAllWaters(long startDate, long endDate) {
        // This query runs at once on the calling thread, and its cursor is closed unread. The ids
        // actually used are fetched again inside the map step when the Observable is subscribed.
        Cursor initialWaterIds = getCursorWaterIds();
        if (initialWaterIds != null) initialWaterIds.close();

        return Observable
                .just(Pair.create(startDate, endDate))
                .map(pair -> {
                    // getWaterIdsFromCursor closes this cursor. No water ids gives a zero-length
                    // array to the query.
                    int[] waterIds = getWaterIdsFromCursor(getCursorWaterIds());
                    return new Loader(
                            ValsaRexLifeApplication.getContext(),
                            MyFoodContract.getWaterById(
                                    pair.first,
                                    pair.second,
                                    waterIds
                            )
                    );
                })
                .map(QuadaZaManagerLoader::submitProviderRequest)
                .map(this::mapCursorToFoodDetailedModels);
    }

    /**
     * Uses the same water-id lookup as getAllWaters but maps rows to date and VALUE pairs instead
     * of detailed models.
     */
    @Override
    public Observable<List<FoodModelByDay>> getAllWatersByDays(long startDate, long endDate) {
        return Observable
                .just(Pair.create(startDate, endDate))
                .map(pair -> {
                    int[] waterIdsLocal = getWaterIdsFromCursor(getCursorWaterIds());
                    return new Loader(
                            ValsaRexLifeApplication.getContext(),
                            MyFoodContract.getAllWatersByDays(
                                    pair.first,
                                    pair.second,
                                    waterIdsLocal
                            )
                    );
                })
                .map(QuadaZaManagerLoader::submitProviderRequest)
                .map(this::mapCursorToWaterDBModels);
    }

    /**
     * Builds one ModelDivideFood for the range. The sum query supplies total calories and the
     * divide query supplies calories per meal. Both queries run one after the other inside a
     * single map step and go through ManagerLoader rather than QuadaZaManagerLoader.
     */
    @Override
    public Observable<ModelDivideFood> getDivideFoodForInterval(long startDate, long endDate) {
        return Observable
                .just(Pair.create(startDate, endDate))
                .map(couple -> {
                    Loader sumLoader = new Loader(
                            ValsaRexLifeApplication.getContext(),
                            MyFoodContract.getSumCal(
                                    couple.first,
                                    couple.second
                            )
                    );

                    Loader divideLoader = new Loader(
                            ValsaRexLifeApplication.getContext(),
                            MyFoodContract.getDivideCal(
                                    couple.first,
                                    couple.second
                            )
                    );
                    // Arguments are evaluated left to right, so the sum query is submitted before
                    // the divide query.
                    return mapCursorsToModelDivideFood(ManagerLoader.submitProviderRequest(sumLoader), ManagerLoader.submitProviderRequest(divideLoader));
                });
    }

    /**
     * This chain carries the two dates in android.util.Pair instead of the support Pair used by
     * the other reads.
     */
    @Override
    public Observable<List<FoodDetailedModel>> getFoodDetailedModel(long startDate, long endDate) {
        return Observable
                .just(android.util.Pair.create(startDate, endDate))
                .map(pair -> new Loader(
                        ValsaRexLifeApplication.getContext(),
                        MyFoodContract.getFoodDetailedFood(
                                pair.first,
                                pair.second
                        )
                ))
                .map(ManagerLoader::submitProviderRequest)
                .map(this::mapCursorToFoodDetailedModels);
    }

    /**
     * Issues one update per map entry, selected by primary key, and applies all of them in one
     * batch. Each value is divided by 100, and IS_ACTIVE is 1 only for positive values. For
     * example, {12 -> 300f} sets row 12 to 3.0 and active, while {12 -> 0f} stores 0 and inactive.
     * An empty map produces an empty batch.
     */
    @Override
    public boolean updateWaterUnit(HashMap<Integer, Float> waterValuesById) {
        ArrayList<ContentProviderOperation> operationsBatch = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        for (Map.Entry<Integer,Float> entry : waterValuesById.entrySet())
        {
            builder = ContentProviderOperation.newUpdate(MyFoodContract.getContentURI());
            builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{entry.getKey() + ""});
            builder.withValue(MyFoodContract.Contract.VALUE.name(), entry.getValue()/100);
            builder.withValue(MyFoodContract.Contract.CHANGED.name(), System.currentTimeMillis());
            builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), entry.getValue()>0 ? 1 : 0);
            operationsBatch.add(builder.build());
        }
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operationsBatch);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Runs the water-id query synchronously and returns its cursor, which the caller must close.
     */
    private Cursor getCursorWaterIds() {
        return QuadaZaManagerLoader.submitProviderRequest(
                new Loader(
                        ValsaRexLifeApplication.getContext(),
                        WaterIdsContract.getAllWaterIds()
                )
        );
    }

    /**
     * Copies column 0 of each row into an int array in cursor order, so rows 4, 9 and 15 give {4,
     * 9, 15}, and no rows give an empty array. The cursor is closed before returning and must not
     * be reused.
     */
    public int[] getWaterIdsFromCursor(Cursor cursor) {
        int[] waterIds;
        if (cursor.moveToFirst()) {
            waterIds = new int[cursor.getCount()];
            for (int i = 0 ; i < cursor.getCount() ; i++) {
                cursor.moveToPosition(i);
                waterIds[i] = cursor.getInt(0);
            }
        } else {
            waterIds = new int[0];
        }
        cursor.close();

        return waterIds;
    }

    /**
     * Reads rows with moveToNext, starting before the first row, and closes the cursor afterwards.
     * A null cursor yields an empty list.
     */
    public List<FoodDetailedModel> mapCursorToFoodDetailedModels(Cursor cursor) {
        List<FoodDetailedModel> foodDetailedModels = new ArrayList<>();
        if (cursor == null) return foodDetailedModels;
        while (cursor.moveToNext()) {
            foodDetailedModels.add(mapCursorToFoodDetailedModel(cursor));
        }
        cursor.close();
        return foodDetailedModels;
    }

    /**
     * Reads one row of a joined query by column name. Brand and name come from
     * FatsecretFoodContract, amounts and meal from MyFoodContract, and serving data from
     * ServingFoodContract. The database id is read from column 0, so the query must put the row id
     * first.
     */
    public FoodDetailedModel mapCursorToFoodDetailedModel(Cursor cursor)
    {
        FoodDetailedModel foodDetailedModel = new FoodDetailedModel();
        foodDetailedModel.setBrand(cursor.getString(cursor.getColumnIndex(FatsecretFoodContract.Contract.BRAND.name())));
        foodDetailedModel.setFoodName(cursor.getString(cursor.getColumnIndex(FatsecretFoodContract.Contract.FOOD_NAME.name())));
        foodDetailedModel.setCalcCalories(cursor.getFloat(cursor.getColumnIndex(MyFoodContract.Contract.CALC_CALORIES.name())));
        foodDetailedModel.setCount(cursor.getFloat(cursor.getColumnIndex(MyFoodContract.Contract.VALUE.name())));
        foodDetailedModel.setMealId(cursor.getInt(cursor.getColumnIndex(MyFoodContract.Contract.MEAL_ID.name())));
        foodDetailedModel.setIdDB(cursor.getInt(0));
        foodDetailedModel.setServingName(cursor.getString(cursor.getColumnIndex(ServingFoodContract.Contract.SERVING_NAME.name())));
        foodDetailedModel.setDefaultWeight(cursor.getFloat(cursor.getColumnIndex(ServingFoodContract.Contract.DEFAULT_WEIGHT.name())));
        // The nutrition column holds JSON that is parsed into a NutrientValueModel, with a new
        // Gson built for each row.
        foodDetailedModel.setNutrientValueModel(mapJsonToNutrientValueModel(cursor.getString(cursor.getColumnIndex(ServingFoodContract.Contract.NUTRITION_VALUE.name()))));
        return foodDetailedModel;
    }

    public NutrientValueModel mapJsonToNutrientValueModel(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, NutrientValueModel.class);
    }

    /**
     * Follows the same loop and closing as mapCursorToFoodDetailedModels, giving one date and
     * value pair per row.
     */
    public List<FoodModelByDay> mapCursorToWaterDBModels(Cursor cursor) {
        List<FoodModelByDay> foodModelByDays = new ArrayList<>();
        if (cursor == null) return foodModelByDays;
        while (cursor.moveToNext()) {
            foodModelByDays.add(mapCursorToWaterDBModel(cursor));
        }
        cursor.close();
        return foodModelByDays;
    }

    public FoodModelByDay mapCursorToWaterDBModel(Cursor cursor)
    {
        return new FoodModelByDay(
                cursor.getLong(
                        cursor.getColumnIndex(
                                MyFoodContract.Contract.DATE.name()
                        )
                ),
                cursor.getFloat(
                        cursor.getColumnIndex(
                                MyFoodContract.Contract.VALUE.name()
                        )
                )
        );
    }

    /**
     * Any field with no matching data keeps its default. Total calories come from the first row of
     * the sum cursor. If the sum cursor has rows and the divide cursor is null or empty, the
     * method returns right after closing the sum cursor.
     */
    @Nullable
    private ModelDivideFood mapCursorsToModelDivideFood(Cursor cursorSum, Cursor cursorDivide) {
        ModelDivideFood modelDivideFood = new ModelDivideFood();
        if (cursorSum != null && cursorSum.getCount() != 0) {
            if (cursorSum.moveToNext())
                modelDivideFood.setCalories(cursorSum.getFloat(cursorSum.getColumnIndex(MyFoodContract.Contract.CALC_CALORIES.name())));
            cursorSum.close();
            if (cursorDivide == null || cursorDivide.getCount() == 0) return modelDivideFood;
        }
        if (cursorDivide == null) return modelDivideFood;
        // Meal id 1 sets breakfast, 2 lunch, 3 supper and 4 snack; other ids are ignored, and a
        // repeated id overwrites the earlier value. For example, rows (1, 320) and (3, 540) set
        // breakfast to 320 and supper to 540 and leave lunch and snack unset.
        if (cursorDivide.getCount() != 0)
            while (cursorDivide.moveToNext())
            {
                int mealId = cursorDivide.getInt(cursorDivide.getColumnIndex(MyFoodContract.Contract.MEAL_ID.name()));
                float calories = cursorDivide.getFloat(cursorDivide.getColumnIndex(MyFoodContract.Contract.CALC_CALORIES.name()));
                switch (mealId)
                {
                    case 1: modelDivideFood.setBreakfastCalories(calories); break;
                    case 2: modelDivideFood.setLunchCalories(calories); break;
                    case 3: modelDivideFood.setSupperCalories(calories); break;
                    case 4: modelDivideFood.setSnackCalories(calories); break;
                }
            }
        // Only a non-null divide cursor reaches this line, possibly with no rows, and it is closed
        // here.
        cursorDivide.close();
        return modelDivideFood;
    }
}
