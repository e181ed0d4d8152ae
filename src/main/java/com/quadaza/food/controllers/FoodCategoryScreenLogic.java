/*
 * Drives the food catalogue screens of FoodActivity. It reacts to clicks in the category, brand,
 * product and favorite or last-used lists, swaps fragments with ctx.changeFragment and then fills
 * the fragment left on top of ctx.stack. Category and subcategory lists come from local SQLite
 * contracts through ManagerLoader, which returns a Cursor directly. Food lists come from
 * TCPAsyncManager requests, either a Fatsecret search or a Valsarex brand lookup, and
 * createFoodListItem turns each response record into a list row. Favorite and last-used clicks
 * store the food id and type in fields and submit a provider request with this object as callback,
 * so create builds the query and done turns the rows into a FoodProductModel. List results reach
 * fragments through runOnUiThread; success paths close the progress dialog with stopProgressDialog
 * and failure paths call goBackFromFragment.
 */
package com.quadaza.food.controllers;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import com.example.onboarding.R;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.google.gson.Gson;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodsJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetValsarexFoodResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.SearchResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.FatsecretSearch;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.ValsarexGetFoodBy;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.BrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodLastUsedContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.HotelsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MarketsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductSubcategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.RestaurantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.SchoolFoodBrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.food.models.BrandsRestaurantsModel;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.food.ui.FoodFragmentsInterface;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;
import com.quadaza.food.ui.fragments.BaseFoodFragment;
import com.quadaza.food.ui.fragments.ContentFragment;
import com.quadaza.food.ui.fragments.FoodListFragment;
import com.quadaza.food.ui.fragments.FragmentProductSport;
import com.quadaza.food.ui.fragments.ProductLists;
import com.quadaza.models.FoodHelper;
import com.quadaza.models.User;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.fragment.utils.Logs;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance is both the click listener for the lists it fills (setProducts registers it) and
 * the loader callback for favorite and last-used lookups, so its fields carry state from a click
 * to the later callback.
 */
public class FoodCategoryScreenLogic implements FoodFragmentsInterface, ICursorLoaderCallback {
    private final FoodActivity ctx;
    /**
     * Id and food type of the favorite or last-used item clicked last. listItemClick sets them
     * just before submitting the provider request, and create reads them to build the query. Both
     * start at -1, which create treats as the Valsarex type.
     */
    private int favorite_or_lastUsed_food_type = -1, favorite_or_lastUsed_id_for_request = -1;

