/*
 * Turns provider cursors into water models: diary rows become a WaterListModel of WaterItemModel
 * entries, container rows become WaterContainerDataModel objects, and a one-column cursor becomes
 * an int array of ids. Every method reads columns by fixed position, so the producing query's
 * column order must match these indexes. Callers close the cursors themselves after mapping.
 */
package com.quadaza.dataLayer.storage.usage.water;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.domainLayer.water.models.WaterItemModel;
import com.quadaza.domainLayer.water.models.WaterListModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.models.FoodHelper;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.List;

public class WaterMapper {

    /**
     * Walks every row of a diary cursor and builds one item per row. A null or empty cursor yields
     * an empty list model rather than null.
     */
    public WaterListModel getWaterListFromCursor(Cursor cursor) {
        WaterListModel waterListModel = new WaterListModel();
        Gson gson = new GsonBuilder().create();
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                WaterItemModel waterItemModel = new WaterItemModel();
                float count = cursor.getFloat(9);
                // Column 5 must hold the product JSON, because its default product weight becomes
                // the unit value and later readers compute volume as count × unit value.
                FoodProductSportListModel foodProductSportListModel = gson.fromJson(cursor.getString(5), FoodProductSportListModel.class);
                long time = cursor.getLong(7);
                int meal_type_id = cursor.getInt(8);
                String fatSecretWaterTypeNameRus = cursor.getString(2);
                String serving_type = cursor.getString(6);
                waterItemModel.setCount(count);
                waterItemModel.setUnitValue(foodProductSportListModel.getDefaultProductWeight());
                waterItemModel.setTime(time);
                waterItemModel.setDb_id(cursor.getInt(0));
                // Rows whose meal type differs from the water meal type id are flagged as coming
                // from food rather than from a direct water entry.
                waterItemModel.setFromFood(meal_type_id != FoodHelper.getMealTypeIds().get(FatsecretFoodConstants.MealType.WATER));
                waterItemModel.setUnitName("мл");
                waterItemModel.setWaterName(fatSecretWaterTypeNameRus);
                waterItemModel.setServingName(serving_type);
                waterListModel.addWaterItemModel(waterItemModel);
                cursor.moveToNext();
            }
        }
        return waterListModel;
    }

    /**
     * Maps container rows in order. The cursor must not be null because moveToFirst is called on
     * it directly, and an empty cursor gives an empty list.
     */
    public List<WaterContainerDataModel> getWaterContainerFromCursor(Cursor cursor) {
        List<WaterContainerDataModel> waterContainerDataModels = new ArrayList<>();
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String containerName = cursor.getString(0);
                int containerIcon = cursor.getInt(1);
                float containerSize = cursor.getFloat(2);
                boolean isSelected = cursor.getInt(3) == 1;
                boolean isDefault = cursor.getInt(4) == 1;
                int db_id = cursor.getInt(5);
                // Column 1 is a position in WaterContainerIcons, the same index that
                // fillContentProviderWithModel writes, so a stored value outside that range throws
                // here. IS_DEFAULT 1 maps to STANDARD and anything else to CUSTOM.
                WaterContainerDataModel dataModel = new WaterContainerDataModel(containerName, WaterContainerDataModel.WaterContainerIcons.values()[containerIcon].getIconResId(),
                        containerSize, isDefault ? WaterContainerDataModel.WaterContainerTypes.STANDARD : WaterContainerDataModel.WaterContainerTypes.CUSTOM, isSelected, db_id);
                waterContainerDataModels.add(dataModel);
            }
        }
        return waterContainerDataModels;
    }

    /**
     * Collects column 0 of every row into an array sized to the row count. An empty cursor gives a
     * zero-length array, which the storage class passes straight into its diary query.
     */
    public int[] getWaterIdsFromCursor(Cursor cursor) {
        int[] ids;
        if (cursor.moveToFirst()) {
            ids = new int[cursor.getCount()];
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                ids[i] = cursor.getInt(0);
            }
        } else {
            ids = new int[0];
        }
        return ids;
    }
}
