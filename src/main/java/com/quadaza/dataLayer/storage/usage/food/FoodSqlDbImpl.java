/*
 * Stores and reads food-diary data through the Android content resolver. Meal entries, favorites,
 * last-used foods, cached food rows and their servings are each written to their own contract URI.
 * Writers build ContentProviderOperation lists and send them in one applyBatch call per method.
 * Readers submit a Loader built from a contract query and pass the Cursor to a mapper class that
 * turns it into a model. The three day-based readers share one private helper that limits the
 * query to a single calendar day in the device's default time zone, and results report back
 * through StateOfOperations.
 */
package com.quadaza.dataLayer.storage.usage.food;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodNutritionAndConsumedModel;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.QuadaZaManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.BrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodLastUsedContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.HotelsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MarketsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductSubcategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.RestaurantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.SchoolFoodBrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.food.mappers.FoodCatalogItemMapper;
import com.quadaza.dataLayer.storage.usage.food.mappers.FoodCategoriesAndSubCategoriesMapper;
import com.quadaza.dataLayer.storage.usage.food.mappers.FoodConsumedCaloriesMapper;
import com.quadaza.dataLayer.storage.usage.food.mappers.FoodFavoriteFoodMapper;
import com.quadaza.dataLayer.storage.usage.food.mappers.FoodLastUsedFoodMapper;
import com.quadaza.dataLayer.storage.usage.food.mappers.FoodMealMapper;
import com.quadaza.dataLayer.storage.usage.food.mappers.FoodNutrientsMapper;
import com.quadaza.food.models.BrandsRestaurantsModel;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.models.MyFoodDataModel;
import com.quadaza.models.FoodHelper;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Food storage backed by the app's content provider. Every write is built as a list of
 * ContentProviderOperation and sent through applyBatch on the "com.talsanor.onetracklife"
 * authority. Every read goes through a Loader submitted to ManagerLoader or QuadaZaManagerLoader
 * and then through a mapper. Removing a meal entry or a favorite only sets IS_ACTIVE to 0 and
 * leaves the row in place, while last-used rows are deleted outright.
 */
public class FoodSqlDbImpl implements IFoodStorage {

