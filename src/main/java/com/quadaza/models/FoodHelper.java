/*
 * Loads lookup tables for the food screens into static maps held on ValsaRexLifeApplication and
 * hands them out through lazy getters. initStaticFieldsForFoodActivity queries the meal catalog
 * through ManagerLoader and passes each row to addMealTypeId, which fills the two meal-type maps.
 * It then rebuilds the food-type maps from a fixed list via fillFoodTypeMaps and loads recent
 * search requests. Each getter checks only its own map and, when that map is null or empty, reruns
 * the whole init with the application context before returning it.
 */
package com.quadaza.models;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogMealContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.LastSearchRequestContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodHelper {

    /**
     * Any getter below finding its map null or empty reruns the full init, which rebuilds every
     * map held on ValsaRexLifeApplication, not just this one.
     */
    public static Map<String, Integer> getFoodTypesNameId() {
        if (ValsaRexLifeApplication.foodTypesNameId == null || ValsaRexLifeApplication.foodTypesNameId.size() == 0) {
            initStaticFieldsForFoodActivity(ValsaRexLifeApplication.getContext());
        }
        return ValsaRexLifeApplication.foodTypesNameId;
    }

    public static Map<Integer, String> getFoodTypesIdName() {
        if (ValsaRexLifeApplication.foodTypesIdName == null || ValsaRexLifeApplication.foodTypesIdName.size() == 0) {
            initStaticFieldsForFoodActivity(ValsaRexLifeApplication.getContext());
        }
        return ValsaRexLifeApplication.foodTypesIdName;
    }

    /**
     * Returns whatever the init left behind: if the catalog query gives no cursor or no rows, the
     * meal maps are never created, so this can still return null or an empty map, and the next
     * call queries again.
     */
    public static HashMap<FatsecretFoodConstants.MealType, Integer> getMealTypeIds() {
        if (ValsaRexLifeApplication.mealTypeIds == null || ValsaRexLifeApplication.mealTypeIds.size() == 0) {
            initStaticFieldsForFoodActivity(ValsaRexLifeApplication.getContext());
        }
        return ValsaRexLifeApplication.mealTypeIds;
    }

    public static HashMap<Integer, FatsecretFoodConstants.MealType> getIdsMealType() {
        if (ValsaRexLifeApplication.idsMealType == null || ValsaRexLifeApplication.idsMealType.size() == 0) {
            initStaticFieldsForFoodActivity(ValsaRexLifeApplication.getContext());
        }
        return ValsaRexLifeApplication.idsMealType;
    }

    /**
     * The meal maps are replaced only when the catalog has rows, so an empty catalog leaves any
     * earlier meal maps untouched, while the food-type maps are always created anew.
     */
    public static void initStaticFieldsForFoodActivity(Context appContext) {
        Cursor mealTypes = ManagerLoader.submitProviderRequest(new Loader(appContext, CatalogMealContract.getContentURI(), null));

        if (mealTypes != null) {
            if (mealTypes.getCount() > 0) {
                ValsaRexLifeApplication.mealTypeIds = new HashMap<>();
                ValsaRexLifeApplication.idsMealType = new HashMap<>();
                int mealTypesCount = mealTypes.getCount();
                // The name column is found by its contract name, but the id is read by fixed
                // position.
                int nameColumn_index1 = mealTypes.getColumnIndex(CatalogMealContract.Contract.MEAL_TYPES.name());
                // The cursor must be moved onto the first row before reading; the loop then steps
                // through it by count rather than by the result of moveToNext.
                mealTypes.moveToFirst();
                for (int i = 0; i < mealTypesCount; i++) {
                    // column 3 holds the meal type id
                    addMealTypeId(mealTypes.getString(nameColumn_index1), mealTypes.getInt(3));
                    mealTypes.moveToNext();
                }
            }
            mealTypes.close();
        }

        // Created unconditionally, so these two maps are filled even when the meal catalog query
        // returns nothing.
        ValsaRexLifeApplication.foodTypesIdName = new HashMap<>();
        ValsaRexLifeApplication.foodTypesNameId = new HashMap<>();
        fillFoodTypeMaps(mealTypes, ValsaRexLifeApplication.foodTypesIdName, ValsaRexLifeApplication.foodTypesNameId);

        // Asks the provider for the latest 20 search requests.
        Cursor lastSearchRequests = ManagerLoader.submitProviderRequest(new Loader(appContext, LastSearchRequestContract.getLastRequestsWithLimit(20), null));
        if (lastSearchRequests != null) {
            // Replaced only when a cursor comes back. Column 0 becomes the key and column 1 the
            // long value, so when two rows share a key, the row read last wins.
            ValsaRexLifeApplication.searchRequestMap = new HashMap<>();
            int requestsCount = lastSearchRequests.getCount();
            lastSearchRequests.moveToFirst();
            for (int i = 0; i < requestsCount; i++) {
                ValsaRexLifeApplication.searchRequestMap.put(lastSearchRequests.getString(0), lastSearchRequests.getLong(1));
                lastSearchRequests.moveToNext();
            }
            lastSearchRequests.close();
        }
    }

    /**
     * Writes the same seven fixed label/id pairs, ids 1 to 7, into both directions. A null map is
     * skipped, so a caller can fill just one. Entries are added to the given maps, so keys already
     * there under other ids remain.
     */
    public static void fillFoodTypeMaps(Cursor mealTypes, Map<Integer, String> idName, Map<String, Integer> nameId) {
        List<Pair<String, Integer>> foodTypes = new ArrayList<>();
        foodTypes.add(Pair.create("Продукты питания", 1));
        foodTypes.add(Pair.create("Домашняя кухня", 2));
        foodTypes.add(Pair.create("Рестораны", 3));
        foodTypes.add(Pair.create("Плохая еда (рестораны)", 4));
        foodTypes.add(Pair.create("Плохая еда", 5));
        foodTypes.add(Pair.create("VALSAREX_TYPE", 6));
        foodTypes.add(Pair.create("FATSECRET_TYPE", 7));

        for (int i = 0; i < foodTypes.size(); i++) {
            Pair<String, Integer> currentFoodType = foodTypes.get(i);
            if (idName != null) {
                idName.put(currentFoodType.second, currentFoodType.first);
            }
            if (nameId != null) {
                nameId.put(currentFoodType.first, currentFoodType.second);
            }
        }
    }

    /**
     * Compares the catalog name with each MealType title, in the order BREAKFAST, LUNCH, DINNER,
     * SNACK, WATER. A match means the title contains the name, and the first match wins. A name
     * that matches none is dropped. Both meal maps must already exist, which the init guarantees.
     * If two rows match the same type, say ids 1 and 5, mealTypeIds keeps 5 while idsMealType
     * keeps both.
     */
    private static void addMealTypeId(String mealTypeName, int mealTypeId) {
        if (FatsecretFoodConstants.MealType.BREAKFAST.title().contains(mealTypeName)) {
            ValsaRexLifeApplication.mealTypeIds.put(FatsecretFoodConstants.MealType.BREAKFAST, mealTypeId);
            ValsaRexLifeApplication.idsMealType.put(mealTypeId, FatsecretFoodConstants.MealType.BREAKFAST);
        } else if (FatsecretFoodConstants.MealType.LUNCH.title().contains(mealTypeName)) {
            ValsaRexLifeApplication.mealTypeIds.put(FatsecretFoodConstants.MealType.LUNCH, mealTypeId);
            ValsaRexLifeApplication.idsMealType.put(mealTypeId, FatsecretFoodConstants.MealType.LUNCH);
        } else if (FatsecretFoodConstants.MealType.DINNER.title().contains(mealTypeName)) {
            ValsaRexLifeApplication.mealTypeIds.put(FatsecretFoodConstants.MealType.DINNER, mealTypeId);
            ValsaRexLifeApplication.idsMealType.put(mealTypeId, FatsecretFoodConstants.MealType.DINNER);
        } else if (FatsecretFoodConstants.MealType.SNACK.title().contains(mealTypeName)) {
            ValsaRexLifeApplication.mealTypeIds.put(FatsecretFoodConstants.MealType.SNACK, mealTypeId);
            ValsaRexLifeApplication.idsMealType.put(mealTypeId, FatsecretFoodConstants.MealType.SNACK);
        } else if (FatsecretFoodConstants.MealType.WATER.title().contains(mealTypeName)) {
            ValsaRexLifeApplication.mealTypeIds.put(FatsecretFoodConstants.MealType.WATER, mealTypeId);
            ValsaRexLifeApplication.idsMealType.put(mealTypeId, FatsecretFoodConstants.MealType.WATER);
        }
    }
}
