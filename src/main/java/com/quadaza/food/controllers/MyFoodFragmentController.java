/*
 * Loads the user's food diary for one stored day and the data for the food screens opened from it,
 * then posts the results to those fragments. UI events call ManagerLoader.submitProviderRequest
 * with a LoaderIdsCursor id. ManagerLoader asks create for the matching Loader and hands the
 * resulting cursor to done, which parses it by column index and posts a model on the UI thread.
 * State shared across calls: myFoodId is written by editFood before a by-id request,
 * fragmentProductSport and slidingTabsColorsFragment are captured when screens are pushed, and
 * nutritionMap is rebuilt on every diary load. The balance block is filled synchronously inside
 * done through several direct provider queries.
 */
package com.quadaza.food.controllers;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodLastUsedContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.dataLayer.storage.usage.food.mappers.FoodHelperForMappers;
import com.quadaza.food.models.FoodComponentGroupModel;
import com.quadaza.food.models.FoodComponentModel;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.models.MyFoodDataModel;
import com.quadaza.food.models.NutritionValueFragmentModel;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;
import com.quadaza.food.ui.fragments.BaseFoodFragment;
import com.quadaza.food.ui.fragments.FragmentProductSport;
import com.quadaza.food.ui.fragments.MyFoodFragment;
import com.quadaza.food.ui.fragments.NutritionValueFragment;
import com.quadaza.food.ui.fragments.SlidingTabsColorsFragment;
import com.quadaza.models.FoodHelper;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.goals.GoalsCaloriesModelJson;
import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.fragment.StatisticsDetailed;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Stack;

/**
 * Контроллер для обработки бизнес логики на экране MyFoodFragment
 * . - фрагмент "Редактировать продукт"
 * . - фрагмент "Нутриентная ценность"
 * . - фрагмент " Недельный баланс"
 */
