/*
 * Turns server catalog records into content provider insert operations, plus a delete ahead of
 * each insert in diff mode, and applies them one catalog at a time. parseCatalogs reads the stored
 * catalog sync time to choose between a full load and a diff load. It then walks each catalog list
 * in a fixed order, passes every record through insertFood, and applies the built-up batch after
 * each catalog. insertFood shares three pieces of state with it: the diff flag, the running
 * maximum change time, and the set of contract classes that received rows. At the end the sync
 * time is saved and the touched contract classes go to the progress callback; an error is reported
 * through the same callback with its error flag set.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.example.onboarding.R;
import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Catalogs;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.observers.SplashProgress;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.Tables;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogCountriesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCoefficientsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodTypeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodUnitsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogGendersContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogMealContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogRestarauntContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.QuadaZaContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.QuadaZaTables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Each call to parseCatalogs resets the diff flag and the change time, but not the set of touched
 * contracts.
 */
public class GetCatalogsBase extends RequestObjectBase  implements Serializable {
    /**
     * Holds one contract class for each catalog table that got at least one operation, because a
     * HashSet keeps each class once however many rows arrive. Nothing here clears it, so a second
     * parseCatalogs call on the same object still holds the classes from the first.
     */
    final HashSet<Class<? extends QuadaZaContract>> list = new HashSet<>();
    /**
     * Set at the start of parseCatalogs. It is true when a previous sync time was stored, and then
     * insertFood deletes each record's id before inserting it, so a row that already exists is
     * replaced rather than inserted twice.
     */
    private boolean isDiffCatalogProcessing;
    /**
     * Starts from the stored sync time and is raised to the latest "changed" timestamp seen among
     * processed records. It is persisted only after a full load; a diff load saves the current GMT
     * time instead.
     */
    private long maxChangeTime;


