/*
 * Handles the product screen's add, edit, delete, favourite, search and error-report actions for
 * one food entry, writing each database change as a ContentProviderOperation batch through the
 * activity's ContentResolver. Adding or favouriting a food also caches its catalogue data. The
 * model is stored in dataModelForInsert, a lookup is submitted through ManagerLoader, create()
 * builds the matching Loader from that model, and done() uses the result count to decide whether
 * the food row, its serving rows, or neither still need inserting. The two insert flags are shared
 * across that chain and are reset only by setDataModelForInsert, so it must run before each
 * lookup. Add, edit and delete finish by scheduling a delayed back press on the UI thread.
 */
package com.quadaza.food.controllers;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.example.onboarding.R;
import com.google.gson.Gson;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.StoredData;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodTypeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogMealContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodLastUsedContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.food.ui.fragments.FoodListFragment;
import com.quadaza.food.ui.fragments.FragmentProductSport;
import com.quadaza.food.ui.fragments.SlidingTabsColorsFragment;
import com.quadaza.models.FoodHelper;
import com.quadaza.ui.base.AbstractFragment;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.fragment.utils.LogWriter;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * Acts both as the fragment's event listener and as the loader callback, so each lookup it submits
 * with this comes back to its own create() and done().
 */
public class FragmentProductController implements FragmentProductSport.FragmentProductEvents, ICursorLoaderCallback {

    /**
     * Milliseconds between a finished add, save or delete and the back press that leaves the
     * product screen.
     */
    public static final long TO_MY_FOOD_DELAY = 200;

    /**
     * Supplies the ContentResolver, the fragment stack and the UI thread; toMyFoodWithDelay
     * schedules nothing while it is null.
     */
    private FoodActivity activity = null;
    /**
     * Food being cached. create() reads it to build each lookup and done() reads its serving map,
     * so it must stay the same until the chain ends; a second add or favourite toggle before then
     * replaces it mid-chain.
     */
    private FoodProductModel dataModelForInsert = null;
    private FragmentProductSport fragmentProductSport = null;

    /**
     * Whether the food row still needs caching; done() clears it once the food lookup finds an
     * existing row.
     */
    private boolean insertFatsecretFood = true;
    /**
     * Whether serving rows still need caching; done() clears it only when the stored serving count
     * equals the model's serving map size, e.g. 3 found against 3 in the map.
     */
    private boolean insertServing = true;

    public FragmentProductController(FoodActivity activity, FragmentProductSport fragmentProductSport) {
        this.activity = activity;
        this.fragmentProductSport = fragmentProductSport;
    }

    @Override
    public void addFood(FoodProductModel foodModel) {
        setDataModelForInsert(foodModel);
        insertNewFood(foodModel);
    }

