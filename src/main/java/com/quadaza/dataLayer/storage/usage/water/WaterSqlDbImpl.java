/*
 * Stores water data through a content provider: intake entries are rows of the food diary table
 * tagged with the water meal type, and containers live in their own table. Writes are built as
 * ContentProviderOperation batches, applied through the application context's ContentResolver, and
 * report false when the batch throws. Each read first loads the water ids, then queries diary rows
 * of the FATSECRET food type in a time window, maps them with WaterMapper and closes both cursors.
 * Entries are removed by clearing IS_ACTIVE instead of deleting rows, and reading a day or a range
 * also calls getContainers, which seeds default containers into an empty table.
 */
package com.quadaza.dataLayer.storage.usage.water;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.storage.api.sqLite.QuadaZaManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterContainersContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterIdsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.detailedStatistics.DetailedStatisticsUtils;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.domainLayer.water.models.WaterDataModel;
import com.quadaza.domainLayer.water.models.WaterItemModel;
import com.quadaza.domainLayer.water.models.WaterListModel;
import com.quadaza.models.FoodHelper;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WaterSqlDbImpl implements IWaterStorage {
    private static final String TAG = "WaterSqlDbImpl";
    private final Calendar calendar = Calendar.getInstance();
    private WaterMapper waterMapper = new WaterMapper();


    /**
     * Overwrites VALUE of one diary row, matched by primary key, and stamps CHANGED with the
     * current time. waterCount is written as given, without the division by 100 that addWater
     * applies. A null context skips the write silently, and batch exceptions are only printed.
     */
    public static void changeWaterUnitCount(Context context, int _id, float waterCount) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newUpdate(MyFoodContract.getContentURI());
        builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + _id});
        builder.withValue(MyFoodContract.Contract.VALUE.name(), waterCount);
        builder.withValue(MyFoodContract.Contract.CHANGED.name(), System.currentTimeMillis());
        ops.add(builder.build());

        if (context != null) {
            try {
                context.getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            } catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies a container into an insert or update builder. The icon resource id is turned back
     * into its position in WaterContainerIcons so that WaterMapper can index the enum again; an id
     * matching no icon is stored as 0. STANDARD becomes IS_DEFAULT 1, every row written here is
     * marked active, and the model's db id is not written.
     */
    public static void fillContentProviderWithModel(ContentProviderOperation.Builder builder, WaterContainerDataModel waterContainerDataModel) {
        int index = 0;
        WaterContainerDataModel.WaterContainerIcons[] icons = WaterContainerDataModel.WaterContainerIcons.values();
        for (int i = 0; i < icons.length; i++) {
            if (icons[i].getIconResId() == waterContainerDataModel.getIconID()) {
                index = i;
                break;
            }
        }
        builder.withValue(WaterContainersContract.Contract.NAME.name(), waterContainerDataModel.getName());
        builder.withValue(WaterContainersContract.Contract.ICON_ID.name(), index);
        builder.withValue(WaterContainersContract.Contract.VOLUME.name(), waterContainerDataModel.getVolume());
        builder.withValue(WaterContainersContract.Contract.IS_SELECTED.name(), waterContainerDataModel.isSelected() ? 1 : 0);
        builder.withValue(WaterContainersContract.Contract.IS_DEFAULT.name(), waterContainerDataModel.getContainerType() == WaterContainerDataModel.WaterContainerTypes.STANDARD ? 1 : 0);
        builder.withValue(WaterContainersContract.Contract.IS_ACTIVE.name(), 1);
        builder.withValue(WaterContainersContract.Contract.CHANGED.name(), System.currentTimeMillis());
    }

    /**
     * Builds the fallback containers used when the container table is empty: a 250 glass that
     * starts selected, a 500 bottle and a 100 custom drop, with db ids fixed at 1, 2 and 3.
     */
    public static List<WaterContainerDataModel> provideDefaultContainers() {
        List<WaterContainerDataModel> waterContainerDataModels = new ArrayList<>();
        waterContainerDataModels.add(new WaterContainerDataModel("Стакан",
                WaterContainerDataModel.WaterContainerIcons.GLASS.getIconResId(),
                250, WaterContainerDataModel.WaterContainerTypes.STANDARD, true, 1));
        waterContainerDataModels.add(new WaterContainerDataModel("Бутылка",
                WaterContainerDataModel.WaterContainerIcons.BOTLE.getIconResId(),
                500, WaterContainerDataModel.WaterContainerTypes.STANDARD, false, 2));
        waterContainerDataModels.add(new WaterContainerDataModel("Пользовательская",
                WaterContainerDataModel.WaterContainerIcons.DROP.getIconResId(),
                100, WaterContainerDataModel.WaterContainerTypes.CUSTOM, false, 3));
        waterContainerDataModels.get(0).setSelected(true);
        return waterContainerDataModels;
    }

    /**
     * Sets IS_ACTIVE back to 1 on one diary row and refreshes CHANGED. Returns true whenever the
     * batch does not throw, whether or not a row matched the id.
     */
    @Override
    public boolean activateWater(int db_id) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newUpdate(MyFoodContract.getContentURI());
        builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + db_id});
        builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        builder.withValue(MyFoodContract.Contract.CHANGED.name(), System.currentTimeMillis());
        ops.add(builder.build());

        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts one diary row for an intake at the given date. The amount is stored as count / 100,
     * so 250 is stored as 2.5, and readers multiply it back by the product's default weight.
     * TIME_ID comes from the current clock, while CHANGED uses the GMT time helper instead of
     * System.currentTimeMillis.
     */
    @Override
    public boolean addWater(long date, float count) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation
                .newInsert(MyFoodContract.getContentURI());
        long timeId = System.currentTimeMillis();
        builder.withValue(MyFoodContract.Contract.TIME_ID.name(), timeId);
        builder.withValue(MyFoodContract.Contract.MEAL_ID.name(), FoodHelper.getMealTypeIds().get(FatsecretFoodConstants.MealType.WATER));
        builder.withValue(MyFoodContract.Contract.FOOD_TYPE_ID.name(), FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"));
        builder.withValue(MyFoodContract.Contract.FOOD_ID.name(), 37922);
        builder.withValue(MyFoodContract.Contract.VALUE.name(), count / 100);
        builder.withValue(MyFoodContract.Contract.CALC_CALORIES.name(), 0);
        builder.withValue(MyFoodContract.Contract.COEFFICIENT_ID.name(), 1137275);
        builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        builder.withValue(MyFoodContract.Contract.DATE.name(), date);
        builder.withValue(MyFoodContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());
        ops.add(builder.build());

        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Marks one container row inactive and unselected by its db id. Unlike the diary updates, it
     * leaves CHANGED untouched.
     */
    @Override
    public boolean deactivateContainer(WaterContainerDataModel container) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(WaterContainersContract.getContentURI());
        builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + container.getContainerBD_id()});
        builder.withValue(WaterContainersContract.Contract.IS_ACTIVE.name(), 0);
        builder.withValue(WaterContainersContract.Contract.IS_SELECTED.name(), 0);
        ops.add(builder.build());

        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Clears IS_ACTIVE on one diary row; deleteWater uses this to remove whole entries. Only
     * OperationApplicationException gives false, because a RemoteException is printed and the
     * method still returns true.
     */
    @Override
    public boolean deactivateWater(int db_id) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newUpdate(MyFoodContract.getContentURI());
        builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + db_id});
        builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 0);
        builder.withValue(MyFoodContract.Contract.CHANGED.name(), System.currentTimeMillis());
        ops.add(builder.build());

        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Sends the request built by WaterContainersContract.deactivateAll through the loader. The
     * resulting cursor is never read, and any exception makes the result false.
     */
    @Override
    public boolean deleteContainers() {
        Cursor cursor = null;
        try {
            cursor = QuadaZaManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), WaterContainersContract.deactivateAll(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing in finally releases the cursor on both the success path and the failure
            // path.
            if (cursor != null)
                cursor.close();
        }
        return true;
    }

    /**
     * Subtracts needToDeleteValue from the intake of the day window that starts at time. Whole
     * entries are deactivated, and at most one further entry is shrunk by rewriting its count.
     */
    @Override
    public boolean deleteWater(long time, int needToDeleteValue) {
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DATE, 1);
        Cursor waterIdsCursor = QuadaZaManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                WaterIdsContract.getAllWaterIds()));
        int[] waterIds = waterMapper.getWaterIdsFromCursor(waterIdsCursor);

        // The window runs from time to time + 86 399 000 ms, which is one day minus one second.
        // Unlike getWater, time is used here as given and is not rounded to the start of a day.
        Cursor cursorDataBase = QuadaZaManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                MyFoodContract.getMyWater(time, time + 86399000L, FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"), waterIds)));

        WaterListModel listModel = waterMapper.getWaterListFromCursor(cursorDataBase);

        // The mapped models hold plain values, so both cursors can be closed before any writes are
        // made.
        closeCursors(waterIdsCursor, cursorDataBase);
        if (listModel != null && listModel.getList() != null) {
            List<WaterItemModel> waterItemModels = listModel.getList();
            List<WaterItemModel> deletedModels = new ArrayList<>();
            WaterItemModel editedModel = null;
            // Whole entries are removed first; the remainder is taken from the next entry
            while (needToDeleteValue > 0 && waterItemModels.size() > 0) {
                WaterItemModel item = waterItemModels.get(0);
                // Entry volume is rounded to the nearest whole unit: count 2.5 with unit value 100
                // gives (int)(250 + 0.5) = 250.
                int databaseValue = (int) (item.getCount() * item.getUnitValue() + 0.5F);
                // Example: deleting 300 from entries of 250 and 250. The first entry is 250 ≤ 300,
                // so it is queued for deactivation and 50 remains. The second entry is 250 > 50,
                // so its count becomes (250 − 50) / 100 = 2.0 and the loop ends. Entries are
                // consumed in the order the query returns them.
                if (needToDeleteValue >= databaseValue) {
                    needToDeleteValue -= databaseValue;
                    deletedModels.add(item);
                    waterItemModels.remove(0);
                } else {
                    // Setting needToDeleteValue to 0 ends the loop, so only the first remaining
                    // entry can ever be edited.
                    editedModel = waterItemModels.get(0);
                    int unitValue = (databaseValue - needToDeleteValue);
                    editedModel.setCount(((float) unitValue) / editedModel.getUnitValue());
                    needToDeleteValue = 0;
                }
            }
            // The edited count is written as VALUE directly, without the /100 scaling used when
            // adding.
            if (editedModel != null) {
                changeWaterUnitCount(ValsaRexLifeApplication.getContext(), editedModel.getDb_id(), editedModel.getCount());
            }
            for (int i = 0; i < deletedModels.size(); i++) {
                deactivateWater(deletedModels.get(i).getDb_id());
            }
            // True even when the day held less than requested; the unmatched remainder is simply
            // dropped.
            return true;
        }
        return false;
    }

    /**
     * Returns one point per day for the range, giving the time of the first entry of that day and
     * the total volume. end is clamped to the current time, rows are loaded the same way as in
     * getWater, and each row first becomes a point of count × unit value.
     */
    @Override
    public List<BasicStatisticsModel> getAllWater(long start, long end) {
        if (end > System.currentTimeMillis()) end = System.currentTimeMillis();
        WaterDataModel waterDataModel = new WaterDataModel();
        Cursor waterIdsCursor = QuadaZaManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                WaterIdsContract.getAllWaterIds()));
        int[] waterIds = waterMapper.getWaterIdsFromCursor(waterIdsCursor);

        Cursor cursorDataBase = QuadaZaManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                MyFoodContract.getMyWater(start, end, FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"), waterIds), null));
        waterDataModel.setWaterListModel(waterMapper.getWaterListFromCursor(cursorDataBase));
        // Containers are not part of the result, but getContainers may insert the default
        // containers when the container table is empty.
        waterDataModel.setWaterContainerList(getContainers());
        closeCursors(waterIdsCursor, cursorDataBase);

        List<BasicStatisticsModel> waterItemModels = new ArrayList<>();
        for (WaterItemModel waterItemModel : waterDataModel.getWaterListModel().getList()) {
            waterItemModels.add(new BasicStatisticsModel(new Date(waterItemModel.getTime()), waterItemModel.getCount() * waterItemModel.getUnitValue()));
        }
        // Sum entries of the same day into the first one; merged entries get date 0 and are removed below
        BasicStatisticsModel periodFlashlight = waterItemModels.size() > 0 ? waterItemModels.get(0) : null;
        for (int i = 1; i < waterItemModels.size(); i++) {
            BasicStatisticsModel dayFlashlight = waterItemModels.get(i);
            // Rows merge only while they follow each other in the returned order. Example: 10:00
            // 200, 15:00 300 and next day 09:00 250 give 500 for the first day, with the 15:00
            // point's date set to 0, and 250 for the next day.
            if (periodFlashlight == null || (!DetailedStatisticsUtils.areTwoDatesInOneDay(dayFlashlight.getDate(), periodFlashlight.getDate()))) {
                periodFlashlight = dayFlashlight;
            } else {
                dayFlashlight.setDate(new Date(0));
                periodFlashlight.setValue(periodFlashlight.getValue() + dayFlashlight.getValue());
            }
        }
        // Every point whose date is 0 is removed, which drops the merged points along with any
        // real row stamped at epoch 0.
        Iterator<BasicStatisticsModel> iterator = waterItemModels.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().getDate().getTime() == 0) iterator.remove();
        }
        return waterItemModels;
    }

    /**
     * Reads all container rows. When none come back, it hands the defaults to
     * Data.water().setContainers and returns those defaults, whose db ids are the fixed 1 to 3 and
     * not keys assigned by the insert.
     */
    @Override
    public List<WaterContainerDataModel> getContainers() {
        Cursor cursor = QuadaZaManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                WaterContainersContract.getAllContainers(), null));
        List<WaterContainerDataModel> waterContainerDataModelList = waterMapper.getWaterContainerFromCursor(cursor);
        if (waterContainerDataModelList.isEmpty()) {
            waterContainerDataModelList = provideDefaultContainers();
            Data.water().setContainers(waterContainerDataModelList);
        }
        // The provider must return a non-null cursor, because both the mapper and this close call
        // dereference it.
        cursor.close();
        return waterContainerDataModelList;
    }

    /**
     * Loads the entries and containers for one day. startCalendar is rounded by roundCalendar at
     * HOUR_OF_DAY, then one day minus 1 ms is added to get an inclusive end; if the rounding
     * yields midnight, the window is 00:00:00.000 to 23:59:59.999.
     */
    @Override
    public WaterDataModel getWater(long time) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(time);
        ValsaRexLifeUtils.roundCalendar(startCalendar, Calendar.HOUR_OF_DAY);
        long startTime = startCalendar.getTimeInMillis();
        startCalendar.add(Calendar.DATE, 1);
        startCalendar.add(Calendar.MILLISECOND, -1);
        long endTime = startCalendar.getTimeInMillis();

        WaterDataModel waterDataModel = new WaterDataModel();
        // Uses the same two-step read as deleteWater and getAllWater: first the water ids, then
        // the diary query that is given those ids and the FATSECRET food type id.
        Cursor waterIdsCursor = QuadaZaManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                WaterIdsContract.getAllWaterIds()));
        int[] waterIds = waterMapper.getWaterIdsFromCursor(waterIdsCursor);

        Cursor cursorDataBase = QuadaZaManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                MyFoodContract.getMyWater(startTime, endTime, FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"), waterIds), null));
        waterDataModel.setWaterListModel(waterMapper.getWaterListFromCursor(cursorDataBase));
        waterDataModel.setWaterContainerList(getContainers());
        // The cursors are closed only after the mapper has read them.
        closeCursors(waterIdsCursor, cursorDataBase);
        return waterDataModel;
    }

    /**
     * Inserts each non-null container as a new row in one batch. The provider assigns the keys
     * because the model's db id is not written, and an empty list applies an empty batch and
     * returns true.
     */
    @Override
    public boolean setContainers(List<WaterContainerDataModel> containers) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        for (int i = 0; i < containers.size(); i++) {
            WaterContainerDataModel containerDataModel = containers.get(i);
            if (containerDataModel != null) {
                builder = ContentProviderOperation.newInsert(WaterContainersContract.getContentURI());
                fillContentProviderWithModel(builder, containerDataModel);
                ops.add(builder.build());
            }
        }
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rewrites every container's row, matched by getContainerBD_id, with all the fields set by
     * fillContentProviderWithModel, which also sets IS_ACTIVE to 1. Every element must be non-null
     * because none are skipped.
     */
    @Override
    public boolean updateContainers(List<WaterContainerDataModel> containers) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        for (int i = 0; i < containers.size(); i++) {
            WaterContainerDataModel containerDataModel = containers.get(i);
            builder = ContentProviderOperation.newUpdate(WaterContainersContract.getContentURI());
            builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + containerDataModel.getContainerBD_id()});
            fillContentProviderWithModel(builder, containerDataModel);
            ops.add(builder.build());
        }

        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Map keys are diary row primary keys, and the values are amounts. A positive amount is stored
     * as value / 100, so 300 becomes 3.0; zero or a negative amount sets VALUE to 0 and
     * deactivates the row. All updates are applied as one batch.
     */
    @Override
    public boolean updateContainersWaterUnit(HashMap<Integer, Float> containerCountMap) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        for (Map.Entry<Integer, Float> waterUnitsValues : containerCountMap.entrySet()) {
            if (waterUnitsValues.getValue() > 0) {
                builder = ContentProviderOperation
                        .newUpdate(MyFoodContract.getContentURI());
                builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + waterUnitsValues.getKey()});
                builder.withValue(MyFoodContract.Contract.VALUE.name(), waterUnitsValues.getValue() / 100);
                builder.withValue(MyFoodContract.Contract.CHANGED.name(), System.currentTimeMillis());
                ops.add(builder.build());
            } else {
                builder = ContentProviderOperation
                        .newUpdate(MyFoodContract.getContentURI());
                builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + waterUnitsValues.getKey()});
                builder.withValue(MyFoodContract.Contract.VALUE.name(), 0);
                builder.withValue(MyFoodContract.Contract.CHANGED.name(), System.currentTimeMillis());
                builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 0);
                ops.add(builder.build());
            }
        }
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Closes each cursor that is not null, so callers can pass a cursor the provider did not
     * return.
     */
    private void closeCursors(Cursor waterIdsCursor, Cursor waterDB) {
        if (waterDB != null) waterDB.close();
        if (waterIdsCursor != null) waterIdsCursor.close();
    }


}