public class MyFoodFragmentController implements MyFoodFragment.MyFoodFragmentEvents,
                                                              ICursorLoaderCallback {

    /**
     * Target of the parsed day model. done posts a MyFoodDataModel to it after every
     * GET_FATSECRET_MYFOOD load.
     */
    private MyFoodFragment myFoodFragment = null;
    /**
     * Row id of the diary entry being edited. It stays -1 until
     * editFood(FoodListViewItemDataModel) parses an item id. create reads it for both by-id
     * loaders, so it must be set before those requests are submitted.
     */
    private long myFoodId = -1;
    private FoodActivity activity = null;
    /**
     * Captured by editFood from the top of the activity stack before the by-id request is sent.
     * done dereferences it when the by-id result arrives, so that request must not be issued
     * without editFood.
     */
    private FragmentProductSport fragmentProductSport = null;

    /**
     * Nutrition totals per meal, plus ALL_DAY as the sum of the four meals. The constructor seeds
     * empty entries so openNutritionValueFragment has a model for every key before the first load.
     * done replaces every entry on each diary load.
     */
    private HashMap<FatsecretFoodConstants.MealType, FoodProductSportListModel> nutritionMap = new HashMap<>();

    public MyFoodFragmentController(FoodActivity activity, MyFoodFragment fragment) {
        super();

        // Create and add sub forms for fill in NutritionValueTable
        nutritionMap
                .put(FatsecretFoodConstants.MealType.BREAKFAST, new FoodProductSportListModel());
        // Lunch, dinner and snack get the same empty seed as breakfast, so every key exists from
        // construction on.
        nutritionMap.put(FatsecretFoodConstants.MealType.LUNCH, new FoodProductSportListModel());
        nutritionMap.put(FatsecretFoodConstants.MealType.DINNER, new FoodProductSportListModel());
        nutritionMap.put(FatsecretFoodConstants.MealType.SNACK, new FoodProductSportListModel());
        // ALL_DAY is seeded too. Without it, openNutritionValueFragment could hand over a map with
        // no whole-day entry before the first load completes.
        nutritionMap
                .put(FatsecretFoodConstants.MealType.ALL_DAY, new FoodProductSportListModel());

        // The activity is used for loaders, navigation, its fragment stack and runOnUiThread, so
        // it must be non-null for nearly every handler.
        this.activity = activity;
        myFoodFragment = fragment;
    }

    /**
     * Group titles are stamped on each item's fat, protein and carbohydrate groups in done. They
     * also serve as defaults in addDataToFromFoodProductSportListModel when a merged group has no
     * title.
     */
    private final String carbohydratesTitle = "углеводы";
    private final String fatTitle = "жиры";
    private final String proteinTitle = "белки";

    /**
     * Обработчик действия "Обновление данных в компоненте"
     */
    @Override
    public void loadAllDataFromDB() {

        // 1. Послать запрос на получение списка для "моего дня"
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FATSECRET_MYFOOD, this);
    }

    /*!
    *
    * Разбирает загруженный курсор и передаёт результат во вьюху на UI потоке
    *
    */
    @Override
    public void done(Enum loaderID, Cursor cursor) {
        // A null cursor ends handling silently, so the fragment keeps whatever it showed before.
        if (cursor == null)
            return;

        // The row count is read once, and each loop below runs exactly that many times, calling
        // moveToNext at the end of each pass. It does not rely on moveToNext's return value.
        int lengthOfList = cursor.getCount();
        // Positions on row 0 for all branches. The by-id branch reads its header fields from this
        // row and then starts its loop from the same row.
        cursor.moveToFirst();

        // The id must be a LoaderIdsCursor. Ids not listed in the switch fall through without any
        // effect.
        switch ((LoaderIdsCursor) loaderID) {
            // Простой запрос данных, который связан с обновлением UI.
            case GET_FATSECRET_MYFOOD: {

                final MyFoodDataModel model = new MyFoodDataModel();
                // One list per meal. Rows are routed into these by the meal-type id in column 8.
                ArrayList<FoodListViewItemDataModel> breakfastList = new ArrayList<>(), lunchList = new ArrayList<>(), dinnerList = new ArrayList<>(), snackList = new ArrayList<>();


                // Every meal entry and ALL_DAY is replaced with a fresh model before parsing. This
                // keeps totals from a previously shown date from adding up with the new day's
                // rows.
                Gson gson = new Gson();
                nutritionMap
                        .put(FatsecretFoodConstants.MealType.BREAKFAST, new FoodProductSportListModel());
                FoodHelperForMappers.addDataToFromFoodProductSportListModel(
                        nutritionMap.get(FatsecretFoodConstants.MealType.BREAKFAST), null);
                nutritionMap.put(FatsecretFoodConstants.MealType.LUNCH, new FoodProductSportListModel());
                FoodHelperForMappers.addDataToFromFoodProductSportListModel(
                        nutritionMap.get(FatsecretFoodConstants.MealType.LUNCH), null);
                nutritionMap.put(FatsecretFoodConstants.MealType.DINNER, new FoodProductSportListModel());
                FoodHelperForMappers.addDataToFromFoodProductSportListModel(
                        nutritionMap.get(FatsecretFoodConstants.MealType.DINNER), null);
                nutritionMap.put(FatsecretFoodConstants.MealType.SNACK, new FoodProductSportListModel());
                FoodHelperForMappers.addDataToFromFoodProductSportListModel(
                        nutritionMap.get(FatsecretFoodConstants.MealType.SNACK), null);
                nutritionMap.put(FatsecretFoodConstants.MealType.ALL_DAY, new FoodProductSportListModel());
                FoodHelperForMappers.addDataToFromFoodProductSportListModel(
                        nutritionMap.get(FatsecretFoodConstants.MealType.ALL_DAY), null);

                // Column layout of this query: 0 id, 1 food type id, 2 name, 3 brand, 4 calories,
                // 5 JSON or fat, 6 protein, 7 carbohydrate, 8 meal-type id, 9 weight rate, 10
                // extra multiplier, 11 water check value.
                for (int positionInCursor = 0; positionInCursor < lengthOfList; positionInCursor++) {

                    FoodListViewItemDataModel item = new FoodListViewItemDataModel();

                    // The weight rate scales the serving. It multiplies the default weight for
                    // JSON-backed rows and each macronutrient for the others.
                    float weightRate = cursor.getFloat(9);

                    item.setFoodName(cursor.getString(2));//name
                    if (!cursor.isNull(3))
                        item.setCafeName(cursor.getString(3));//namenBrand

                    item.setCalories(cursor.getDouble(4));//calories

                    // The food type decides the source of nutrition values. VALSAREX and FATSECRET
                    // rows carry a serialized FoodProductSportListModel in column 5. Any other
                    // type carries plain fat, protein and carbohydrate numbers in columns 5 to 7.
                    int food_type = cursor.getInt(1);
                    item.setFoodType(food_type);

                    FoodProductSportListModel productSportListModel = null;
                    if (food_type == FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE") || food_type == FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE")) {
                        productSportListModel = gson
                                .fromJson(cursor.getString(5), FoodProductSportListModel.class);

                        // Current weight is the default weight times the rate; for example, a 100
                        // g default at rate 1.5 gives 150.
                        productSportListModel.setCurrentProductWeight(
                                productSportListModel.getDefaultProductWeight() * weightRate);

                        // A whole coefficient is printed without a fractional part. For example,
                        // 2.0 gives "2 " followed by the weight description, while 1.5 stays "1.5
                        // ".
                        if (productSportListModel
                                .getMultipleCoefficient() % 1 == 0) {// если дробной части нет
                            item.setFoodDescription(((int) productSportListModel
                                    .getMultipleCoefficient())
                                    + " "
                                    + changeWeightDescriptionData(productSportListModel
                                    .getCurrentProductWeight(), productSportListModel.getUnitReduction(),
                                    productSportListModel.getWeightType()));
                        } else {
                            item.setFoodDescription(productSportListModel
                                    .getMultipleCoefficient()
                                    + " "
                                    + changeWeightDescriptionData(productSportListModel
                                    .getCurrentProductWeight(), productSportListModel.getUnitReduction(),
                                    productSportListModel.getWeightType()));
                        }

                        // For JSON-backed rows, macronutrients come from the group sums inside the
                        // deserialized model, not from separate cursor columns.
                        item.setFat(productSportListModel.getFatList().getSumOfWeight());//fat
                        item.setProtein(productSportListModel.getProteinList().getSumOfWeight());//protein
                        item.setCarbohydrate(productSportListModel.getCarbohydratesList().getSumOfWeight());//carbohydrate

                        // Only JSON-backed rows get an id. editFood parses it back to a long to
                        // open the product editor.
                        item.setId(cursor.getInt(0) + "");

                        item.setIsWater(FoodListScreenLogic.isWaterFood(cursor.getInt(11)));

                    } else {
                        // Each macronutrient is the stored value times the weight rate times
                        // column 10; for example, fat 10 with rate 1.5 and multiplier 2 gives 30.
                        item.setFat(cursor.getFloat(5) * weightRate * cursor.getFloat(10));//fat
                        item.setProtein(cursor.getFloat(6) * weightRate * cursor.getFloat(10));//protein
                        item.setCarbohydrate(cursor.getFloat(7) * weightRate * cursor.getFloat(10));//carbohydrate

                        // A minimal model holding only the three group sums is built, so these
                        // rows can be added into the meal totals the same way as JSON-backed rows.
                        productSportListModel = new FoodProductSportListModel();
                        FoodComponentGroupModel group = new FoodComponentGroupModel();
                        group.setSumOfWeight((float) item.getFat());
                        productSportListModel.setFatList(group);
                        group = new FoodComponentGroupModel();
                        group.setSumOfWeight((float) item.getProtein());
                        productSportListModel.setProteinList(group);
                        group = new FoodComponentGroupModel();
                        group.setSumOfWeight(item.getCarbohydrate());
                        productSportListModel.setCarbohydratesList(group);

                        // A null id makes editFood show the unsupported-product toast instead of
                        // opening the editor.
                        item.setId(null);
                    }

                    // The daily-norm share is rounded to the nearest integer by adding 0.5 before
                    // truncating; for example, 12.4 gives 12 and 12.5 gives 13.
                    int rsk = (int) (FoodListScreenLogic.calcRSK((int) item.getCalories()) + 0.5);
                    item.setRSK(rsk);//RSK

                    // Titles are set after either branch, so groups built by hand and groups
                    // deserialized from JSON carry the same labels.
                    productSportListModel.getFatList().setTitle(fatTitle);
                    productSportListModel.getProteinList().setTitle(proteinTitle);
                    productSportListModel.getCarbohydratesList().setTitle(carbohydratesTitle);

                    // The meal-type id from column 8 is mapped to a MealType. A row whose type
                    // matches none of the four meals is left out of all lists and out of every
                    // total, ALL_DAY included.
                    if (FoodHelper.getIdsMealType().get(cursor.getInt(8)) == FatsecretFoodConstants.MealType.BREAKFAST) {
                        breakfastList.add(item);
                        // The mapper's return value is stored back under the same key, so the
                        // entry stays whatever object the mapper hands back.
                        nutritionMap.put(FatsecretFoodConstants.MealType.BREAKFAST, FoodHelperForMappers
                                .addDataToFromFoodProductSportListModel(
                                        nutritionMap.get(FatsecretFoodConstants.MealType.BREAKFAST),
                                        productSportListModel));
                    } else if (FoodHelper.getIdsMealType().get(cursor.getInt(8)) ==
                            FatsecretFoodConstants.MealType.LUNCH) {
                        lunchList.add(item);
                        nutritionMap.put(FatsecretFoodConstants.MealType.LUNCH, FoodHelperForMappers
                                .addDataToFromFoodProductSportListModel(
                                        nutritionMap.get(FatsecretFoodConstants.MealType.LUNCH),
                                        productSportListModel));
                    } else if (FoodHelper.getIdsMealType().get(cursor.getInt(8)) ==
                            FatsecretFoodConstants.MealType.DINNER) {
                        dinnerList.add(item);
                        nutritionMap.put(FatsecretFoodConstants.MealType.DINNER, FoodHelperForMappers
                                .addDataToFromFoodProductSportListModel(
                                        nutritionMap.get(FatsecretFoodConstants.MealType.DINNER),
                                        productSportListModel));
                    } else if (FoodHelper.getIdsMealType().get(cursor.getInt(8)) == FatsecretFoodConstants.MealType.SNACK) {
                        snackList.add(item);
                        nutritionMap.put(FatsecretFoodConstants.MealType.SNACK, FoodHelperForMappers
                                .addDataToFromFoodProductSportListModel(
                                        nutritionMap.get(FatsecretFoodConstants.MealType.SNACK),
                                        productSportListModel));
                    }

                    cursor.moveToNext();
                }

                // ALL_DAY is built only after the loop, by adding the four finished meal totals in
                // turn, rather than by adding rows one at a time.
                nutritionMap.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers
                        .addDataToFromFoodProductSportListModel(
                                nutritionMap.get(FatsecretFoodConstants.MealType.ALL_DAY),
                                nutritionMap.get(FatsecretFoodConstants.MealType.BREAKFAST)));
                nutritionMap.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers
                        .addDataToFromFoodProductSportListModel(
                                nutritionMap.get(FatsecretFoodConstants.MealType.ALL_DAY),
                                nutritionMap.get(FatsecretFoodConstants.MealType.LUNCH)));
                nutritionMap.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers
                        .addDataToFromFoodProductSportListModel(
                                nutritionMap.get(FatsecretFoodConstants.MealType.ALL_DAY),
                                nutritionMap.get(FatsecretFoodConstants.MealType.DINNER)));
                nutritionMap.put(FatsecretFoodConstants.MealType.ALL_DAY, FoodHelperForMappers
                        .addDataToFromFoodProductSportListModel(
                                nutritionMap.get(FatsecretFoodConstants.MealType.ALL_DAY),
                                nutritionMap.get(FatsecretFoodConstants.MealType.SNACK)));

                // Each meal list is wrapped with a fixed section title for display.
                FoodListViewDataModel breakfast = new FoodListViewDataModel(breakfastList),
                        lunch = new FoodListViewDataModel(lunchList),
                        dinner = new FoodListViewDataModel(dinnerList),
                        snack = new FoodListViewDataModel(snackList);
                breakfast.setTitle("Завтрак");
                lunch.setTitle("Обед");
                dinner.setTitle("Ужин");
                snack.setTitle("Перекусы");

                model.setBreakfastFoodListData(breakfast);
                model.setLunchFoodListData(lunch);
                model.setDinnerFoodListData(dinner);
                model.setSnackFoodListData(snack);

                // Runs on the same thread as done and performs blocking provider queries. It is
                // called after the four lists are set on the model, and it reads the model's
                // calorie sum.
                setBalanceBlockData(model);

                // The model is built off the fragment's thread, so the hand-off is posted to the
                // UI thread. The final local lets the Runnable capture it.
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        myFoodFragment.setMyFoodDataModel(model);
                    }
                });
            }
            break;
            // Запрос для возможности о показе данных, связанных с моим продуктом.(выбранным ранее)
            case GET_FATSECRET_MYFOOD_BY_ID:
            // Both by-id loads share one parser. Product fields come from the first row, and every
            // row then contributes one serving model.
            case GET_VALSAREX_MYFOOD_BY_ID: {

                FoodProductModel foodProductModel = new FoodProductModel();

                // Column layout here: 0 fatsecret food id, 1 and 3 serving ids, 2 valsarex food
                // id, 6 serving JSON, 10 name, 11 brand, 14 meal type, 15 food type, 17
                // coefficient, 18 date, 19 chosen serving, 23 row id, 26 favorite, 32 category, 33
                // image code.
                foodProductModel.setFoodName(cursor.getString(10));//name
                foodProductModel.setCafeName(cursor.getString(11));//namenBrand
                foodProductModel.setValsarex_food_id(cursor.getInt(2));//valsarex_food_id
                foodProductModel.set_id(cursor.getInt(23));//_id

                Calendar calendar = Calendar.getInstance();
                // Column 18 holds the entry time in epoch milliseconds.
                calendar.setTimeInMillis(cursor.getLong(18));
                foodProductModel.setDate(calendar);//date

                foodProductModel.setFatsecret_food_id(cursor.getInt(0));//fatsecret_food_id
                foodProductModel
                        .setFoodType(FoodHelper.getFoodTypesIdName().get(cursor.getInt(15)));//type
                foodProductModel.setMealType(FoodHelper.getIdsMealType().get(cursor.getInt(14)));//MealType

                // servingId is the serving chosen in the diary entry. The loop below compares
                // every row against it, and the coefficient later scales the selected serving.
                int servingId = cursor.getInt(19);
                float multipleCoefficient = cursor.getFloat(17);
                int isFavorite = 0;
                // A null favorite column is treated as 0, so the product counts as a favorite only
                // when a positive value is stored.
                if (!cursor.isNull(26)) {
                    isFavorite = cursor.getInt(26);
                }
                foodProductModel.setProductCategoryId((cursor.getInt(32)));//categoryId
                String categoryImageCode = cursor.getString(33);
                // The image URL is the subcategory media prefix plus the image code looked up from
                // the category name in column 33.
                foodProductModel.setImageUrl(
                        FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(categoryImageCode));//imageCode
                if (isFavorite > 0) {
                    foodProductModel.setIsFavorite(true);
                }

                // Only the serving id of the product's own source is kept, and the other is set to
                // -1. The water flag is computed only for non-VALSAREX products.
                if ("VALSAREX_TYPE".equals(foodProductModel.getFoodType())) {
                    foodProductModel.setValsarex_serving_id(servingId);
                    foodProductModel.setFatsecret_serving_id(-1);
                } else {
                    foodProductModel.setIsWater(
                            FoodListScreenLogic.isWaterFood(foodProductModel.getFatsecret_food_id()));

                    foodProductModel.setFatsecret_serving_id(servingId);
                    foodProductModel.setValsarex_serving_id(-1);
                }

                // The cursor is still on row 0 here, because the header reads above do not move
                // it, so every serving row is visited.
                Gson gson = new Gson();
                for (int positionInCursor = 0; positionInCursor < lengthOfList; positionInCursor++) {

                    FoodProductSportListModel productSportListModel = gson
                            .fromJson(cursor.getString(6), FoodProductSportListModel.class);
                    // A row matches when the chosen serving equals either its FATSECRET or its
                    // VALSAREX serving id. If several rows match, the last one sets the weight
                    // type.
                    if (servingId == cursor.getInt(1)
                            || servingId == cursor.getInt(3)) {
                        foodProductModel.setWeightType(productSportListModel.getWeightType());
                    }
                    // Every serving is added, matching or not, so the editor can offer all
                    // servings of the product.
                    foodProductModel.addFoodProductSportListModel(productSportListModel);
                    cursor.moveToNext();
                }

                // The selected serving's current weight is the diary coefficient times its default
                // weight; for example, 2 times 50 g gives 100 g.
                foodProductModel.getSelectedFoodProductListModel()
                        .setCurrentProductWeight(multipleCoefficient * foodProductModel
                                .getSelectedFoodProductListModel().getDefaultProductWeight());

                // Assumes editFood already stored fragmentProductSport, because that is the only
                // path that submits these two requests.
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        fragmentProductSport.setFoodProductModel(foodProductModel);
                    }
                });
            }
            break;
            case GET_FAVORITE: {
                // Favorites are parsed by the shared static helper, which repositions the cursor
                // itself.
                FoodListViewDataModel favorites = parseAllFavoriteFood(cursor);
                // Favorites are delivered only when addFoodItemInList has captured the tabs
                // fragment. Otherwise the parsed list is dropped.
                if (slidingTabsColorsFragment != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            slidingTabsColorsFragment.setFavorite(favorites);
                        }
                    });
                }
            }
            break;
            case GET_LAST_USED_FOOD: {
                // Column layout here: 5 id, 6 food type check value, 8 name, 9 brand, 17 serving
                // JSON.
                ArrayList<FoodListViewItemDataModel> lastUseList = new ArrayList<>();

                Gson gson = new Gson();
                for (int positionInCursor = 0; positionInCursor < lengthOfList; positionInCursor++) {

                    FoodListViewItemDataModel item = new FoodListViewItemDataModel();

                    item.setId(cursor.getLong(5) + "");
                    item.setCafeName(cursor.getString(9));//namenBrand
                    item.setFoodName(cursor.getString(8));//name

                    FoodProductSportListModel productSportListModel = gson
                            .fromJson(cursor.getString(17), FoodProductSportListModel.class);

                    // Current weight is reset to the default, so the history list shows values for
                    // one default serving, not the amount eaten.
                    productSportListModel.setCurrentProductWeight(
                            productSportListModel.getDefaultProductWeight());

                    int rsk = productSportListModel.getRskInPercent();
                    item.setRSK(rsk);//RSK
                    item.setCalories(productSportListModel.getCalories());//calories
                    item.setCarbohydrate(productSportListModel.getCarbohydratesList().getSumOfWeight());//carbohydrate
                    item.setFat(productSportListModel.getFatList().getSumOfWeight());//fat
                    item.setProtein(productSportListModel.getProteinList().getSumOfWeight());//protein
                    // The description shows only the serving's weight-type text, with no count or
                    // grams.
                    item.setFoodDescription(productSportListModel.getWeightType());

                    int food_type = cursor.getInt(6);
                    item.setIsWater(FoodListScreenLogic.isWaterFood(food_type));
                    // A positive value in column 6 counts as FATSECRET, and anything else counts
                    // as VALSAREX. The same value is also used for the water check.
                    if (food_type > 0) {
                        item.setFoodType(FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"));
                    } else {
                        item.setFoodType(FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE"));
                    }

                    lastUseList.add(item);
                    cursor.moveToNext();
                }
                final FoodListViewDataModel lastUse = new FoodListViewDataModel(lastUseList);
                // As with favorites, the history is delivered only after the tabs fragment has
                // been captured.
                if (slidingTabsColorsFragment != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            slidingTabsColorsFragment.setHistory(lastUse);
                        }
                    });
                }
            }
            break;
        }
    }

    /**
     * Builds the favorites list with the same mapping as the history branch, but every column is
     * one index higher: id 6, type 7, name 9, brand 10, JSON 18. Static, so other screens can
     * reuse it with their own cursor. An empty cursor yields an empty list. A null cursor is not
     * checked here.
     */
    public static FoodListViewDataModel parseAllFavoriteFood(Cursor cursor){
        int lengthOfList = cursor.getCount();
        cursor.moveToFirst();

        ArrayList<FoodListViewItemDataModel> favoriteList = new ArrayList<>();
        Gson gson = new Gson();
        for (int positionInCursor = 0; positionInCursor < lengthOfList; positionInCursor++) {

            FoodListViewItemDataModel item = new FoodListViewItemDataModel();

            item.setId(cursor.getLong(6) + "");
            item.setCafeName(cursor.getString(10));//namenBrand
            item.setFoodName(cursor.getString(9));//name

            FoodProductSportListModel productSportListModel = gson
                    .fromJson(cursor.getString(18), FoodProductSportListModel.class);

            // Like history, favorites show values for one default serving.
            productSportListModel.setCurrentProductWeight(
                    productSportListModel.getDefaultProductWeight());

            int rsk = productSportListModel.getRskInPercent();
            item.setRSK(rsk);//RSK
            item.setCalories(productSportListModel.getCalories());//calories
            item.setCarbohydrate(productSportListModel.getCarbohydratesList().getSumOfWeight());//carbohydrate
            item.setFat(productSportListModel.getFatList().getSumOfWeight());//fat
            item.setProtein(productSportListModel.getProteinList().getSumOfWeight());//protein
            item.setFoodDescription(productSportListModel.getWeightType());

            int food_type = cursor.getInt(7);
            item.setIsWater(FoodListScreenLogic.isWaterFood(food_type));
            // A positive type value is shown as FATSECRET, and zero or negative as VALSAREX.
            if (food_type > 0) {
                item.setFoodType(FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"));
            } else {
                item.setFoodType(FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE"));
            }

            favoriteList.add(item);
            cursor.moveToNext();
        }
        return new FoodListViewDataModel(favoriteList);

    }

    @Override
    public Loader create(Enum id) {

        switch ((LoaderIdsCursor) id) {
            case GET_FATSECRET_MYFOOD_BY_ID:
                // Both by-id queries use myFoodId as set by the last editFood call.
                return new Loader(activity, MyFoodContract.getFatsecretMyfoodById(myFoodId), null);
            case GET_VALSAREX_MYFOOD_BY_ID:
                return new Loader(activity, MyFoodContract.getValsarexMyfoodById(myFoodId), null);
            case GET_FATSECRET_MYFOOD: {
                // The day window comes from the date stored in Prefs, not from the current time,
                // so every reload shows the date last chosen by changeDate.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
                // The calendar is rounded at the HOUR_OF_DAY field to get the window start.
                ValsaRexLifeUtils.roundCalendar(calendar, Calendar.HOUR_OF_DAY);
                long startTime = calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                // The end is one millisecond before the next day's start, which gives an inclusive
                // bound; for example, a 00:00:00.000 start ends at 23:59:59.999.
                long endTime = calendar.getTimeInMillis() - 1;
                if (activity != null && FoodHelper.getFoodTypesNameId() != null) {
                    return new Loader(activity,
                            MyFoodContract.getFatsecretMyfood(startTime, endTime, FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE"),FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE") ),
                            null);
                }
                return null;
            }
            case GET_LAST_USED_FOOD:
                return new Loader(activity, FoodLastUsedContract.getAllLastWithAllData(), null);
            case GET_FAVORITE:
                return new Loader(activity, FoodFavoriteContract.getAllFavoriteWithAllData(), null);
        }
        return null;
    }

    /*!
    *
    * Обработчик действия "Смена даты"
    *
    */
    @Override
    public void changeDate(Calendar calendar) {
        // The date must be stored before reloading, because create and setBalanceBlockData both
        // read it back from Prefs instead of taking it as a parameter.
        Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.set(calendar.getTimeInMillis());
        loadAllDataFromDB();
    }

    /*!
    *
    * Обработчик действия "Просмотр недельной статистики"
    *
    */
    @Override
    public void openWeekStatistic() {

        Bundle args = new Bundle();
        Calendar calCur = Calendar.getInstance();
        calCur.setTimeInMillis(System.currentTimeMillis());

        // Counts the days from the stored date up to today, using day-of-year only, and capped at
        // 29.
        int numberOfDays;
        Calendar freszedCal = Calendar.getInstance();
        freszedCal.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
        int currentDay = calCur.get(Calendar.DAY_OF_YEAR);
        int freszedDay = freszedCal.get(Calendar.DAY_OF_YEAR);

        // В том случае если сегодняшняя дата оказалась раньше замороженного дня.
        // 1. Инициализировать параметр контекста посленний день в году.
        // 2. Количество показываемых дней относительно текущего года = разнице года последнего дня и года конечного + разница в днях
        if (freszedDay > currentDay) {
            freszedCal.set(Calendar.MONTH, Calendar.DECEMBER);
            freszedCal.set(Calendar.DAY_OF_MONTH, 31);
            // 2
            numberOfDays = currentDay + (freszedCal.get(Calendar.DAY_OF_YEAR) - freszedDay);
        } else if (currentDay - freszedDay < 30) {
            // Same-year case: the plain difference is used, for example stored day 100 and today
            // 110 give 10.
            numberOfDays = currentDay - freszedDay;
        } else {
            // A gap of 30 or more days in the same year is cut to 29.
            numberOfDays = 29;
        }

        // The cap is applied again because the year-wrap branch can exceed 29.
        StatisticsDetailed.buildArgumentsBundle(args, numberOfDays > 29 ? 29 : numberOfDays,
                StatisticsDetailed.StatisticType.BALANCE.ordinal());

        activity.changeFragment(FragmentEnum.GRAPH_DETAILED, FragmentTransactionAnimationEnum.TO_LEFT, args);
    }

    /*!
    *
    * Обработчик события "Добавить продукт в еду"
    *
    */
    @Override
    public void addFoodItemInList(FatsecretFoodConstants.MealType mealType) {
        // The title is "Добавить" followed by the lower-cased meal title.
        String title = "Добавить " + mealType.title().toLowerCase();
        // The meal-type id goes into the bundle so the category screen knows which meal to add to.
        final Bundle args = BaseFoodFragment.addMeatTypeIdToBundle(
                BaseFoodFragment.buildArgumentsBundle(title), FoodHelper.getMealTypeIds().get(mealType));
        activity.changeFragment(FragmentEnum.FATSECRET_FOOD_CATEGORY, FragmentTransactionAnimationEnum.TO_LEFT, args);

        // The tabs fragment is captured only when it is on top of the stack right after
        // navigation. Favorites and history are requested only then, and the GET_FAVORITE and
        // GET_LAST_USED_FOOD branches depend on this field.
        if ((activity.stack != null) && !activity.stack.isEmpty()
                && activity.stack.peek().getClass().equals(SlidingTabsColorsFragment.class)) {
            slidingTabsColorsFragment = (SlidingTabsColorsFragment) activity.stack.peek();
            testCategory((SlidingTabsColorsFragment) activity.stack.peek());
        }
    }

    /**
     * Written only by addFoodItemInList. done reads this field, not the argument passed to
     * testCategory.
     */
    private SlidingTabsColorsFragment slidingTabsColorsFragment = null;
    /**
     * Starts the favorites and history loads, then wires the fragment to the activity's category
     * listener. Both results are delivered through done to the slidingTabsColorsFragment field, so
     * that field should already hold this fragment.
     */
    public void testCategory(SlidingTabsColorsFragment fragment) {
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FAVORITE, this);
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_LAST_USED_FOOD, this);
    fragment.setCallback(activity.getFoodCategoryScreenLogicListener());
    }

    /**
     * Adds source into target in place. The title and unit are overwritten by the source's, sums
     * are added, and components are merged by name, ignoring case. A null source or a null target
     * leaves everything unchanged.
     */
    private void addDataToFoodComponentGroupModel(FoodComponentGroupModel target,
            FoodComponentGroupModel source) {
        if (source == null) {
            return;
        }

        if (target != null) {

            target.setTitle(source.getTitle());
            target.setUnitOfMeasure(source.getUnitOfMeasure());

            // Example: a target sum of 12 g and a source sum of 3.5 g become 15.5 g.
            target.setSumOfWeight(target.getSumOfWeight() + source.getSumOfWeight());

            //Добавляем компоненты

            ArrayList<FoodComponentModel> sourceFoodComponentModelList = source
                    .getFoodComponentModelList();
            ArrayList<FoodComponentModel> targetFoodComponentModelList = target
                    .getFoodComponentModelList();

            // With no target list, the target takes the source's list object itself, so later
            // additions to one list also show in the other.
            if (targetFoodComponentModelList == null) {
                target.setFoodComponentModelList(sourceFoodComponentModelList);
            } else {
                if (sourceFoodComponentModelList != null) {

                    // Matching components add their weights, and unmatched ones are appended as
                    // the same objects. For example, target [sat 2] plus source [SAT 1, trans 0.5]
                    // gives [sat 3, trans 0.5].
                    for (int i = 0; i < sourceFoodComponentModelList.size(); i++) {
                        int j = 0;
                        for (; j < targetFoodComponentModelList.size(); j++) {
                            if (targetFoodComponentModelList.get(j).getComponentName()
                                    .equalsIgnoreCase(
                                            sourceFoodComponentModelList.get(i).getComponentName())) {
                                break;
                            }
                        }

                        if (j < targetFoodComponentModelList.size()) {
                            targetFoodComponentModelList.get(j).setWeight(
                                    targetFoodComponentModelList.get(j).getWeight() + sourceFoodComponentModelList
                                            .get(i).getWeight());
                        } else {
                            targetFoodComponentModelList.add(sourceFoodComponentModelList.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds source into target and returns the result. A null target simply becomes the source
     * object. At least one argument must be non-null, because the target is dereferenced after the
     * merge.
     */
    private FoodProductSportListModel addDataToFromFoodProductSportListModel(
            FoodProductSportListModel target, FoodProductSportListModel source) {

        if (source != null) {

            if (target == null) {
                target = source;

            } else {
                // Calories add up; for example, 250 plus 120 gives 370.
                target.setCalories(target.getCalories() + source.getCalories());

                //Добавляем группы

                addDataToFoodComponentGroupModel(target.getFatList(), source.getFatList());

                addDataToFoodComponentGroupModel(target.getProteinList(), source.getProteinList());

                addDataToFoodComponentGroupModel(target.getCarbohydratesList(),
                        source.getCarbohydratesList());

                ArrayList<FoodComponentGroupModel> sourceAddtionalComponetsList = source
                        .getAddtionalComponetsList();
                ArrayList<FoodComponentGroupModel> targetAddtionalComponetsList = target
                        .getAddtionalComponetsList();

                // Additional groups are matched by title, ignoring case. A match is merged with
                // the group rule above, and a new title is appended as the source's own object.
                if (targetAddtionalComponetsList == null) {
                    target.setAddtionalComponetsList(sourceAddtionalComponetsList);
                } else {
                    if (sourceAddtionalComponetsList != null) {
                        for (int i = 0; i < sourceAddtionalComponetsList.size(); i++) {
                            int j = 0;
                            for (; j < targetAddtionalComponetsList.size(); j++) {
                                if (targetAddtionalComponetsList.get(j).getTitle()
                                        .equalsIgnoreCase(
                                                sourceAddtionalComponetsList.get(i).getTitle())) {
                                    break;
                                }
                            }
                            if (j < targetAddtionalComponetsList.size()) {
                                addDataToFoodComponentGroupModel(
                                        targetAddtionalComponetsList.get(j),
                                        sourceAddtionalComponetsList.get(i));
                            } else {
                                targetAddtionalComponetsList.add(sourceAddtionalComponetsList.get(i));
                            }
                        }
                    }
                }
            }
        }

        // Missing titles and units are filled with the fixed macronutrient titles and grams, so
        // merged totals always have labels.
        if (target.getFatList().getTitle() == null) {
            target.getFatList().setTitle(fatTitle);
        }
        if (target.getFatList().getUnitOfMeasure() == null) {
            target.getFatList().setUnitOfMeasure("г");
        }

        if (target.getProteinList().getTitle() == null) {
            target.getProteinList().setTitle(proteinTitle);
        }
        if (target.getProteinList().getUnitOfMeasure() == null) {
            target.getProteinList().setUnitOfMeasure("г");
        }

        if (target.getCarbohydratesList().getTitle() == null) {
            target.getCarbohydratesList().setTitle(carbohydratesTitle);
        }
        if (target.getCarbohydratesList().getUnitOfMeasure() == null) {
            target.getCarbohydratesList().setUnitOfMeasure("г");
        }

        // reCalc runs after every merge, so any values it derives reflect the summed groups.
        target.reCalc();

        return target;
    }

    /*!
    *
    * Формирует надпись веса в зависимости от типа продукта
    *
    */
    private String changeWeightDescriptionData(float multipleCoefficient, String unit,
            String weightType) {
        // Weight types in grams or millilitres get no extra text. done then shows only the count,
        // such as "2 ".
        if ("грамм".equalsIgnoreCase(weightType) || "миллилитр".equalsIgnoreCase(weightType)
                || "граммы".equalsIgnoreCase(weightType) || "миллилитры"
                .equalsIgnoreCase(weightType)) {
            return "";
        } else {

            // Checks the parentheses in the weight type. A closing bracket pops a matching opening
            // one, and any bracket sets hasBrackets.
            Stack<Character> stackBracket = new Stack<>();

            boolean hasBrackets = false;
            for (int i = 0; i < weightType.length(); i++) {
                if (weightType.charAt(i) == ')') {
                    if (!stackBracket.isEmpty() && stackBracket.peek() == '(') {
                        stackBracket.pop();
                    }
                    hasBrackets = true;
                }

                if (weightType.charAt(i) == '(') {
                    stackBracket.push('(');
                    hasBrackets = true;
                }
            }

            // Text with no brackets, or with an unclosed '(', gets the truncated weight and unit
            // appended; for example, "чашка" with 240.7 and "мл" gives "чашка (240 мл)". Balanced
            // brackets, or a lone ')', return an empty string. done passes the current product
            // weight as the first argument.
            if (!stackBracket.isEmpty() || !hasBrackets) {
                return weightType + " (" + (int) multipleCoefficient + " " + unit + ")";
            } else {
                return "";
            }
        }
    }

    private void editFood(int type) {
        // Opens the product editor, then takes the fragment from the top of the stack and gives it
        // its own FragmentProductController. The data load is submitted only after that, so done
        // can reach the fragment when the result arrives.
        final Bundle args = FragmentProductSport
                .buildBundle(BaseFoodFragment.buildArgumentsBundle(null),
                        2);

        activity.changeFragment(FragmentEnum.FATSECRET_PRODUCT_SPORT, FragmentTransactionAnimationEnum.TO_LEFT, args);
        fragmentProductSport = (FragmentProductSport) activity.stack.peek();
        fragmentProductSport.setFragmentProductEvents(new FragmentProductController(activity, fragmentProductSport));

        // Any type other than FATSECRET is loaded as VALSAREX.
        if (type == FoodHelper.getFoodTypesNameId().get("FATSECRET_TYPE")) {
            ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FATSECRET_MYFOOD_BY_ID, this);
        } else {
            ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_VALSAREX_MYFOOD_BY_ID, this);
        }
    }

    private void editFood(FoodListViewItemDataModel item) {
        // Only items with a non-empty id, which are the JSON-backed rows in done, can be edited.
        // The id must parse as a long. Others show a toast saying the product is no longer
        // supported.
        if (item.getId() != null && item.getId().length() > 0) {
            myFoodId = Long.valueOf(item.getId());
            editFood(item.getFoodType());
        } else {
            Toast.makeText(activity, "данный продукт больше не поддерживается", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void editBreakfastItem(FoodListViewItemDataModel item) {
        // All four meal handlers share one path, because the item carries its own id and food
        // type.
        editFood(item);
    }

    @Override
    public void editLunchItem(FoodListViewItemDataModel item) {
        // Lunch items follow the same edit path as breakfast.
        editFood(item);
    }

    @Override
    public void editDinnerItem(FoodListViewItemDataModel item) {
        // Dinner items follow the same edit path as breakfast.
        editFood(item);
    }

    @Override
    public void editSnackItem(FoodListViewItemDataModel item) {
        // Snack items follow the same edit path as breakfast.
        editFood(item);
    }

    /*!
    *
    * Синхронный метод для заполнения данными моделей для блока Баланс
    * Параматры блока (Сколько сожгли + Рекомендовано + Остаток + Баланс)
    * Формулы :
    * Бэлэнс = По Еде - (Уже сожгли + Цель в процентах от сожжённого)
    * Остаток = Базалка - По Еде
    * Уже сожгли = Базалка + Шаги
    * Рекомендовано = Базалка * Активность Юзера
    *
    *
    */
    private void setBalanceBlockData(MyFoodDataModel model) {
        // Uses the same day window as create, rebuilt from the stored date, so the balance matches
        // the listed day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
        ValsaRexLifeUtils.roundCalendar(calendar, Calendar.HOUR_OF_DAY);
        long startTime = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long endTime = calendar.getTimeInMillis() - 1;
        // Сколько сожгли
        // General calories
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), TargetContract.getGoalProgressCaloriesByDate(TargetType.PROGRESS_CALORIES, endTime));
        // These queries are submitted synchronously, and each returns a cursor directly instead of
        // going through done.
        Cursor cursor = ManagerLoader.submitProviderRequest(loader);
        String jsonData = "";
        if (cursor.moveToFirst()) {
            jsonData = cursor.getString(cursor.getColumnIndexOrThrow(
                    TargetContract.Contract.DATA.name()));
        }
        cursor.close();
        GoalsCaloriesDataVisual visual = null;
        // Only a null DATA value falls back to a default GoalsCaloriesDataVisual. Otherwise the
        // stored text is mapped to read the goal percentage.
        if (jsonData != null) {
            visual = GoalsCaloriesModelJson.mapVisualDataFromJson(jsonData);
        } else {
            visual = new GoalsCaloriesDataVisual();
        }
        float goalsCurrentCount = visual.getGoalsCurrentCount();
        // Calories by steps
        loader = new Loader(ValsaRexLifeApplication.getContext(), ActivityContractByDays.getSteps(startTime, endTime));
        Cursor stepsCursor = ManagerLoader.submitProviderRequest(loader);
        stepsCursor.moveToFirst();
        User user = User.getInstance();
        // Weight and height default to 1 when no current value is stored, and both are passed to
        // User.getBMR.
        float currentWeight = 1;
        loader = new Loader(ValsaRexLifeApplication.getContext(), WeightValuesContract.buildUriForGetWeightInCurrentTime());
        cursor = ManagerLoader.submitProviderRequest(loader);
        if (cursor.moveToFirst()) {
            currentWeight = cursor.getFloat(0);
        }
        cursor.close();
        float currentHeight = 1;
        loader = new Loader(ValsaRexLifeApplication.getContext(), HeightValuesContract.buildUriForGetHeightInCurrentTime());
        cursor = ManagerLoader.submitProviderRequest(loader);
        if (cursor.moveToFirst()) {
            currentHeight = cursor.getFloat(0);
        }
        cursor.close();
        float BMR = (float) user.getBMR(currentWeight, currentHeight);
        // Burned calories are BMR plus column 1 of the day's steps row; for example, BMR 1500 and
        // 300 from steps give 1800.
        float burn = BMR + stepsCursor.getFloat(1);
        stepsCursor.close();
        model.setBurn_value(burn);
        //Баланс
        model.setBalance_value(model.getSumOfCalories() - (burn + goalsCurrentCount * burn / 100));
        // Recommendation
        model.setRecommendation_value(BMR * user.getActivityType().get());

        // Residue is BMR minus eaten calories, so it goes negative once intake passes BMR; for
        // example, 1500 - 2000 gives -500.
        model.setResidue_value(BMR - model.getSumOfCalories());
    }

    /*
    * Обработчик события "Нутриентная ценность"
    * */
    @Override
    public void openNutritionValueFragment() {

        String title = "Пищевая ценность";

        final Bundle args = BaseFoodFragment.buildArgumentsBundle(title);
        activity.changeFragment(FragmentEnum.FATSECRET_NUTRITION_VALUE, FragmentTransactionAnimationEnum.TO_LEFT, args);
        // The model is passed only when the nutrition fragment is on top of the stack right after
        // navigation. It is built from nutritionMap as it stands after the last diary load, or
        // from the empty seeds if no load has completed yet.
        if ((activity.stack != null) && !activity.stack.isEmpty()
                && activity.stack.peek().getClass().equals(NutritionValueFragment.class)) {
            NutritionValueFragment nutritionValueFragment = (NutritionValueFragment) activity.stack
                    .peek();
            nutritionValueFragment.setDataModel(new NutritionValueFragmentModel(nutritionMap));
        }
    }
}