    @Override
    public boolean changeFavoritesState(boolean isFavorites, FoodProductModel foodModel) {
        setDataModelForInsert(foodModel);

        // Same lookup as insertNewFood, so a favourited food also gets its food and serving rows
        // cached through done().
        if ("VALSAREX_TYPE".equals(getDataModelForInsert().getFoodType()))
            ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FOOD_BY_VALSAREX_ID, this);
        else
            ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FOOD_BY_FATSECRET_ID, this);

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(FoodFavoriteContract.getContentURI());

        builder.withValue(FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.name(), foodModel.getFatsecret_food_id());
        builder.withValue(FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.name(), foodModel.getValsarex_food_id());
        // 0 when leaving favourites, 1 when joining them.
        builder.withValue(FoodFavoriteContract.Contract.IS_ACTIVE.name(), isFavorites ? 0 : 1);
        builder.withValue(FoodFavoriteContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());
        // The serving ids come from the selected serving, so the favourite records the serving
        // chosen on screen.
        builder.withValue(FoodFavoriteContract.Contract.FATSECRET_SERVING_ID.name(), foodModel.getSelectedFoodProductListModel().getFatsecret_serving_id());
        builder.withValue(FoodFavoriteContract.Contract.VALSAREX_SERVING_ID.name(), foodModel.getSelectedFoodProductListModel().getValsarex_serving_id());

        operations.add(builder.build());

        try {
            activity.getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
            return !isFavorites;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        // Reached only after an exception was printed; the unchanged state tells the caller
        // nothing was written.
        return isFavorites;
    }

    @Override
    public Loader create(Enum idEnum) {
        Loader resultLoader = null;

        // The cast assumes idEnum is a LoaderIdsCursor; any other enum type throws
        // ClassCastException here.
        switch ((LoaderIdsCursor) idEnum) {
            case GET_MEAL_TYPES:
                resultLoader = new Loader(activity, CatalogMealContract.getContentURI(), null);
                break;

            case GET_FOOD_TYPES:
                resultLoader = new Loader(activity, CatalogFoodTypeContract.getContentURI(), null);
                break;

            case GET_FOOD_BY_VALSAREX_ID:
                resultLoader = new Loader(activity, FatsecretFoodContract.getFoodByValsarexIdRequestObject(dataModelForInsert.getValsarex_food_id()), null);
                break;

            case GET_FOOD_BY_FATSECRET_ID:
                resultLoader = new Loader(activity, FatsecretFoodContract.getFoodByFatsecretIdRequestObject(dataModelForInsert.getFatsecret_food_id()), null);
                break;

            case GET_SERVING_BY_VALSAREX_SERVING_ID:
                resultLoader = new Loader(activity, ServingFoodContract.getServingByValsarexServingIdRequestObject(dataModelForInsert.getValsarex_serving_id()), null);
                break;

            case GET_SERVING_BY_FATSECRET_SERVING_ID:
                resultLoader = new Loader(activity, ServingFoodContract.getServingByFatsecretIdRequestObject(dataModelForInsert.getFatsecret_food_id()), null);
                break;

            case GET_FATSECRET_MYFOOD:
                // Временной период: с 12 ночи до 12 ночи
                Calendar calendar = Calendar.getInstance();
                // The window follows the day selected on the my-food screen, kept in preferences,
                // not the current clock.
                calendar.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
                ValsaRexLifeUtils.roundCalendar(calendar, 11);
                // startTime is the selected day after rounding. Adding one calendar day and
                // subtracting 1 ms gives an inclusive end that stops just before the next day
                // begins, e.g. a start of 0 on a 24-hour day ends at 86,399,999.
                long startTime = calendar.getTimeInMillis();
                calendar.add(Calendar.DATE, 1);
                long endTime = calendar.getTimeInMillis();
                endTime--;
                resultLoader = new Loader(activity, MyFoodContract.getFatsecretMyfood(startTime, endTime,
                        FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"),
                        FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE")), null);
                break;
        }

        return resultLoader;
    }

    @Override
    public void deleteFood(FoodProductModel foodModel) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(MyFoodContract.getContentURI());
        builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{foodModel.get_id() + ""});

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 0);
        builder.withValue(MyFoodContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());

        operations.add(builder.build());

        try {
            activity.getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        toMyFoodWithDelay(TO_MY_FOOD_DELAY);
    }

    @Override
    public void done(Enum idEnum, Cursor data) {
        if (data == null)
            return;

        // Only the row count matters to the cases below; no column of the cursor is read.
        int count = data.getCount();

        if (count > 0)
            data.moveToFirst();

        switch ((LoaderIdsCursor) idEnum) {
            case GET_FOOD_BY_VALSAREX_ID:
                if (count == 0) {
                    // First step of the chain, so both flags are still the true values set by
                    // setDataModelForInsert.
                    insertCashDataForFood(dataModelForInsert, insertFatsecretFood, insertServing);
                } else {
                    insertFatsecretFood = false;
                    ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_SERVING_BY_VALSAREX_SERVING_ID, this);
                }
                break;

            case GET_FOOD_BY_FATSECRET_ID:
                if (count == 0) {
                    insertCashDataForFood(dataModelForInsert, insertFatsecretFood, insertServing);
                } else {
                    insertFatsecretFood = false;
                    ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_SERVING_BY_FATSECRET_SERVING_ID, this);
                }
                break;

            case GET_SERVING_BY_VALSAREX_SERVING_ID:
                // Serving rows are skipped only on an exact match. A partial one, e.g. 2 stored
                // against 3 in the map, inserts every serving in the map again.
                if (count == dataModelForInsert.getFoodProductModelList().size())
                    insertServing = false;

                // When the food and all servings were found, both flags are false and an empty
                // batch is applied.
                insertCashDataForFood(dataModelForInsert, insertFatsecretFood, insertServing);
                break;

            case GET_SERVING_BY_FATSECRET_SERVING_ID:
                if (count == dataModelForInsert.getFoodProductModelList().size())
                    insertServing = false;

                insertCashDataForFood(dataModelForInsert, insertFatsecretFood, insertServing);
                break;
        }
    }

    @Override
    public void findFood(FoodProductModel foodModel) {
        if (foodModel != null) {
            Bundle arguments = FoodCategoryScreenLogic.getBundleWithMealType(activity);
            arguments.putString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", "Поиск");
            arguments = FoodListFragment.buildBundle(arguments, false, "название продукта");
            activity.changeFragment(FragmentEnum.FATSECRET_FOOD_LIST, FragmentTransactionAnimationEnum.TO_LEFT, arguments);

            // The search starts only if the exact class on top is FoodListFragment; otherwise the
            // list opens with no query and no search controller attached.
            if (!activity.stack.isEmpty()) {
                AbstractFragment fragment = activity.stack.peek();

                if (fragment.getClass().equals(FoodListFragment.class)) {
                    FoodListFragment fragmentFoodList = (FoodListFragment) fragment;
                    FoodSearchController searchController = new FoodSearchController(activity, fragmentFoodList);
                    fragmentFoodList.setFoodListFragmentEvents(searchController);
                    searchController.searchRequestHasChanged(foodModel.getFoodName(), 0);
                }
            }
        } else {
            ValsaRexLifeApplication.showNotImplementedToast();
        }
    }

    public FoodProductModel getDataModelForInsert() {
        return dataModelForInsert;
    }

    /**
     * Resetting both flags to true makes every new chain start by assuming the food and its
     * servings still need caching.
     */
    public void setDataModelForInsert(FoodProductModel dataModelForInsert) {
        this.dataModelForInsert = dataModelForInsert;
        this.insertFatsecretFood = true;
        this.insertServing = true;
    }

    @Override
    public void saveFood(FoodProductModel foodModel) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(MyFoodContract.getContentURI());
        builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{foodModel.get_id() + ""});

        FoodProductSportListModel selectedModel = foodModel.getSelectedFoodProductListModel();

        // These setters change the caller's model as well as feeding the values written below.
        foodModel.setFatsecret_serving_id(selectedModel.getFatsecret_serving_id());
        foodModel.setValsarex_food_id(selectedModel.getValsarex_food_id());

        int foodId = 0;
        int servingId = 0;

        // Any type other than FATSECRET_TYPE is stored with the ValsaRex food and serving ids.
        if (foodModel.getFoodType().equals("FATSECRET_TYPE")) {
            foodId = foodModel.getFatsecret_food_id();
            servingId = selectedModel.getFatsecret_serving_id();
        } else {
            foodId = foodModel.getValsarex_food_id();
            servingId = selectedModel.getValsarex_serving_id();
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Meal and food type are stored as ids, looked up by name in FoodHelper's maps.
        builder.withValue(MyFoodContract.Contract.MEAL_ID.name(), FoodHelper.getMealTypeIds().get(foodModel.getMealType()));
        builder.withValue(MyFoodContract.Contract.FOOD_TYPE_ID.name(), FoodHelper.getFoodTypesNameId().get(foodModel.getFoodType()));
        builder.withValue(MyFoodContract.Contract.FOOD_ID.name(), foodId);
        // VALUE is the portion as current weight over the serving's default weight, e.g. 200
        // against a default of 100 gives 2.
        builder.withValue(MyFoodContract.Contract.VALUE.name(), selectedModel.getCurrentProductWeight() / selectedModel.getDefaultProductWeight());
        builder.withValue(MyFoodContract.Contract.CALC_CALORIES.name(), selectedModel.getCalories());
        builder.withValue(MyFoodContract.Contract.COEFFICIENT_ID.name(), servingId);
        builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        // DATE is the diary day from the model, while CHANGED is the moment of this edit in GMT.
        builder.withValue(MyFoodContract.Contract.DATE.name(), foodModel.getDate().getTimeInMillis());
        builder.withValue(MyFoodContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());

        operations.add(builder.build());

        try {
            activity.getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        toMyFoodWithDelay(TO_MY_FOOD_DELAY);
    }

    @Override
    public void sendError(String errorText) {
        if (!LogWriter.getInstance().sendEmail(activity, "Ошибка в модуле Моя пища")) {
            // Если не получилось с аттачментом
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
            emailIntent.setType("text/plain");
            // Тема сообщения
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ошибка в модуле Моя пища. " +
                    "PhoneModel: " + StoredData.getInstance().PHONE_MODEL +
                    " OS: Android v" + StoredData.getInstance().ANDROID_VERSION +
                    " AppRouter r" + StoredData.getInstance().APP_VERSION +
                    " Firmware v" + Prefs.BLE_DEVICE_FW_VERSION.getStr());
            // Кому
            emailIntent.setData(Uri.parse("mailto:" + activity.getResources().getString(R.string.support_email)));

            activity.startActivity(emailIntent);
        }
    }

    /**
     * Builds, but does not apply, the food's cache row; callers add it to their own batch. The
     * cafe name is stored as the brand.
     */
    public static ContentProviderOperation.Builder getInsertFatsecretFoodProvider(FoodProductModel foodModel) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(FatsecretFoodContract.getContentURI());
        builder.withValue(FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.name(), foodModel.getFatsecret_food_id());
        builder.withValue(FatsecretFoodContract.Contract.VALSAREX_FOOD_ID.name(), foodModel.getValsarex_food_id());
        builder.withValue(FatsecretFoodContract.Contract.FOOD_NAME.name(), foodModel.getFoodName());
        builder.withValue(FatsecretFoodContract.Contract.PRODUCT_CATEGORY_ID.name(), foodModel.getProductCategoryId());
        builder.withValue(FatsecretFoodContract.Contract.BRAND.name(), foodModel.getCafeName());

        return builder;
    }

    /**
     * Builds one serving cache row. servingName is the serving's key in the model's serving map,
     * and the whole serving model goes into NUTRITION_VALUE as Gson JSON, so its serialised fields
     * define that column's content.
     */
    public static ContentProviderOperation.Builder getInsertServingProvider(FoodProductModel foodModel, FoodProductSportListModel model, String servingName) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ServingFoodContract.getContentURI());

        builder.withValue(ServingFoodContract.Contract.FATSECRET_FOOD_ID.name(), foodModel.getFatsecret_food_id());
        builder.withValue(ServingFoodContract.Contract.FATSECRET_SERVING_ID.name(), model.getFatsecret_serving_id());
        builder.withValue(ServingFoodContract.Contract.VALSAREX_FOOD_ID.name(), foodModel.getValsarex_food_id());
        builder.withValue(ServingFoodContract.Contract.VALSAREX_SERVING_ID.name(), model.getValsarex_serving_id());
        builder.withValue(ServingFoodContract.Contract.SERVING_NAME.name(), servingName);
        builder.withValue(ServingFoodContract.Contract.DEFAULT_WEIGHT.name(), model.getDefaultProductWeight());

        Gson gson = new Gson();
        builder.withValue(ServingFoodContract.Contract.NUTRITION_VALUE.name(), gson.toJson(model));

        return builder;
    }

    /**
     * Reads the serving ids from foodModel itself, which insertNewFood copies from the selected
     * serving before calling this; built earlier, the row would carry whatever ids the model held
     * before.
     */
    private ContentProviderOperation.Builder getInsertLastAddedFoodProvider(FoodProductModel foodModel) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(FoodLastUsedContract.getContentURI());

        builder.withValue(FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.name(), foodModel.getFatsecret_food_id());
        builder.withValue(FoodLastUsedContract.Contract.FATSECRET_SERVING_ID.name(), foodModel.getFatsecret_serving_id());
        builder.withValue(FoodLastUsedContract.Contract.VALSAREX_FOOD_ID.name(), foodModel.getValsarex_food_id());
        builder.withValue(FoodLastUsedContract.Contract.VALSAREX_SERVING_ID.name(), foodModel.getValsarex_serving_id());
        builder.withValue(FoodLastUsedContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());

        return builder;
    }

    // Вставляем кеш этих данных в базу
    private void insertCashDataForFood(FoodProductModel foodModel, boolean insertFatecret, boolean insertServingProvider) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        if (insertFatecret)
            operations.add(getInsertFatsecretFoodProvider(foodModel).build());

        if (insertServingProvider)
            for (Map.Entry<String, FoodProductSportListModel> entry : foodModel.getFoodProductModelList().entrySet()) {
                String key = entry.getKey();
                FoodProductSportListModel value = entry.getValue();

                operations.add(getInsertServingProvider(foodModel, value, key).build());
            }

        try {
            activity.getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the cache lookup, then writes the diary entry and a last-used row in one batch, trims
     * the fragment stack to SlidingTabsColorsFragment and schedules the back press. TIME_ID takes
     * the current clock and DATE the model's chosen day.
     */
    private void insertNewFood(FoodProductModel foodModel) {
        // create() reads dataModelForInsert when building the lookup, so setDataModelForInsert
        // must run before this request is submitted. Any type other than VALSAREX_TYPE takes the
        // Fatsecret lookup.
        if ("VALSAREX_TYPE".equals(getDataModelForInsert().getFoodType()))
            ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FOOD_BY_VALSAREX_ID, this);
        else
            ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FOOD_BY_FATSECRET_ID, this);

        FoodProductSportListModel selectedModel = foodModel.getSelectedFoodProductListModel();

        // Copying the selected serving's ids onto foodModel must happen before the last-used
        // builder below, which reads them from the model.
        foodModel.setFatsecret_serving_id(selectedModel.getFatsecret_serving_id());
        foodModel.setValsarex_serving_id(selectedModel.getValsarex_serving_id());

        int foodId = 0;
        int servingId = 0;

        // Any type other than FATSECRET_TYPE is stored with the ValsaRex food and serving ids.
        if (foodModel.getFoodType().equals("FATSECRET_TYPE")) {
            foodId = foodModel.getFatsecret_food_id();
            servingId = selectedModel.getFatsecret_serving_id();
        } else {
            foodId = foodModel.getValsarex_food_id();
            servingId = selectedModel.getValsarex_serving_id();
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(MyFoodContract.getContentURI());

        builder.withValue(MyFoodContract.Contract.TIME_ID.name(), System.currentTimeMillis());
        builder.withValue(MyFoodContract.Contract.MEAL_ID.name(), FoodHelper.getMealTypeIds().get(foodModel.getMealType()));
        builder.withValue(MyFoodContract.Contract.FOOD_TYPE_ID.name(), FoodHelper.getFoodTypesNameId().get(foodModel.getFoodType()));
        builder.withValue(MyFoodContract.Contract.FOOD_ID.name(), foodId);
        // Same portion quotient as saveFood, e.g. 50 against a default of 100 records half a
        // serving for floating-point weights.
        builder.withValue(MyFoodContract.Contract.VALUE.name(), selectedModel.getCurrentProductWeight() / selectedModel.getDefaultProductWeight());
        builder.withValue(MyFoodContract.Contract.CALC_CALORIES.name(), selectedModel.getCalories());
        builder.withValue(MyFoodContract.Contract.COEFFICIENT_ID.name(), servingId);
        builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        builder.withValue(MyFoodContract.Contract.DATE.name(), foodModel.getDate().getTimeInMillis());
        builder.withValue(MyFoodContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());

        operations.add(builder.build());

        // The last-used row goes in the same applyBatch call as the diary entry, so both reach the
        // provider in one request.
        operations.add(getInsertLastAddedFoodProvider(foodModel).build());

        try {
            activity.getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        // The stack is trimmed at once; the back press follows TO_MY_FOOD_DELAY milliseconds
        // later.
        activity.cleanStackToInstance(SlidingTabsColorsFragment.class);
        toMyFoodWithDelay(TO_MY_FOOD_DELAY);
    }

    /**
     * Posts to the UI thread so the no-argument Handler binds to the main looper, then presses
     * back after delay milliseconds, e.g. 200 with TO_MY_FOOD_DELAY. The null check happens only
     * when scheduling, not when the delayed press runs.
     */
    private void toMyFoodWithDelay(final long delay) {
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            activity.onBackPressed();
                        }
                    }, delay);
                }
            });
    }
}