    /**
     * Maps a product category id (cursor column 1) to its display name (column 0). It is filled
     * when the PRODUCTS list loads and read when a category in that list is clicked (type 0) to
     * title the subcategory screen. An id that is not loaded yet gives a null title, and a
     * repeated id keeps the last name.
     */
    private final Map<String, String>foodCategoryNameById=new HashMap<>();
    public FoodCategoryScreenLogic(FoodActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Only logs; a tab change needs no work here.
     */
    @Override
    public void tabChanged(int currentTab) {
        Logs.e("tabkeep");
    }

    /**
     * The product fragment found on top of the stack after the last listItemClick; done fills it
     * later on the UI thread. If the top fragment was not a FragmentProductSport, the field keeps
     * its earlier value.
     */
    private FragmentProductSport fragmentProductSport =null;

    /**
     * Opens the product screen first, then asks the loader for the clicked favorite or last-used
     * food; done receives the rows and fills the screen.
     */
    @Override
    public void listItemClick(FoodListViewItemDataModel data, int itemClickType) {
        // Built before changeFragment, so getBundleWithMealType still reads the meal type from the
        // fragment that was on top when the item was clicked.
        Bundle bundle = FragmentProductSport.buildBundle(
                getBundleWithMealType(ctx), 1
        );
        ctx.changeFragment(FragmentEnum.FATSECRET_PRODUCT_SPORT, FragmentTransactionAnimationEnum.TO_LEFT, bundle);

        // Integer.valueOf throws NumberFormatException for a non-numeric id. Both fields must be
        // set before the provider request below, because create reads them instead of taking
        // parameters.
        favorite_or_lastUsed_id_for_request = Integer.valueOf(data.getId());
        favorite_or_lastUsed_food_type = data.getFoodType();

        // A FragmentProductController is attached, and the fragment becomes the target for done,
        // only when changeFragment left a FragmentProductSport on top.
        if (ctx.stack != null && !ctx.stack.isEmpty()) {
            if (ctx.stack.peek().getClass().equals(FragmentProductSport.class)) {
                fragmentProductSport = (FragmentProductSport) ctx.stack.peek();
                fragmentProductSport.setFragmentProductEvents(
                        new FragmentProductController(ctx, fragmentProductSport)
                );
            }
        }

        // 1 - favorites list, 2 - last used list
        if (itemClickType == 1) {
            // Any itemClickType other than 1 or 2 opens the screen without loading a food into it.
            ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FOOD_BY_FAVORITE_ID, this);
        } else
        if (itemClickType == 2) {
            ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FOOD_BY_LAST_USED_ID, this);
        }


    }

    /**
     * Opens the list for a top-level category. It carries over the meal type of the fragment on
     * top and sets a screen title that matches the category.
     */
    @Override
    public void listItemClickCategory(String item) {
        Logs.i(" " + item);
        // Breakfast is the fallback meal type when the stack is empty or the top fragment has no
        // saved data.
        int defaultMealType = FoodHelper.getMealTypeIds().get(FatsecretFoodConstants.MealType.BREAKFAST);
        // Requires ctx.stack to be non-null and its top, if any, to be a BaseFoodFragment; any
        // other type throws ClassCastException.
        if (!ctx.stack.isEmpty()) {
            BaseFoodFragment nextFragment = (BaseFoodFragment) ctx.stack.peek();
            Bundle b = nextFragment.getSavedData();
            if (b != null) {
                // getInt without a default returns 0 when the saved data lacks MEAL_TYPE_ID_KEY. A
                // missing key here therefore replaces the breakfast fallback with 0, unlike
                // getBundleWithMealType.
                defaultMealType = b.getInt("MEAL_TYPE_ID_KEY");
                String title = b.getString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", "");
            }
        }

        Bundle b = BaseFoodFragment.buildArgumentsBundle(null);
        b.putInt("MEAL_TYPE_ID_KEY", defaultMealType);


        // Categories without a case, such as SUB_PRODUCTS, get no title. The same type is looked
        // up again for startFragment, which then loads the matching list.
        switch (ContentFragment.FoodCategories.getTypeByTitle(item)) {
            case RESTORAUNTS:
                b.putString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", "Рестораны и сети");
                break;

            case SUOERMARKET:
                b.putString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", "Супермаркеты");
                break;

            case POPULAR_BRANDS:
                b.putString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", "Популярные марки");
                break;

            case HOTELS:
                b.putString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", "Санатории и отели");
                break;

            case SCHOOL:
                b.putString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", "Школы");
                break;

            case PRODUCTS:
                b.putString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", "Продукты питания");
                break;
        }

        startFragment(b,
                ContentFragment.FoodCategories.getTypeByTitle(item),
                FragmentEnum.FATSECRET_PRODUCTS, null);
    }


    /**
     * Type 0 is a click in the category list: item is a category id, used as the key for the title
     * and as the query parameter for the subcategory list. Type 4 runs a Fatsecret search with
     * item as the query text and title. Other types do nothing.
     */
    @Override
    public void listItemClickProducts(String item, int type) {
        if (type == 0) {
            Logs.w("itemClickProducts", " " + item);
            Logs.w(" " + item);
            Bundle b = getBundleWithMealType(ctx);
            b.putString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", foodCategoryNameById.get(item));
            startFragment(b,
                    ContentFragment.FoodCategories.SUB_PRODUCTS,
                    FragmentEnum.FATSECRET_PRODUCTS_SUB, item);
        }
        if (type == 4) {
            startFoodListFragAndFillData(getBundleWithMealType(ctx), item);
        }

    }

    /**
     * A brand click runs a Fatsecret search with the brand name as both query and title.
     */
    @Override
    public void listItemClickBrandsName(String item) {
        startFoodListFragAndFillData(getBundleWithMealType(ctx), item);
    }

    /**
     * Picks the data source by category: supermarkets go to the Fatsecret search, hotels and
     * schools go to the Valsarex brand lookup, and restaurants go to either one by type id. A null
     * category, or one without a case, does nothing.
     */
    @Override
    public void listItemClickRestaurantsImg(BrandsRestaurantsModel item, ContentFragment.FoodCategories currCat) {
        if (null != currCat)
            switch (currCat) {
                case RESTORAUNTS:
                    // A restaurant is searched through Fatsecret or fetched by brand from Valsarex
                    // depending on its type id. An id matching neither leaves the screen
                    // unchanged.
                    if (item.getTypeId()== ValsaRexLifeApplication.foodTypesNameId.get("FATSECRET_TYPE")) {
                        startFoodListFragAndFillData(getBundleWithMealType(ctx), item.getBrandName());
                    }else if (item.getTypeId()== ValsaRexLifeApplication.foodTypesNameId.get("VALSAREX_TYPE")) {
                        startFoodListFragFor_ValsarexGetFoodBy_FoodBy_BRAND(getBundleWithMealType(ctx), item.getBrandName());

                    }


                    break;
                // Supermarkets always use the Fatsecret search, whatever their type id.
                case SUOERMARKET:
                    startFoodListFragAndFillData(getBundleWithMealType(ctx), item.getBrandName());
                    break;
                // Hotels and schools always use the Valsarex brand lookup.
                case HOTELS:
                    startFoodListFragFor_ValsarexGetFoodBy_FoodBy_BRAND(getBundleWithMealType(ctx), item.getBrandName());
                    break;
                case SCHOOL:
                    startFoodListFragFor_ValsarexGetFoodBy_FoodBy_BRAND(getBundleWithMealType(ctx), item.getBrandName());
                    break;
            }
    }

    /**
     * Only logs the position; a long press has no action here.
     */
    @Override
    public void longClick(int position) {
        Logs.i("itemClick", " " + position);
    }

    /**
     * Reports a failure from any thread. On the UI thread it passes a back press to the progress
     * dialog, if there is one, and then shows the toast text. An exception from the dialog call is
     * printed and does not stop the toast. It is public and static, so it needs only the activity.
     */
    public static void goBackFromFragment(final FoodActivity activity, final String toast) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.getProgressDialog() != null) {
                    try {
                        activity.getProgressDialog().getDialog().onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Switches to the food list screen, titled with foodName. If a FoodListFragment ends up on
     * top, it adds search type 1 to the bundle, starts the progress dialog, records foodName as
     * the last search and attaches a FoodSearchController. Otherwise it returns null and callers
     * send no request, so no progress dialog is opened.
     */
    private FoodListFragment statLoadingFoodList(Bundle bundle, String foodName) {

        FoodListFragment fragment = null;
        // A null bundle is replaced with fresh arguments so the title can be written into it.
        if (bundle == null) {
            bundle = BaseFoodFragment.buildArgumentsBundle(null);
        }

        bundle.putString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", foodName);
        ctx.changeFragment(FragmentEnum.FATSECRET_FOOD_LIST, FragmentTransactionAnimationEnum.TO_LEFT, bundle);

        if (!ctx.stack.isEmpty()) {
            if (ctx.stack.peek().getClass().equals(FoodListFragment.class)) {
                FoodListFragment.addValsarexSearchType(bundle, 1);

                ctx.startProgressDialog();
                fragment = (FoodListFragment) ctx.stack.peek();

                fragment.setLastSearchRequest(foodName);

                fragment.setFoodListFragmentEvents(
                        new FoodSearchController(ctx, fragment)
                );
            }
        }


        return fragment;
    }

    /**
     * Hands the list to the fragment and closes the progress dialog on the UI thread, so the
     * network callbacks can call it from any thread.
     */
    private void stopLoadingFoodList(final FoodListFragment foodFrag, final ArrayList<FoodListViewItemDataModel> data) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                foodFrag.setListData(data);
                ctx.stopProgressDialog();
            }
        });
    }

    /**
     * Opens the food list and fills it from a Fatsecret search for foodName. The response passes
     * the page count to the fragment and turns each returned food into a FATSECRET_TYPE row. A
     * null response, null data or an EmptyPackage response goes back with the network error toast.
     */
    private void startFoodListFragAndFillData(Bundle bundle, String foodName) {

        final FoodListFragment fragment = statLoadingFoodList(bundle, foodName);
        // With no FoodListFragment on top there is nothing to fill, so no request is sent.
        if (fragment == null) return;

        RequestModel foodSearchRequest = new RequestModel(new FatsecretSearch(foodName));
        TCPAsyncManager.INSTANCE.sendRequest(foodSearchRequest, new ResponseListener() {
            @Override
            public void response(RequestModel from, ResponseObject controllerResponse) {
                // The EmptyPackage test checks the response object itself, not its data.
                if (controllerResponse != null && controllerResponse.getData() != null && !controllerResponse.getClass().equals(EmptyPackage.class)) {

                    FoodsJM foodsJM = ((SearchResponseJM) controllerResponse.getData()).getFoods();

                    ArrayList<FoodListViewItemDataModel> data = new ArrayList<>();
                    int pageCount = 1;
                    // Worked example of the page count: total 45 with max 20 gives 45/20 = 2 plus
                    // min(5,1) = 1, so 3 pages. Total 40 gives 2 plus 0, and total 0 gives 0
                    // pages. A max of 0 makes the division throw ArithmeticException.
                    int totalResults=Integer.valueOf(((SearchResponseJM) controllerResponse.getData()).getFoods().getTotal_results());
                    int maxResult=Integer.valueOf(((SearchResponseJM) controllerResponse.getData()).getFoods().getMax_results());
                    // pages = total / max, rounded up
                    pageCount=totalResults/maxResult+Math.min(totalResults%maxResult,1);

                    if(fragment!=null){
                        fragment.setPageCountForFatsecret(foodName,pageCount);
                    }
                    // For this type, createFoodListItem parses each food's description and also
                    // parses its id as an integer.
                    for (FoodJM foodJM : foodsJM.getFood()) {
                        data.add(createFoodListItem(FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"), foodJM));
                    }

                    stopLoadingFoodList(fragment, data);
                } else {
                    goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                }
            }


        });
    }

    /**
     * Follows the same flow as the Fatsecret search, but asks the Valsarex server for the foods of
     * brand foodName. It stores the page count through setPageCountForValsarex and marks each row
     * VALSAREX_TYPE.
     */
    private void startFoodListFragFor_ValsarexGetFoodBy_FoodBy_BRAND(Bundle bundle, String foodName) {

        final FoodListFragment fragment = statLoadingFoodList(bundle, foodName);
        if (fragment == null) return;

        RequestModel foodSearchRequest = new RequestModel(new ValsarexGetFoodBy(ValsarexGetFoodBy.FoodBy.BRAND, foodName));
        TCPAsyncManager.INSTANCE.sendRequest(foodSearchRequest, new ResponseListener() {
            @Override
            public void response(RequestModel from, ResponseObject controllerResponse) {
                int pageCount = 1;
                if (controllerResponse != null && controllerResponse.getData() != null && !controllerResponse.getClass().equals(EmptyPackage.class)) {

                    // Same rounding up as the Fatsecret search: total 7 with max 5 gives 1 +
                    // min(2,1) = 2 pages.
                    int totalResults=Integer.valueOf(((GetValsarexFoodResponseJM) controllerResponse.getData()).getFoods().getTotal_results());
                    int maxResult=Integer.valueOf(((GetValsarexFoodResponseJM) controllerResponse.getData()).getFoods().getMax_results());

                    // pages = total / max, rounded up
                    pageCount=totalResults/maxResult+Math.min(totalResults%maxResult,1);

                    if(fragment!=null){
                        fragment.setPageCountForValsarex(foodName,pageCount);
                    }
                    List<FoodJM> foods = ((GetValsarexFoodResponseJM) controllerResponse.getData()).getFoods().getFood();
                    ArrayList<FoodListViewItemDataModel> data = new ArrayList<>();

                    for (FoodJM foodJM : foods) {
                        data.add(createFoodListItem(FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE"), foodJM));
                    }

                    stopLoadingFoodList(fragment, data);
                } else {
                    goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                }
            }


        });
    }

    /**
     * Builds one list row from a server food record. RSK is the food's calories as a percentage of
     * the profile's daily calories: 250 against 2000 per day gives 100*250/2000 = 12.5. The daily
     * value is cast to int first. Because the numerator is a double, a daily value of 0 gives
     * Infinity or NaN rather than an exception.
     */
    public static FoodListViewItemDataModel createFoodListItem(int foodTypeId, FoodJM foodJM) {

        int caloriesForDayFromProfile = (int) User.getInstance().getCaloriesForDay();
        FoodListViewItemDataModel item = new FoodListViewItemDataModel();

        item.setFoodType(foodTypeId);
        item.setId(foodJM.getFoodId());
        item.setFoodName(foodJM.getFoodName());


        // Valsarex records carry serving data; the others are parsed from their description. Only
        // the latter get the water flag, which needs a numeric id, or parseInt throws
        // NumberFormatException.
        if (foodTypeId == FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE")) {
            foodJM.parsServing();
        } else {
            foodJM.parsDescr();
            item.setIsWater(FoodListScreenLogic.isWaterFood(Integer.parseInt(item.getId())));
        }
        // Records without a brand name leave the cafe name unset.
        if (null != foodJM.getBrandName()) {
            item.setCafeName(foodJM.getBrandName());
        }
        item.setFoodDescription(foodJM.getFoodDescription());
        item.setRSK((100d * foodJM.getCalories()) / caloriesForDayFromProfile);

        item.setCalories(foodJM.getCalories());
        item.setCarbohydrate(foodJM.getCarbohydrate());
        item.setFat(foodJM.getFat());
        item.setProtein(foodJM.getProtein());

        return item;
    }

    /**
     * Any stored type other than the Fatsecret id, including the initial -1, is queried as
     * VALSAREX_TYPE. Loader ids not handled below return null.
     */
    @Override
    public Loader create(Enum aEnum) {
        // Reads the fields that listItemClick set; the id is passed to the contracts as a string.
        int searchFavoriteOrLastUsedFoodId = favorite_or_lastUsed_id_for_request;
        String searchFavoriteOrLastUsedFoodTypeName =
                (favorite_or_lastUsed_food_type == FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"))
                        ? "FATSECRET_TYPE" : "VALSAREX_TYPE";

        Loader loader = null;
        switch ((LoaderIdsCursor) aEnum) {
            case GET_FOOD_BY_FAVORITE_ID: {
                loader = new Loader(ctx, FoodFavoriteContract.getAllFavoriteByIdAndTypeWithAllData(searchFavoriteOrLastUsedFoodId + "", searchFavoriteOrLastUsedFoodTypeName), null);
            }
            break;

            case GET_FOOD_BY_LAST_USED_ID: {
                loader = new Loader(ctx, FoodLastUsedContract.getAllLastByIdAndTypeWithAllData(searchFavoriteOrLastUsedFoodId + "", searchFavoriteOrLastUsedFoodTypeName), null);
            }
            break;
        }

        return loader;
    }

    /**
     * Turns the loaded rows into one FoodProductModel for the product screen. The first row
     * supplies the food's own fields, and then each row from first to last adds its serving as a
     * FoodProductSportListModel parsed from JSON. Columns are read by fixed index, so they must
     * match the column order of the contract queries chosen in create.
     */
    @Override
    public void done(Enum aEnum, Cursor c) {
        // A null cursor is ignored and the product screen is left as it is.
        if (c == null) return;

        int rowCount = c.getCount();
        // The single-value reads below take their food fields from this first row; the serving
        // loops then advance one row at a time.
        c.moveToFirst();

        switch ((LoaderIdsCursor) aEnum) {
            case GET_FOOD_BY_FAVORITE_ID: {
                if (c.getCount() > 0) {
                    final FoodProductModel dataModel = new FoodProductModel();

                    // The offset is 0, so these are absolute columns of the favorites query: 0
                    // Fatsecret id, 1 Valsarex id, 4 and 5 saved serving ids, 9 food name, 10 cafe
                    // name, 13 and 15 serving ids compared per row, 18 serving JSON, 21 and 22
                    // category id and name.
                    int foodIdxInGetFoodByBySevingContract = 0;
                    dataModel.setProductCategoryId(c.getInt(foodIdxInGetFoodByBySevingContract + 21));

                    String categoryName = c.getString(foodIdxInGetFoodByBySevingContract + 22);
                    // The image URL is the subcategory media prefix plus the code
                    // ValsaRexLifeUtils derives from the category name.
                    dataModel.setImageUrl(FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(categoryName));

                    dataModel.setFoodName(c.getString(foodIdxInGetFoodByBySevingContract + 9));
                    dataModel.setCafeName(c.getString(foodIdxInGetFoodByBySevingContract + 10));


                    dataModel.setValsarex_food_id(c.getInt(foodIdxInGetFoodByBySevingContract + 1));
                    dataModel.setFatsecret_food_id(c.getInt(foodIdxInGetFoodByBySevingContract + 0));
                    // Water is decided from the Fatsecret id for Valsarex foods too.
                    dataModel.setIsWater(FoodListScreenLogic.isWaterFood(dataModel.getFatsecret_food_id()));


                    Calendar calendar = Calendar.getInstance();
                    // Calendar.getInstance supplies only the time zone; the moment itself comes
                    // from the stored preference value in milliseconds.
                    calendar.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
                    dataModel.setDate(calendar);

                    int savedServingId;
                    // A positive Fatsecret id marks the food as Fatsecret; anything else is
                    // Valsarex. The serving id of the other source is set to -1.
                    if (dataModel.getFatsecret_food_id() > 0) {
                        dataModel.setFoodType("FATSECRET_TYPE");

                        dataModel.setFatsecret_serving_id(savedServingId = c.getInt(foodIdxInGetFoodByBySevingContract + 4));
                        dataModel.setValsarex_serving_id(-1);

                        // A saved serving id below 1 falls back to the first row's column 13. For
                        // example, a stored 0 with 57 in column 13 lets the row whose serving id
                        // is 57 set the weight type.
                        if (savedServingId < 1) savedServingId = c.getInt(foodIdxInGetFoodByBySevingContract + 13);
                    } else {
                        dataModel.setFoodType("VALSAREX_TYPE");


                        dataModel.setValsarex_serving_id(savedServingId = c.getInt(foodIdxInGetFoodByBySevingContract + 5));
                        dataModel.setFatsecret_serving_id(-1);
                        if (savedServingId < 1) savedServingId = c.getInt(foodIdxInGetFoodByBySevingContract + 15);
                    }


                    FoodListScreenLogic.setMealTypeFromBundleToDataModel(ctx, dataModel);

                    // Every food found by the favorites query is marked as a favorite.
                    dataModel.setIsFavorite(true);

                    Gson g = new Gson();
                    FoodProductSportListModel model;
                    // Each row holds one serving model as JSON in column 18. A row whose column 13
                    // or 15 equals the chosen serving id sets the weight type, and if several rows
                    // match, the last one wins. Every row's model is added whether it matches or
                    // not.
                    for (int i = 0; i < rowCount; i++) {

                        model = g.fromJson(c.getString(18), FoodProductSportListModel.class);

                        if (savedServingId == c.getInt(13) ||
                                savedServingId == c.getInt(15)) {
                            dataModel.setWeightType(model.getWeightType());
                        }

                        dataModel.addFoodProductSportListModel(model);

                        c.moveToNext();
                    }
                    // If listItemClick found no FragmentProductSport on top, the model is dropped
                    // here.
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (fragmentProductSport != null) {
                                fragmentProductSport.setFoodProductModel(dataModel);
                            }
                        }
                    });

                } else {
                    // An empty favorites result shows a toast instead of updating the screen.
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ctx, "Извините, данная еда была удалена из списка избранного", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            break;

            // Unlike the favorites case, an empty result here is skipped without a message.
            case GET_FOOD_BY_LAST_USED_ID: {
                if (rowCount == 0) break;

                FoodProductModel dataModel = new FoodProductModel();

                // These offsets are absolute too, but the last-used query has its own order: 0 and
                // 1 food ids, 2 and 3 saved serving ids, 8 and 9 food and cafe name, 12 and 14
                // serving ids, 17 serving JSON, 21 favorite id, 27 and 28 category id and name.
                int foodIdxInLastUsedBySevingContract = 0;
                dataModel.setProductCategoryId(c.getInt(foodIdxInLastUsedBySevingContract + 27));

                String categoryName = c.getString(foodIdxInLastUsedBySevingContract + 28);
                dataModel.setImageUrl(FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(categoryName));

                dataModel.setFoodName(c.getString(foodIdxInLastUsedBySevingContract + 8));
                dataModel.setCafeName(c.getString(foodIdxInLastUsedBySevingContract + 9));

                dataModel.setFatsecret_food_id(c.getInt(foodIdxInLastUsedBySevingContract + 0));
                dataModel.setValsarex_food_id(c.getInt(foodIdxInLastUsedBySevingContract + 1));

                dataModel.setIsWater(FoodListScreenLogic.isWaterFood(dataModel.getFatsecret_food_id()));

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
                dataModel.setDate(calendar);

                int savedServingId;
                if (dataModel.getFatsecret_food_id() > 0) {
                    dataModel.setFoodType("FATSECRET_TYPE");

                    dataModel.setFatsecret_serving_id(savedServingId = c.getInt(foodIdxInLastUsedBySevingContract + 2));
                    dataModel.setValsarex_serving_id(-1);

                    // Here only exactly -1 triggers the fallback, while the favorites branch uses
                    // below 1. A stored 0 stays 0 and then matches only a row whose column 12 or
                    // 14 is 0.
                    if (savedServingId == -1) savedServingId = c.getInt(foodIdxInLastUsedBySevingContract + 12);
                } else {
                    dataModel.setFoodType("VALSAREX_TYPE");


                    dataModel.setValsarex_serving_id(savedServingId = c.getInt(foodIdxInLastUsedBySevingContract + 3));
                    dataModel.setFatsecret_serving_id(-1);
                    if (savedServingId == -1) savedServingId = c.getInt(foodIdxInLastUsedBySevingContract + 14);
                }


                FoodListScreenLogic.setMealTypeFromBundleToDataModel(ctx, dataModel);

                // A non-null, positive column 21 marks the food as also being a favorite. isNull
                // guards the read because getInt on a null column gives an implementation-defined
                // result.
                int favorId = !c.isNull(21) ? c.getInt(21) : 0;
                if (favorId > 0) {
                    dataModel.setIsFavorite(true);
                }

                FoodProductSportListModel sportModel;
                Gson g = new Gson();
                // Same serving loop as for favorites, using columns 17, 12 and 14.
                for (int i = 0; i < rowCount; i++) {

                    sportModel = g.fromJson(c.getString(17), FoodProductSportListModel.class);

                    if (savedServingId == c.getInt(12) ||
                            savedServingId == c.getInt(14)) {
                        dataModel.setWeightType(sportModel.getWeightType());
                    }

                    dataModel.addFoodProductSportListModel(sportModel);

                    c.moveToNext();
                }

                // Copied to a final local so the Runnable can capture it.
                final FoodProductModel finalDataModel = dataModel;
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fragmentProductSport != null) {
                            fragmentProductSport.setFoodProductModel(finalDataModel);
                        }
                    }
                });
            }
            break;
        }
    }

    /**
     * Returns new fragment arguments holding the meal type of the fragment on top. It uses the
     * breakfast id instead when ctx or its stack is null or empty, when the top fragment has no
     * saved data, or when that data lacks MEAL_TYPE_ID_KEY. Each caller builds it before
     * changeFragment, so it reflects the screen being left.
     */
    public static Bundle getBundleWithMealType(FoodActivity ctx) {
        int defaultMealType = FoodHelper.getMealTypeIds().get(FatsecretFoodConstants.MealType.BREAKFAST);
        if (ctx != null && ctx.stack != null && !ctx.stack.isEmpty()) {
            // Throws ClassCastException if the top fragment is not a BaseFoodFragment.
            BaseFoodFragment nextFragment = (BaseFoodFragment) ctx.stack.peek();
            Bundle b = nextFragment.getSavedData();
            if (b != null) {
                defaultMealType = b.getInt("MEAL_TYPE_ID_KEY", defaultMealType);
            }
        }

        Bundle b = BaseFoodFragment.buildArgumentsBundle(null);
        b.putInt("MEAL_TYPE_ID_KEY", defaultMealType);
        return b;
    }

    /**
     * Shows the list screen reqFment with the category's ordinal added to its arguments, which
     * ties them to the declaration order of FoodCategories. If a ProductLists ends up on top, it
     * opens the progress dialog and fills the fragment through setProducts on the calling thread.
     * categoryName is used only by SUB_PRODUCTS, as the parent category id.
     */
    public void startFragment(Bundle bundle, ContentFragment.FoodCategories food,
                               FragmentEnum reqFment, String categoryName) {
        if (bundle == null) {
            bundle = BaseFoodFragment.buildArgumentsBundle(null);
        }
        ctx.changeFragment(reqFment, FragmentTransactionAnimationEnum.TO_LEFT, ProductLists.buildArgumentsBundle(bundle, food.ordinal())
        );

        if (!ctx.stack.isEmpty()) {
            if (ctx.stack.peek().getClass().equals(ProductLists.class)) {
                ctx.startProgressDialog();

                setProducts((ProductLists) ctx.stack.peek(), food, categoryName);
            }
        }

    }

    /**
     * Loads the list for one category from the local database and hands it to curFragment on the
     * UI thread. Each query returns its Cursor directly from ManagerLoader. A null or empty cursor
     * is treated as a failure and reported with the network error toast. In every case, column 0
     * is the display name.
     */
    public void setProducts(final ProductLists curFragment, ContentFragment.FoodCategories food, String param) {
        Cursor cursor;
        switch (food) {
            case RESTORAUNTS:
            case SUOERMARKET:
                // Restaurants and supermarkets differ only in their query; both build rows with
                // brand image URLs.
                if (food == ContentFragment.FoodCategories.RESTORAUNTS) {
                    cursor = ManagerLoader.submitProviderRequest(
                            new Loader(ValsaRexLifeApplication.getContext(),
                                    RestaurantsContract.getAllRestaurants()
                            ));
                } else {
                    cursor = ManagerLoader.submitProviderRequest(
                            new Loader(ValsaRexLifeApplication.getContext(),
                                    MarketsContract.getAllMarkets()
                            ));
                }
                if (cursor != null && cursor.moveToFirst()) {
                    final ArrayList<BrandsRestaurantsModel> data = new ArrayList<>();
                    int typeId;
                    // moveToFirst has already positioned the cursor, so the loop reads getCount
                    // rows and advances after each one.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        BrandsRestaurantsModel brandsRestaurantsModel = new BrandsRestaurantsModel(cursor.getString(0));
                        brandsRestaurantsModel.setImgUrl(getBrandImageRes(cursor.getString(0)));
                        // The type id is read only when the query has a second column. Otherwise
                        // the model keeps its default type id, and that is what restaurant clicks
                        // compare against the Fatsecret and Valsarex ids.
                        if (cursor.getColumnCount()>1) {
                            typeId=cursor.getInt(1);
                            brandsRestaurantsModel.setTypeId(typeId);
                        }
                        data.add(brandsRestaurantsModel
                        );

                        cursor.moveToNext();
                    }
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            curFragment.setRestaurants(data);
                            ctx.stopProgressDialog();
                        }
                    });
                } else {
                    goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                }
                break;
            case POPULAR_BRANDS:
                cursor = ManagerLoader.submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(),
                                BrandsContract.getAllBrands()
                        ));
                if (cursor != null && cursor.moveToFirst()) {
                    final ArrayList<BrandsRestaurantsModel> data = new ArrayList<>();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // Popular brands get only a name, with no image URL.
                        data.add(new BrandsRestaurantsModel(cursor.getString(0))
                        );
                        cursor.moveToNext();
                    }
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            curFragment.setBrandsData(data);
                            ctx.stopProgressDialog();
                        }
                    });
                } else {
                    goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                }
                break;
            case HOTELS:
                cursor = ManagerLoader.submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(),
                                HotelsContract.getAllHotels()
                        ));
                if (cursor != null && cursor.moveToFirst()) {
                    final ArrayList<BrandsRestaurantsModel> data = new ArrayList<>();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        BrandsRestaurantsModel brandsRestaurantsModel = new BrandsRestaurantsModel(cursor.getString(0));
                        brandsRestaurantsModel.setImgUrl(getBrandImageRes(cursor.getString(0)));
                        data.add(brandsRestaurantsModel
                        );
                        cursor.moveToNext();
                    }
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            curFragment.setRestaurants(data);
                            ctx.stopProgressDialog();
                        }
                    });
                } else {
                    goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                }
                break;
            case SCHOOL:
                cursor = ManagerLoader.submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(),
                                SchoolFoodBrandsContract.getAllSchools()
                        ));
                if (cursor != null && cursor.moveToFirst()) {
                    final ArrayList<BrandsRestaurantsModel> data = new ArrayList<>();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        BrandsRestaurantsModel brandsRestaurantsModel = new BrandsRestaurantsModel(cursor.getString(0));
                        brandsRestaurantsModel.setImgUrl(getBrandImageRes(cursor.getString(0)));
                        data.add(brandsRestaurantsModel
                        );
                        cursor.moveToNext();
                    }
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            curFragment.setRestaurants(data);
                            ctx.stopProgressDialog();
                        }
                    });
                } else {
                    goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                }
                break;
            case PRODUCTS:
                cursor = ManagerLoader.submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(),
                                ProductCategoryContract.getAllCategory()
                        ));
                if (cursor != null && cursor.moveToFirst()) {

                    final ArrayList<CategoryImgTxt> img_txt = new ArrayList<>();

                    for (int i = 0; i < cursor.getCount(); i++) {
                        // Each category row gets its name, an image URL from the subcategory media
                        // prefix and its id from column 1.
                        img_txt.add(
                                new CategoryImgTxt(cursor.getString(0),
                                        FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(cursor.getString(0)),
                                        cursor.getString(1)
                                )
                        );
                        // Records id to name for the later subcategory title lookup; a repeated id
                        // keeps the last name.
                        foodCategoryNameById.put(cursor.getString(1),cursor.getString(0));
                        cursor.moveToNext();
                    }
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            curFragment.setProducts(img_txt);
                            ctx.stopProgressDialog();
                        }
                    });
                } else {
                    goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                }
                break;
            case SUB_PRODUCTS:
                // param is the category id that listItemClickProducts passes as item.
                cursor = ManagerLoader.submitProviderRequest(
                        new Loader(ValsaRexLifeApplication.getContext(),
                                ProductSubcategoryContract.getAllSubcategoryByCategoryId(param)
                        ));
                if (cursor != null && cursor.moveToFirst()) {

                    final ArrayList<CategoryImgTxt> img_txt = new ArrayList<>();

                    for (int i = 0; i < cursor.getCount(); i++) {
                        // Subcategories get only a name, with an empty image URL and a null id.
                        img_txt.add(new CategoryImgTxt(cursor.getString(0), ""
                                , null
                        ));
                        cursor.moveToNext();
                    }
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            curFragment.setProducts(img_txt);
                            ctx.stopProgressDialog();
                        }
                    });
                } else {
                    goBackFromFragment(ctx, ctx.getString(R.string.network_error));
                }
                break;

        }

        // Runs after every case, failures included, so clicks in this list come back to this
        // object. The data update posted above may run after this call.
        curFragment.setCallback(this);
    }

    /**
     * Builds a brand image URL from the brand media prefix and the code derived from the brand
     * name. It is used for restaurants, supermarkets, hotels and schools.
     */
    public static String getBrandImageRes(String brandName) {
        return FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodBrands + ValsaRexLifeUtils.getImageCodeByName(brandName);
    }


}