    /**
     * Picks a branch by the runtime type of data. Each branch records the table's contract class,
     * builds a delete by primary key when in diff mode, builds an insert with the record's fields,
     * and raises maxChangeTime. If data matches none of the types, both builders stay null,
     * nothing is added to the batch and no shared state changes.
     */
    protected void insertFood(final Object data, final ArrayList<ContentProviderOperation> batch) {
        ContentProviderOperation.Builder operationInsert = null;
        ContentProviderOperation.Builder operationDelete = null;
        if (data instanceof Catalogs.FoodStruct_v1) {
            list.add(Tables.getCls(CatalogFoodContract.PATH));
            // The delete selects on the primary key column with the record id turned into a string
            // argument, so at most the one row with that id is affected.
            if (isDiffCatalogProcessing)
                operationDelete = ContentProviderOperation.newDelete(CatalogFoodContract.getContentURI()).withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + ((Catalogs.FoodStruct_v1) data).getId()});
            // SEARCH stores the food name upper-cased with the default locale, for example "apple"
            // becomes "APPLE". Boolean flags such as IS_ACTIVE are written as 1 or 0.
            operationInsert = ContentProviderOperation.newInsert(CatalogFoodContract.getContentURI())
                    .withValue(ValsaRexLifeContract.getPrimaryKeyId(), ((Catalogs.FoodStruct_v1) data).getId())
                    .withValue(CatalogFoodContract.Contract.FOOD.name(), ((Catalogs.FoodStruct_v1) data).getFood())
                    .withValue(CatalogFoodContract.Contract.SEARCH.name(), ((Catalogs.FoodStruct_v1) data).getFood().toUpperCase())
                    .withValue(CatalogFoodContract.Contract.CALORIES.name(), ((Catalogs.FoodStruct_v1) data).getCalories())
                    .withValue(CatalogFoodContract.Contract.CARBOHYDRATES.name(), ((Catalogs.FoodStruct_v1) data).getCarbohydrates())
                    .withValue(CatalogFoodContract.Contract.FAT.name(), ((Catalogs.FoodStruct_v1) data).getFat())
                    .withValue(CatalogFoodContract.Contract.PROTEIN.name(), ((Catalogs.FoodStruct_v1) data).getProtein())
                    .withValue(CatalogFoodContract.Contract.WEIGHT.name(), ((Catalogs.FoodStruct_v1) data).getWeight())
                    .withValue(CatalogFoodContract.Contract.FOOD_CATEGORY_ID.name(), ((Catalogs.FoodStruct_v1) data).getFoodCategoryId())
                    .withValue(CatalogFoodContract.Contract.FOOD_TYPE_ID.name(), ((Catalogs.FoodStruct_v1) data).getFoodTypeId())
                    .withValue(CatalogFoodContract.Contract.FOOD_UNIT_ID.name(), ((Catalogs.FoodStruct_v1) data).getFoodUnitId())
                    .withValue(CatalogFoodContract.Contract.IS_ACTIVE.name(), ((Catalogs.FoodStruct_v1) data).getIsActive() ? 1 : 0);
            // Worked example: if the stored time is 1000 ms and this record's changed time parses
            // to 1500, maxChangeTime becomes 1500. A later record at 1200 leaves it at 1500.
            maxChangeTime = Math.max(maxChangeTime, ValsaRexLifeUtils.parseDateTimeStructInMs(((Catalogs.FoodStruct_v1) data).getChanged()));
        } else if (data instanceof Catalogs.FoodCoefficientsStruct_v1) {
            // A coefficient row ties a food id and a food unit id to a coefficient value.
            list.add(QuadaZaTables.getCls(CatalogFoodCoefficientsContract.PATH));
            if (isDiffCatalogProcessing)
                operationDelete = ContentProviderOperation.newDelete(CatalogFoodCoefficientsContract.getContentURI()).withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + ((Catalogs.FoodCoefficientsStruct_v1) data).getId()});
            operationInsert = ContentProviderOperation.newInsert(CatalogFoodCoefficientsContract.getContentURI())
                    .withValue(ValsaRexLifeContract.getPrimaryKeyId(), ((Catalogs.FoodCoefficientsStruct_v1) data).getId())
                    .withValue(CatalogFoodCoefficientsContract.Contract.FOOD_ID.name(), ((Catalogs.FoodCoefficientsStruct_v1) data).getFoodId())
                    .withValue(CatalogFoodCoefficientsContract.Contract.FOOD_UNIT_ID.name(), ((Catalogs.FoodCoefficientsStruct_v1) data).getFoodUnitId())
                    .withValue(CatalogFoodCoefficientsContract.Contract.COEFFICIENT.name(), ((Catalogs.FoodCoefficientsStruct_v1) data).getCoefficient())
                    .withValue(CatalogFoodCoefficientsContract.Contract.IS_ACTIVE.name(), ((Catalogs.FoodCoefficientsStruct_v1) data).getIsActive() ? 1 : 0);
            maxChangeTime = Math.max(maxChangeTime, ValsaRexLifeUtils.parseDateTimeStructInMs(((Catalogs.FoodCoefficientsStruct_v1) data).getChanged()));
        } else if (data instanceof Catalogs.FoodCategoriesStruct_v1) {
            // Category rows keep their parent category id, restaurant id and food type id exactly
            // as received; nothing here checks that those ids exist.
            list.add(QuadaZaTables.getCls(CatalogFoodCategoryContract.PATH));
            if (isDiffCatalogProcessing)
                operationDelete = ContentProviderOperation.newDelete(CatalogFoodCategoryContract.getContentURI()).withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + ((Catalogs.FoodCategoriesStruct_v1) data).getId()});
            operationInsert = ContentProviderOperation.newInsert(CatalogFoodCategoryContract.getContentURI())
                    .withValue(ValsaRexLifeContract.getPrimaryKeyId(), ((Catalogs.FoodCategoriesStruct_v1) data).getId())
                    .withValue(CatalogFoodCategoryContract.Contract.FOOD_CATEGORY.name(), ((Catalogs.FoodCategoriesStruct_v1) data).getFoodCategory())
                    .withValue(CatalogFoodCategoryContract.Contract.PARENT_CATEGORY_ID.name(), ((Catalogs.FoodCategoriesStruct_v1) data).getParentCategoryId())
                    .withValue(CatalogFoodCategoryContract.Contract.RESTARAUNT_ID.name(), ((Catalogs.FoodCategoriesStruct_v1) data).getRestaurantId())
                    .withValue(CatalogFoodCategoryContract.Contract.FOOD_TYPE_ID.name(), ((Catalogs.FoodCategoriesStruct_v1) data).getFoodTypeId())
                    .withValue(CatalogFoodCategoryContract.Contract.CHILDS.name(), ((Catalogs.FoodCategoriesStruct_v1) data).getChildren())
                    .withValue(CatalogFoodCategoryContract.Contract.IS_ACTIVE.name(), ((Catalogs.FoodCategoriesStruct_v1) data).getIsActive() ? 1 : 0);
            maxChangeTime = Math.max(maxChangeTime, ValsaRexLifeUtils.parseDateTimeStructInMs(((Catalogs.FoodCategoriesStruct_v1) data).getChanged()));
        } else if (data instanceof Catalogs.RestaurantsStruct_v1) {
            list.add(QuadaZaTables.getCls(CatalogRestarauntContract.PATH));
            if (isDiffCatalogProcessing)
                operationDelete = ContentProviderOperation.newDelete(CatalogRestarauntContract.getContentURI()).withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + ((Catalogs.RestaurantsStruct_v1) data).getId()});
            // The logo is turned into a byte array and stored in the LOGO column.
            operationInsert = ContentProviderOperation.newInsert(CatalogRestarauntContract.getContentURI())
                    .withValue(ValsaRexLifeContract.getPrimaryKeyId(), ((Catalogs.RestaurantsStruct_v1) data).getId())
                    .withValue(CatalogRestarauntContract.Contract.RESTARAUNT.name(), ((Catalogs.RestaurantsStruct_v1) data).getRestaurant())
                    .withValue(CatalogRestarauntContract.Contract.LOGO.name(), ((Catalogs.RestaurantsStruct_v1) data).getLogo().toByteArray())
                    .withValue(CatalogRestarauntContract.Contract.IS_ACTIVE.name(), ((Catalogs.RestaurantsStruct_v1) data).getIsActive() ? 1 : 0);
            maxChangeTime = Math.max(maxChangeTime, ValsaRexLifeUtils.parseDateTimeStructInMs(((Catalogs.RestaurantsStruct_v1) data).getChanged()));
        } else if (data instanceof Catalogs.FoodTypesStruct_v1) {
            list.add(QuadaZaTables.getCls(CatalogFoodTypeContract.PATH));
            if (isDiffCatalogProcessing)
                operationDelete = ContentProviderOperation.newDelete(CatalogFoodTypeContract.getContentURI()).withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + ((Catalogs.FoodTypesStruct_v1) data).getId()});
            // Food types carry a second 1/0 flag, IS_RESTAURANT, next to IS_ACTIVE.
            operationInsert = ContentProviderOperation.newInsert(CatalogFoodTypeContract.getContentURI())
                    .withValue(ValsaRexLifeContract.getPrimaryKeyId(), ((Catalogs.FoodTypesStruct_v1) data).getId())
                    .withValue(CatalogFoodTypeContract.Contract.FOOD_TYPES.name(), ((Catalogs.FoodTypesStruct_v1) data).getFoodType())
                    .withValue(CatalogFoodTypeContract.Contract.IS_RESTAURANT.name(), ((Catalogs.FoodTypesStruct_v1) data).getIsRestaurant() ? 1 : 0)
                    .withValue(CatalogFoodTypeContract.Contract.IS_ACTIVE.name(), ((Catalogs.FoodTypesStruct_v1) data).getIsActive() ? 1 : 0);
            maxChangeTime = Math.max(maxChangeTime, ValsaRexLifeUtils.parseDateTimeStructInMs(((Catalogs.FoodTypesStruct_v1) data).getChanged()));
        } else if (data instanceof Catalogs.CountriesStruct_v1) {
            list.add(QuadaZaTables.getCls(CatalogCountriesContract.PATH));
            if (isDiffCatalogProcessing)
                operationDelete = ContentProviderOperation.newDelete(CatalogCountriesContract.getContentURI()).withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + ((Catalogs.CountriesStruct_v1) data).getId()});
            // Country rows get only the id and country name; no IS_ACTIVE value is written for
            // them.
            operationInsert = ContentProviderOperation.newInsert(CatalogCountriesContract.getContentURI())
                    .withValue(ValsaRexLifeContract.getPrimaryKeyId(), ((Catalogs.CountriesStruct_v1) data).getId())
                    .withValue(CatalogCountriesContract.Contract.COUNTRY.name(), ((Catalogs.CountriesStruct_v1) data).getCountry())