    ///Save in my food Start
    @Override
    public StateOfOperations addFoodToMeal(FoodProductModel foodModel) {
        FoodProductSportListModel selectedFoodProductSportListModel = foodModel.getSelectedFoodProductListModel();
        // These two setters copy the selected serving's ids onto the model itself. They must run
        // before getInsertLastAddedFoodProvider below, which reads the serving ids from the model
        // and not from the selected serving.
        foodModel.setFatsecret_serving_id(selectedFoodProductSportListModel.getFatsecret_serving_id());
        foodModel.setValsarex_serving_id(selectedFoodProductSportListModel.getValsarex_serving_id());

        // With a null food type both ids stay -1 and are written as they are. Any non-null type
        // other than "FATSECRET_TYPE" takes the ValsaRex ids.
        int foodItemId = -1;
        int foodtServingId = -1;
        if (foodModel.getFoodType() != null && foodModel.getFoodType().equals("FATSECRET_TYPE")) {
            foodItemId = foodModel.getFatsecret_food_id();
            foodtServingId = selectedFoodProductSportListModel.getFatsecret_serving_id();
        } else if (foodModel.getFoodType() != null) {
            foodItemId = foodModel.getValsarex_food_id();
            foodtServingId = selectedFoodProductSportListModel.getValsarex_serving_id();

        }
        // All rows for one meal entry go into a single list sent by one applyBatch call. That list
        // is the diary row, a last-used row, a cached food row and one serving row per serving.
        ArrayList<ContentProviderOperation> addAllOperations = new ArrayList<>();
        ContentProviderOperation.Builder insertOperationBuilder = ContentProviderOperation
                .newInsert(MyFoodContract.getContentURI());
        // TIME_ID holds the moment of saving in epoch milliseconds, while DATE below holds the
        // diary day chosen in the model and CHANGED the value from getCurrentTimeInGmt.
        insertOperationBuilder.withValue(MyFoodContract.Contract.TIME_ID.name(), System.currentTimeMillis());
        // Meal type and food type are turned into stored ids through FoodHelper maps. A key
        // missing from a map yields null from Map.get, so a null value is written to that column.
        insertOperationBuilder.withValue(MyFoodContract.Contract.MEAL_ID.name(),
                FoodHelper.getMealTypeIds().get(foodModel.getMealType()));
        insertOperationBuilder.withValue(MyFoodContract.Contract.FOOD_TYPE_ID.name(),
                FoodHelper.getFoodTypesNameId().get(foodModel.getFoodType()));
        insertOperationBuilder.withValue(MyFoodContract.Contract.FOOD_ID.name(), foodItemId);
        // VALUE is the eaten weight as a multiple of the serving's default weight. With
        // floating-point weights, 150 over a default of 100 stores 1.5.
        insertOperationBuilder.withValue(MyFoodContract.Contract.VALUE.name(),
                selectedFoodProductSportListModel.getCurrentProductWeight() / selectedFoodProductSportListModel.getDefaultProductWeight());
        insertOperationBuilder.withValue(MyFoodContract.Contract.CALC_CALORIES.name(),
                selectedFoodProductSportListModel.getCalories());
        insertOperationBuilder.withValue(MyFoodContract.Contract.COEFFICIENT_ID.name(), foodtServingId);
        insertOperationBuilder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        insertOperationBuilder.withValue(MyFoodContract.Contract.DATE.name(), foodModel.getDate().getTimeInMillis());
        insertOperationBuilder.withValue(MyFoodContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());

        // The diary insert is added first and the cache inserts after it. They have no
        // back-references between them, so the order inside the batch only decides which row is
        // inserted first.
        addAllOperations.add(insertOperationBuilder.build());
        addAllOperations.add(this.getInsertLastAddedFoodProvider(foodModel).build());
        addAllOperations.add(this.getInsertFatsecretFoodProvider(foodModel).build());
        // Each entry of getFoodProductModelList becomes one serving row, with the map key stored
        // as the serving name. An empty map adds no serving rows.
        for (Map.Entry<String, FoodProductSportListModel> entryOfServingFood : foodModel.getFoodProductModelList().entrySet()) {
            String servingName = entryOfServingFood.getKey();
            FoodProductSportListModel servingOfItem = entryOfServingFood.getValue();
            addAllOperations.add(this.getInsertServingProvider(foodModel, servingOfItem, servingName).build());
        }

        // A RemoteException or OperationApplicationException from the batch is printed and
        // reported as ERROR. Any other outcome returns TRUE.
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().
                    applyBatch("com.talsanor.onetracklife", addAllOperations);
            return StateOfOperations.TRUE;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return StateOfOperations.ERROR;

        }
    }

    /**
     * Looks the food up first among favorites and then among last-used rows with the same id and
     * type. The first non-empty cursor is mapped and returned, and null is returned when both are
     * empty.
     */
    @Override
    public FoodProductModel getFavoriteOrLastUsedFood(String fatsecretFoodId, String foodType) {
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                FoodFavoriteContract.getAllFavoriteByIdAndTypeWithAllData(fatsecretFoodId, foodType)));
        if (cursor.getCount() != 0) {
            return FoodFavoriteFoodMapper.mapCursorToFavoriteFood(cursor);
        }
        // Only reached when the favorite query returned no rows, so a food in both tables always
        // comes back as a favorite.
        cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                FoodLastUsedContract.getAllLastByIdAndTypeWithAllData(fatsecretFoodId, foodType)));
        if (cursor.getCount() != 0) {
            return FoodLastUsedFoodMapper.mapCursorToLastUsedFood(cursor);
        }
        return null;
    }
    // end Save IN my FOOd

    // Save In Last Used Start

    @Override
    public FoodListViewDataModel deleteLastUsedFood(List<String> listOfIds) {
        // Builds one hard delete per id in the list. An empty list gives an empty batch and just
        // re-reads the table.
        ArrayList<ContentProviderOperation> deleteAllOperations = new ArrayList<>();
        for (int i = 0; i < listOfIds.size(); i++) {
            ContentProviderOperation.Builder deleteOperationBuilder = ContentProviderOperation
                    .newDelete(FoodLastUsedContract.getContentURI() );
            // The selection matches FATSECRET_FOOD_ID with LIKE and the id bound as the argument.
            // For an id with no wildcard characters this matches that exact value.
            deleteOperationBuilder.withSelection(FoodLastUsedContract.Contract.FATSECRET_FOOD_ID + " LIKE ? ",
                    new String[]{"" + listOfIds.get(i)});

            deleteAllOperations.add(deleteOperationBuilder.build());
        }

        // Failures are only printed. The method goes on and returns whatever last-used rows the
        // re-query finds, so callers cannot tell a failed delete from a successful one.
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().
                    applyBatch("com.talsanor.onetracklife", deleteAllOperations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return FoodLastUsedFoodMapper.mapLastUsedFood(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        FoodLastUsedContract.getAllLastWithAllData())));
    }
    // End Save In Last Used


    // Save In Favorites Start

    @Override
    public StateOfOperations saveOrDeleteFoodFromFavorite(boolean isFavorite, boolean skipUpdate, FoodProductModel foodModel) {
        // Writes a single favorite row by insert, never by update. The isFavorite flag tells
        // whether the food is currently a favorite, so the call toggles it.
        ArrayList<ContentProviderOperation> foodFavoriteOperation = new ArrayList<>();
        ContentProviderOperation.Builder foodFavoriteBuilder = ContentProviderOperation
                .newInsert(FoodFavoriteContract.getContentURI());
        // Example: isFavorite true gives isActive 0, which un-favorites the food, and isFavorite
        // false gives 1.
        int isActive = !isFavorite ? 1 : 0;
        foodFavoriteBuilder.withValue(FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.name(),
                foodModel.getFatsecret_food_id());
        foodFavoriteBuilder.withValue(FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.name(),
                foodModel.getValsarex_food_id());
        foodFavoriteBuilder.withValue(FoodFavoriteContract.Contract.IS_ACTIVE.name(), isActive);
        foodFavoriteBuilder.withValue(FoodFavoriteContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());
        foodFavoriteBuilder.withValue(FoodFavoriteContract.Contract.FATSECRET_SERVING_ID.name(),
                foodModel.getSelectedFoodProductListModel().getFatsecret_serving_id());
        foodFavoriteBuilder.withValue(FoodFavoriteContract.Contract.VALSAREX_SERVING_ID.name(),
                foodModel.getSelectedFoodProductListModel().getValsarex_serving_id());
        // Both food and serving ids are stored, so the row can be matched later whichever id set
        // the food uses.
        foodFavoriteOperation.add(foodFavoriteBuilder.build());
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().
                    applyBatch("com.talsanor.onetracklife", foodFavoriteOperation);
            // The cache write runs only after the favorite batch succeeded. Its own failures are
            // swallowed inside insertCashDataForFood and never turn this result into ERROR.
            if (!skipUpdate) {
                // also cache the food itself and its servings
                this.insertCashDataForFood(foodModel, true, true);
            }
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return StateOfOperations.ERROR;
        }
        // FALSE means the food was just removed from favorites and TRUE means it was just added.
        // ERROR comes only from the favorite batch itself.
        if (isActive == 0) {
            return StateOfOperations.FALSE;
        }
        return StateOfOperations.TRUE;

    }

    /**
     * Un-favorites each id by setting IS_ACTIVE to 0 on rows whose FATSECRET_FOOD_ID matches, then
     * returns a freshly mapped favorites list. Batch failures are only printed, so the list is
     * returned either way.
     */
    @Override
    public FoodListViewDataModel deleteFavoriteFood(List<String> listOfIds) {
        ArrayList<ContentProviderOperation> deleteAllOperations = new ArrayList<>();
        for (int i = 0; i < listOfIds.size(); i++) {
            ContentProviderOperation.Builder deleteOperationBuilder = ContentProviderOperation
                    .newUpdate(FoodFavoriteContract.getContentURI());
            deleteOperationBuilder.withSelection(FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.name() + " LIKE ? ",
                    new String[]{"" + listOfIds.get(i)});
            deleteOperationBuilder.withValue(FoodFavoriteContract.Contract.IS_ACTIVE.name(), 0);
            // CHANGED is written here from System.currentTimeMillis, while the other writers in
            // this class use getCurrentTimeInGmt.
            deleteOperationBuilder.withValue(FoodFavoriteContract.Contract.CHANGED.name(), System.currentTimeMillis());
            deleteAllOperations.add(deleteOperationBuilder.build());
        }

        try {
            ValsaRexLifeApplication.getContext().getContentResolver().
                    applyBatch("com.talsanor.onetracklife", deleteAllOperations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return FoodFavoriteFoodMapper.mapFavoriteFood(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        FoodFavoriteContract.getAllFavoriteWithAllData())));
    }
    // End Save in Favorites


    // Get Cart Data Start
    @Override
    public Integer getSumOfDayCalories(long millis) {
        // The day is taken in the device's default time zone. Example: millis for 14:30 gives
        // startTime 00:00:00.000 and endTime 23:59:59.999 of that day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();

        // Adding 24 hours and taking away one millisecond makes the range inclusive at both ends,
        // without touching the next day's midnight.
        calendar.add(Calendar.HOUR, 24);
        calendar.add(Calendar.MILLISECOND, -1);
        long endTime = calendar.getTimeInMillis();
        Cursor cursor = ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        MyFoodContract.getSumCal(startTime, endTime), null));
        float sum = 0;
        // A null cursor leaves the sum at 0. Otherwise the first column of the first row is read
        // as the day's total.
        if (cursor != null) {
            cursor.moveToFirst();
            sum = cursor.getFloat(0);

        }
        // Math.round on a float returns an int, so 1234.5 becomes 1235, and that int is boxed into
        // the Integer result.
        return Math.round(sum);
    }

    /**
     * This method and the two readers after it query the same day-bounded cursor from
     * getMyFoodContractCursor. They differ only in the mapper that shapes the rows.
     */
    @Override
    public MyFoodDataModel getIngestionByDate(Date date) {
        return FoodConsumedCaloriesMapper.mapCursorToMyFoodDataModel(this.getMyFoodContractCursor(date));
    }
    // Get Cart Data End

    // Get My Foods Start
    @Override
    public FoodNutritionAndConsumedModel getIngestionAndNutrition(Date date) {
        return FoodMealMapper.mapCursorToFoodNutritionAndConsumedModel(this.getMyFoodContractCursor(date));
    }

    @Override
    public HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> getNutritionByDate(Date date) {
        return FoodNutrientsMapper.mapCursorToNutritionHashMap(this.getMyFoodContractCursor(date));
    }

    /**
     * The id must be a decimal number because Long.parseLong throws NumberFormatException
     * otherwise. Unlike most readers here, this one goes through QuadaZaManagerLoader.
     */
    @Override
    public FoodProductModel getMyFatsecretFoodById(String id) {
        Cursor cursor = QuadaZaManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(), MyFoodContract.getFatsecretMyfoodById(Long.parseLong(id))));
        return FoodCatalogItemMapper.mapMyFatsecretOrValsarexFood(cursor);
    }


    @Override
    public FoodProductModel getMyValsarexFoodById(String id) {
        Cursor cursor = QuadaZaManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(), MyFoodContract.getValsarexMyfoodById(Long.parseLong(id))));
        return FoodCatalogItemMapper.mapMyFatsecretOrValsarexFood(cursor);
    }
    // Get My Food End

    // Update Food To Meal Start
    @Override
    public StateOfOperations saveChangesFoodToMeal(FoodProductModel foodModel) {
        // Updates the existing diary row whose primary key equals the model's _id. No new row is
        // created and the cache tables are not touched.
        ContentProviderOperation.Builder updateOperationBuilder = ContentProviderOperation
                .newUpdate(MyFoodContract.getContentURI());
        updateOperationBuilder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?",
                new String[]{foodModel.get_id() + ""});

        FoodProductSportListModel selectedFoodProductSportListModel = foodModel.getSelectedFoodProductListModel();
        foodModel.setFatsecret_serving_id(selectedFoodProductSportListModel.getFatsecret_serving_id());
        // Unlike addFoodToMeal, this overwrites the model's ValsaRex food id with the selected
        // serving's. The non-FatSecret branch below then stores that value as FOOD_ID, so this
        // line must stay before it.
        foodModel.setValsarex_food_id(selectedFoodProductSportListModel.getValsarex_food_id());
        // Unlike addFoodToMeal, a null food type is not guarded here: equals is called on it
        // directly, so the food type must be set before this is called.
        int foodId = -1;
        int foodtServingId = -1;
        if (foodModel.getFoodType().equals("FATSECRET_TYPE")) {
            foodId = foodModel.getFatsecret_food_id();
            foodtServingId = selectedFoodProductSportListModel.getFatsecret_serving_id();
        } else {
            foodId = foodModel.getValsarex_food_id();
            foodtServingId = selectedFoodProductSportListModel.getValsarex_serving_id();
        }
        ArrayList<ContentProviderOperation> updateAllOperations = new ArrayList<>();
        updateOperationBuilder.withValue(MyFoodContract.Contract.MEAL_ID.name(),
                FoodHelper.getMealTypeIds().get(foodModel.getMealType()));
        updateOperationBuilder.withValue(MyFoodContract.Contract.FOOD_TYPE_ID.name(),
                FoodHelper.getFoodTypesNameId().get(foodModel.getFoodType()));
        updateOperationBuilder.withValue(MyFoodContract.Contract.FOOD_ID.name(), foodId);
        // The weight ratio and calories are recomputed from the selected serving, so changing the
        // serving or the weight changes both stored values.
        updateOperationBuilder.withValue(MyFoodContract.Contract.VALUE.name(),
                selectedFoodProductSportListModel.getCurrentProductWeight() / selectedFoodProductSportListModel.getDefaultProductWeight());
        updateOperationBuilder.withValue(MyFoodContract.Contract.CALC_CALORIES.name(),
                selectedFoodProductSportListModel.getCalories());
        updateOperationBuilder.withValue(MyFoodContract.Contract.COEFFICIENT_ID.name(), foodtServingId);
        updateOperationBuilder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        updateOperationBuilder.withValue(MyFoodContract.Contract.DATE.name(), foodModel.getDate().getTimeInMillis());
        updateOperationBuilder.withValue(MyFoodContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());
        // A batch of one update. When no row has that _id, nothing changes and TRUE is still
        // returned, because only exceptions lead to ERROR.
        updateAllOperations.add(updateOperationBuilder.build());
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().
                    applyBatch("com.talsanor.onetracklife", updateAllOperations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return StateOfOperations.ERROR;
        }
        return StateOfOperations.TRUE;
    }
    // Update Food To Meal End

    // Delete Food from Meal Start
    @Override
    public StateOfOperations deleteFoodFromMeal(FoodProductModel foodProductModel) {

        // Soft delete: the row stays, and IS_ACTIVE is set to 0 with a fresh CHANGED stamp. Only
        // IS_ACTIVE and CHANGED change; meal, weight and calories keep their old values.
        ContentProviderOperation.Builder foodItemChange = ContentProviderOperation
                .newUpdate(MyFoodContract.getContentURI());
        foodItemChange.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{foodProductModel.get_id() + ""});
        ArrayList<ContentProviderOperation> addMealAllOperations = new ArrayList<>();
        foodItemChange.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 0);
        foodItemChange.withValue(MyFoodContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());
        addMealAllOperations.add(foodItemChange.build());

        try {
            ValsaRexLifeApplication.getContext().getContentResolver().
                    applyBatch("com.talsanor.onetracklife", addMealAllOperations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            return StateOfOperations.ERROR;
        }
        return StateOfOperations.TRUE;
    }
    // End Delete Food from Meal

    // Get Catalog Start
    @Override
    public ArrayList<BrandsRestaurantsModel> getAllBrands() {
        return FoodCategoriesAndSubCategoriesMapper.mapBrands(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        BrandsContract.getAllBrands())));
    }

    @Override
    public ArrayList<BrandsRestaurantsModel> getAllMarkets() {
        // Markets and restaurants share mapMarketsOrRestaurants, so both queries must return the
        // columns that mapper reads.
        return FoodCategoriesAndSubCategoriesMapper.mapMarketsOrRestaurants(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        MarketsContract.getAllMarkets())));
    }
    @Override
    public ArrayList<CategoryImgTxt> getAllCategories() {
        return FoodCategoriesAndSubCategoriesMapper.mapCategories(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        ProductCategoryContract.getAllCategory())));
    }


    @Override
    public ArrayList<CategoryImgTxt> getAllSubCategoriesByCategoryID(String categoryId) {
        return FoodCategoriesAndSubCategoriesMapper.mapSubcategories(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        ProductSubcategoryContract.getAllSubcategoryByCategoryId(categoryId))));
    }

    @Override
    public ArrayList<BrandsRestaurantsModel> getAllHotels() {
        // Hotels and the school query further down share mapHotels, so their cursors must expose
        // the same columns.
        return FoodCategoriesAndSubCategoriesMapper.mapHotels(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        HotelsContract.getAllHotels())));
    }

    @Override
    public ArrayList<BrandsRestaurantsModel> getAllRestaurants() {
        return FoodCategoriesAndSubCategoriesMapper.mapMarketsOrRestaurants(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        RestaurantsContract.getAllRestaurants())));
    }

    @Override
    public ArrayList<BrandsRestaurantsModel> getAllSchools() {
        return FoodCategoriesAndSubCategoriesMapper.mapHotels(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        SchoolFoodBrandsContract.getAllSchools())));
    }

    /**
     * Reads the favorites list directly. deleteFavoriteFood returns the result of this same query
     * after its batch.
     */
    @Override
    public FoodListViewDataModel getAllFavoriteFood() {
        return FoodFavoriteFoodMapper.mapFavoriteFood(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        FoodFavoriteContract.getAllFavoriteWithAllData())));
    }

    @Override
    public FoodListViewDataModel getAllLastUsedFood() {
        return FoodLastUsedFoodMapper.mapLastUsedFood(ManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        FoodLastUsedContract.getAllLastWithAllData())));
    }

    // Get Catalog End


    private Cursor getMyFoodContractCursor(Date date) {
        // Cuts the time of day to midnight in the default time zone, then adds one calendar day
        // and takes away one millisecond. Example: a date at 09:15 on some day gives the range
        // 00:00:00.000 to 23:59:59.999 of that day.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        long  dateInMilliseconds = c.getTimeInMillis();
        c.add(Calendar.DATE, 1);
        long dateInMillisecondsLastSecondOfTheDay = c.getTimeInMillis() - 1;
        // Both the FatSecret and ValsaRex type ids are passed, so entries from either source fall
        // in the result.
        Cursor cursor = QuadaZaManagerLoader.submitProviderRequest(
                new Loader(ValsaRexLifeApplication.getContext(),
                        MyFoodContract.getFatsecretMyfood(dateInMilliseconds,
                                dateInMillisecondsLastSecondOfTheDay,
                                FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"),
                                FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE"))));
        return cursor;
    }

    /**
     * Writes the cached food row and, when asked, one row per serving in one batch. Both exception
     * types are only printed and nothing is returned, so callers never see a failure.
     */
    private void insertCashDataForFood(FoodProductModel foodProductModel, boolean isFatsecretEnable, boolean isServings) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // When both flags are false the batch is empty and nothing is written.
        if (isFatsecretEnable) {
            operations.add(this.getInsertFatsecretFoodProvider(foodProductModel).build());
        }
        if (isServings) {
            for (Map.Entry<String, FoodProductSportListModel> item : foodProductModel.getFoodProductModelList().entrySet()) {
                String servingName = item.getKey();
                FoodProductSportListModel value = item.getValue();

                operations.add(this.getInsertServingProvider(foodProductModel, value, servingName).build());
            }
        }
        try {
            ValsaRexLifeApplication.getContext().getContentResolver()
                    .applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the serving ids from the model, not from the selected serving. It therefore depends on
     * the caller having copied them onto the model first, as addFoodToMeal does.
     */
    private ContentProviderOperation.Builder getInsertLastAddedFoodProvider(FoodProductModel foodModel) {
        ContentProviderOperation.Builder insertOperationBuilder = ContentProviderOperation
                .newInsert(FoodLastUsedContract.getContentURI());
        insertOperationBuilder.withValue(FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.name(),
                foodModel.getFatsecret_food_id());
        insertOperationBuilder.withValue(FoodLastUsedContract.Contract.FATSECRET_SERVING_ID.name(),
                foodModel.getFatsecret_serving_id());
        insertOperationBuilder.withValue(FoodLastUsedContract.Contract.VALSAREX_FOOD_ID.name(),
                foodModel.getValsarex_food_id());
        insertOperationBuilder.withValue(FoodLastUsedContract.Contract.VALSAREX_SERVING_ID.name(),
                foodModel.getValsarex_serving_id());
        insertOperationBuilder.withValue(FoodLastUsedContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());

        return insertOperationBuilder;
    }


    /**
     * Static and stateless, so it is called the same way from addFoodToMeal and
     * insertCashDataForFood. Food ids come from the product model and serving ids from the single
     * serving passed in.
     */
    private static ContentProviderOperation.Builder getInsertServingProvider(FoodProductModel productModel,
                                                                             FoodProductSportListModel foodProductSportListModel,
                                                                             String servingName) {
        ContentProviderOperation.Builder insertOperationBuilder = ContentProviderOperation
                .newInsert(ServingFoodContract.getContentURI());
        insertOperationBuilder.withValue(ServingFoodContract.Contract.FATSECRET_FOOD_ID.name(),
                productModel.getFatsecret_food_id());
        insertOperationBuilder.withValue(ServingFoodContract.Contract.FATSECRET_SERVING_ID.name(),
                foodProductSportListModel.getFatsecret_serving_id());
        insertOperationBuilder.withValue(ServingFoodContract.Contract.VALSAREX_FOOD_ID.name(),
                productModel.getValsarex_food_id());
        insertOperationBuilder.withValue(ServingFoodContract.Contract.VALSAREX_SERVING_ID.name(),
                foodProductSportListModel.getValsarex_serving_id());
        insertOperationBuilder.withValue(ServingFoodContract.Contract.SERVING_NAME.name(),
                servingName);
        insertOperationBuilder.withValue(ServingFoodContract.Contract.DEFAULT_WEIGHT.name(),
                foodProductSportListModel.getDefaultProductWeight());
        // The whole serving model is turned into JSON by Gson and stored as text in
        // NUTRITION_VALUE. Any field added to FoodProductSportListModel therefore changes what is
        // stored here.
        Gson gson = new Gson();
        insertOperationBuilder.withValue(ServingFoodContract.Contract.NUTRITION_VALUE.name(),
                gson.toJson(foodProductSportListModel));

        return insertOperationBuilder;
    }

    /**
     * This is used for ValsaRex foods as well as FatSecret ones. Both id columns are written, and
     * the brand column is filled from getCafeName.
     */
    private static ContentProviderOperation.Builder getInsertFatsecretFoodProvider(FoodProductModel productModel) {
        ContentProviderOperation.Builder insertOperationBuilder = ContentProviderOperation
                .newInsert(FatsecretFoodContract.getContentURI());
        insertOperationBuilder.withValue(FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.name(),
                productModel.getFatsecret_food_id());
        insertOperationBuilder.withValue(FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.name(),
                productModel.getValsarex_food_id());
        insertOperationBuilder.withValue(FatsecretFoodContract.Contract.FOOD_NAME.name(),
                productModel.getFoodName());
        insertOperationBuilder.withValue(FatsecretFoodContract.Contract.PRODUCT_CATEGORY_ID.name(),
                productModel.getProductCategoryId());
        insertOperationBuilder.withValue(FatsecretFoodContract.Contract.BRAND.name(),
                productModel.getCafeName());

        return insertOperationBuilder;
    }


    /**
     * Result of the write methods. TRUE means the write succeeded. FALSE is returned only by
     * saveOrDeleteFoodFromFavorite after it set IS_ACTIVE to 0. ERROR means applyBatch threw.
     */
    public enum StateOfOperations {
        TRUE,
        FALSE,
        ERROR
    }
}