;            maxChangeTime = Math.max(maxChangeTime, ValsaRexLifeUtils.parseDateTimeStructInMs(((Catalogs.CountriesStruct_v1) data).getChanged()));
        } else if (data instanceof Catalogs.MealTypesStruct_v1) {
            list.add(QuadaZaTables.getCls(CatalogMealContract.PATH));
            if (isDiffCatalogProcessing)
                operationDelete = ContentProviderOperation.newDelete(CatalogMealContract.getContentURI()).withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + ((Catalogs.MealTypesStruct_v1) data).getId()});
            operationInsert = ContentProviderOperation.newInsert(CatalogMealContract.getContentURI())
                    .withValue(ValsaRexLifeContract.getPrimaryKeyId(), ((Catalogs.MealTypesStruct_v1) data).getId())
                    .withValue(CatalogMealContract.Contract.MEAL_TYPES.name(), ((Catalogs.MealTypesStruct_v1) data).getMealType())
                    .withValue(CatalogMealContract.Contract.IS_ACTIVE.name(), ((Catalogs.MealTypesStruct_v1) data).getIsActive() ? 1 : 0);
            maxChangeTime = Math.max(maxChangeTime, ValsaRexLifeUtils.parseDateTimeStructInMs(((Catalogs.MealTypesStruct_v1) data).getChanged()));
        } else if (data instanceof Catalogs.FoodUnitsStruct_v1) {
            // Units store a short name, a full name and a default value next to the active flag.
            list.add(QuadaZaTables.getCls(CatalogFoodUnitsContract.PATH));
            if (isDiffCatalogProcessing)
                operationDelete = ContentProviderOperation.newDelete(CatalogFoodUnitsContract.getContentURI()).withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + ((Catalogs.FoodUnitsStruct_v1) data).getId()});
            operationInsert = ContentProviderOperation.newInsert(CatalogFoodUnitsContract.getContentURI())
                    .withValue(ValsaRexLifeContract.getPrimaryKeyId(), ((Catalogs.FoodUnitsStruct_v1) data).getId())
                    .withValue(CatalogFoodUnitsContract.Contract.FOOD_UNITS.name(), ((Catalogs.FoodUnitsStruct_v1) data).getUnit())
                    .withValue(CatalogFoodUnitsContract.Contract.FOOD_UNITS_FULL.name(), ((Catalogs.FoodUnitsStruct_v1) data).getFullUnit())
                    .withValue(CatalogFoodUnitsContract.Contract.DEFAULT_VALUE.name(), ((Catalogs.FoodUnitsStruct_v1) data).getDefaultValue())
                    .withValue(CatalogFoodUnitsContract.Contract.IS_ACTIVE.name(), ((Catalogs.FoodUnitsStruct_v1) data).getIsActive() ? 1 : 0);
            maxChangeTime = Math.max(maxChangeTime, ValsaRexLifeUtils.parseDateTimeStructInMs(((Catalogs.FoodUnitsStruct_v1) data).getChanged()));
        } else if (data instanceof Catalogs.GendersStruct_v1) {
            list.add(QuadaZaTables.getCls(CatalogGendersContract.PATH));
            if (isDiffCatalogProcessing)
                operationDelete = ContentProviderOperation.newDelete(CatalogGendersContract.getContentURI()).withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{"" + ((Catalogs.GendersStruct_v1) data).getId()});
            // Gender rows, like countries, get only the id and the gender name.
            operationInsert = ContentProviderOperation.newInsert(CatalogGendersContract.getContentURI())
                    .withValue(ValsaRexLifeContract.getPrimaryKeyId(), ((Catalogs.GendersStruct_v1) data).getId())
                    .withValue(CatalogGendersContract.Contract.GENDER.name(), ((Catalogs.GendersStruct_v1) data).getGender())
            ;
            maxChangeTime = Math.max(maxChangeTime, ValsaRexLifeUtils.parseDateTimeStructInMs(((Catalogs.GendersStruct_v1) data).getChanged()));
        }
        // The delete is added before the insert so that, within one applied batch, the old row is
        // removed before the new one with the same id goes in.
        if (operationDelete != null)
            batch.add(operationDelete.build());
        if (operationInsert != null)
            batch.add(operationInsert.build());
    }

    /**
     * Loads every catalog in a fixed order and applies a separate batch for each. Foods are
     * applied after the food types, categories and units whose ids they carry, and coefficients
     * after the foods they point to. Progress text is sent at three stages, and a per-record step
     * is sent for foods and coefficients.
     */
    protected void parseCatalogs(Catalogs.CatalogsStruct_v1 listCatalogs, final ProgressOfProcessingResponse progressOfProcessingResponse) {
        // A stored value of 0 means there was no earlier catalog sync, and that selects a full
        // load with inserts only.
        maxChangeTime = ValsaRexLifePreferences.getLastSyncCatalog();
        isDiffCatalogProcessing = maxChangeTime != 0;
        try {
            int allSync = 0;
            ArrayList<ContentProviderOperation> batch = new ArrayList<>();
            // The callback is optional; when it is null nothing is reported, but the sync still
            // runs.
            if (progressOfProcessingResponse != null)
                progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(R.string.splash_synk_food_type), null, false);
            // Worked example: 3 meal types, 10 foods and 5 coefficients give a size of 18. This is
            // the total passed with each progress step below.
            int size = listCatalogs.getMealTypes().getMealTypesCount() +
                    listCatalogs.getFoods().getFoodsCount() +
                    listCatalogs.getFoodCoefficients().getFoodCoefficientsCount();

            for (Catalogs.MealTypesStruct_v1 data : listCatalogs.getMealTypes().getMealTypesList()) {
                insertFood(data, batch);
            }
            // Each catalog goes in its own applyBatch call. A failure in a later catalog throws
            // out of the try, and the catalogs already applied stay written.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            // The list is cleared after every apply; without this, the next applyBatch would run
            // the earlier catalog's operations again.
            batch.clear();

            for (Catalogs.GendersStruct_v1 data : listCatalogs.getGenders().getGendersList()) {
                insertFood(data, batch);
            }
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            batch.clear();

            for (Catalogs.FoodUnitsStruct_v1 data : listCatalogs.getFoodUnits().getFoodUnitsList()) {
                insertFood(data, batch);
            }
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            batch.clear();

            for (Catalogs.CountriesStruct_v1 data : listCatalogs.getCountries().getCountriesList()) {
                insertFood(data, batch);
            }
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            batch.clear();

            // Becomes true only when the food type list has at least one entry, so the two fixed
            // types are added only when the server sent food types.
            boolean isInsertNew = false;
            for (Catalogs.FoodTypesStruct_v1 data : listCatalogs.getFoodTypes().getFoodTypesList()) {
                isInsertNew = true;
                insertFood(data, batch);
            }
            //если пришли типы еды, добавляем наши собственные типы .
            if (isInsertNew) {
                //добавить  { id =6,  foodType="VALSAREX_TYPE", isrestaraunt =0 , isActive =1 };
                //добавить  { id =7,  foodType="FATSECRET_TYPE", isrestaraunt =0 , isActive =1 };
                insertNewFoodTypes(batch);
            }


            // The fixed food types go out in the same batch as the server's food types. They are
            // plain inserts with no preceding delete, even in diff mode.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            batch.clear();
            // Categories are applied before foods, which carry a category id.
            for (Catalogs.FoodCategoriesStruct_v1 data : listCatalogs.getFoodCategories().getFoodCategoriesList()) {
                insertFood(data, batch);
            }
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            batch.clear();
            // Restaurants get their own batch before the food records are processed.
            for (Catalogs.RestaurantsStruct_v1 data : listCatalogs.getRestaurants().getRestaurantsList()) {
                insertFood(data, batch);
            }
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            batch.clear();

            if (progressOfProcessingResponse != null)
                progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(R.string.splash_synk_food_catalogs), null, false);

            // allSync counts foods first and then continues counting through coefficients, so the
            // step number keeps rising across both loops.
            for (Catalogs.FoodStruct_v1 data : listCatalogs.getFoods().getFoodsList()) {
                allSync++;
                // The foods loop reports under the tag "ALLSYNC" and the coefficients loop under
                // "GetCatalogsBase". Both send the same size and the running count.
                SplashProgress.getInstance().smallStepChange("ALLSYNC",size,allSync);
                insertFood(data, batch);
            }

            // All food operations are applied together in one call, after the whole foods list has
            // been turned into operations.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            batch.clear();
            if (progressOfProcessingResponse != null)
                progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(R.string.splash_synk_food_units), null, false);

            // Coefficients are processed last, after the foods whose ids they reference have been
            // applied.
            for (Catalogs.FoodCoefficientsStruct_v1 data : listCatalogs.getFoodCoefficients().getFoodCoefficientsList()) {
                allSync++;
                SplashProgress.getInstance().smallStepChange("GetCatalogsBase",size,allSync);
                insertFood(data, batch);
            }
            // The sync time below is saved only after this last batch succeeds. An exception in
            // any earlier apply skips it, so the next call starts again from the previously stored
            // time.
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            //записываем время синхронизации, чтобы в след раз получить только обновления
            ValsaRexLifePreferences.setLastSyncCatalog(isDiffCatalogProcessing ? ValsaRexLifeUtils.getCurrentTimeInGmt() : maxChangeTime);
            // A null message with the touched contract set and a false error flag marks a
            // successful end.
            if (progressOfProcessingResponse != null)
                progressOfProcessingResponse.onProgress(null, list, false);

        } catch (final RemoteException e) {
            // The stack trace is printed and the exception text is passed to the callback with the
            // error flag set. The stored sync time is left unchanged, and batches applied before
            // the failure remain.
            e.printStackTrace();
            if (progressOfProcessingResponse != null)
                progressOfProcessingResponse.onProgress(e.toString(), null, true);
        } catch (final OperationApplicationException e) {
            // Handled the same way as a RemoteException: the error is reported and no sync time is
            // written.
            e.printStackTrace();
            if (progressOfProcessingResponse != null)
                progressOfProcessingResponse.onProgress(e.toString(), null, true);
        }
    }

    /**
     * Appends two fixed food type rows, with ids 6 and 7, to the caller's batch. They are marked
     * non-restaurant and active. Unlike insertFood, this neither adds the food type contract to
     * the touched set nor changes maxChangeTime.
     */
    private void insertNewFoodTypes(ArrayList<ContentProviderOperation> batch) {
        batch.add(ContentProviderOperation.newInsert(CatalogFoodTypeContract.getContentURI())
                .withValue(ValsaRexLifeContract.getPrimaryKeyId(), 6)
                .withValue(CatalogFoodTypeContract.Contract.FOOD_TYPES.name(), "VALSAREX_TYPE")
                .withValue(CatalogFoodTypeContract.Contract.IS_RESTAURANT.name(), 0)
                .withValue(CatalogFoodTypeContract.Contract.IS_ACTIVE.name(), 1)
                .build());
        // The second row is built the same way as the first; only its id and type name differ.
        batch.add(ContentProviderOperation.newInsert(CatalogFoodTypeContract.getContentURI())
                .withValue(ValsaRexLifeContract.getPrimaryKeyId(), 7)
                .withValue(CatalogFoodTypeContract.Contract.FOOD_TYPES.name(), "FATSECRET_TYPE")
                .withValue(CatalogFoodTypeContract.Contract.IS_RESTAURANT.name(), 0)
                .withValue(CatalogFoodTypeContract.Contract.IS_ACTIVE.name(), 1)
                .build());
    }
}
