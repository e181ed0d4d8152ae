/*
 * Turns a server food record into a FoodProductModel with one entry per serving, then runs a
 * cursor-loader round that adds favorite status and a category image for the shown product. The
 * static parser builds macronutrient groups, optional extra nutrients, unit labels, picker type,
 * calories and a percent-of-daily-calories figure. It then flags water by checking a lazily cached
 * set of ids read from SQLite. The instance side holds one FoodProductModel: create builds the
 * favorite query from it and done changes it, then passes it to curFragment on the UI thread and
 * closes the progress dialog. So the model must be filled and curFragment assigned before the
 * loader runs.
 */
package com.quadaza.food.controllers;

import android.database.Cursor;
import android.os.Bundle;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.ServingJM;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterIdsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.food.models.FoodComponentGroupModel;
import com.quadaza.food.models.FoodComponentModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;
import com.quadaza.food.ui.fragments.BaseFoodFragment;
import com.quadaza.food.ui.fragments.FragmentProductSport;
import com.quadaza.models.FoodHelper;
import com.quadaza.models.User;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FoodListScreenLogic implements ICursorLoaderCallback{
    private static final String TAG = "FoodListScreenLogic";

    private final FoodActivity ctx;
    /**
     * Receives the finished model in done on the UI thread; it is package-visible and set from
     * outside, and must be non-null by the time the favorite load completes.
     */
    FragmentProductSport       curFragment  = null;
    /**
     * Shared by create and done: create reads its ids for the favorite query and done writes
     * favorite, image and category into it.
     */
    final FoodProductModel     foodProductModel = new FoodProductModel();


    /**
     * The parser writes the same literal as this value and prefers it when choosing the product's
     * overall weight type.
     */
    public static final String WEIGHT_TYPE_GRAM = "грамм";
    public static final String WEIGHT_TYPE_MILLILITER = "миллилитр";
    public static final String WEIGHT_TYPE_OZ = "унция";
    public static final String WEIGHT_TYPE_MILLIGRAM = "миллиграмм";

    public FoodListScreenLogic(FoodActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Gives product calories as a percent of the user's daily calories, with the daily value
     * truncated to int first. Example: 250 kcal against 2000 gives 250*100/2000 = 12.5. A zero or
     * negative daily value is replaced by 1, so 250 kcal then yields 25000.
     */
    public static double calcRSK(int productCalories){
        double currentUserCalories = (int) User.getInstance().getCaloriesForDay();
        if (currentUserCalories<0.0000001) currentUserCalories=1;

        return ((double)productCalories*100)/currentUserCalories;
    }

    /**
     * Built once on first use by createWaterIdsSet and kept for the process; later changes to the
     * water table are not seen.
     */
    private static Set<Integer> waterIdsSet = null;

    /**
     * Ids of zero or below are never water. Valsarex foods carry -1 here, so they never count as
     * water.
     */
    public static boolean isWaterFood(int fatsecret_food_id){
        createWaterIdsSet();
        return (waterIdsSet != null && waterIdsSet.contains(fatsecret_food_id) && fatsecret_food_id > 0);
    }

    /**
     * Reads getFoodType from the target model, so the caller must set the type before calling;
     * only "VALSAREX_TYPE" routes the JSON id into the Valsarex id, any other type into the
     * FatSecret id. The id not chosen stays -1. Needs at least one serving, and fat, protein,
     * carbohydrate and calories parsed as numbers for each.
     */
    public static void parseFoodToProductModel(FoodJM foodJm, FoodProductModel foodProductModel) {
        int fatsecret_food_id = -1;
        int valsarex_food_id = -1;

        // Stays an empty array when the JSON has no subcategories, so done later skips the image
        // lookup.
        String[] subCategories = new String[0];
        if(foodJm.getFoodSubCategories() != null
                && foodJm.getFoodSubCategories().getFoodSubCategory() != null
                && foodJm.getFoodSubCategories().getFoodSubCategory().size() > 0) {

            subCategories = new String[foodJm.getFoodSubCategories().getFoodSubCategory().size()];
            for (int index = 0; index < subCategories.length; index++) {
                subCategories[index] = foodJm.getFoodSubCategories().getFoodSubCategory().get(index);
            }
        }
        foodProductModel.setSubCategoryName(subCategories);
        if (foodJm.getCategory() != null)
            foodProductModel.setProductCategoryId(foodJm.getCategory().getCategoryId());
        foodJm.checkAndSetBrandName();
        foodProductModel.setFoodName(foodJm.getFoodName());
        foodProductModel.setCafeName(foodJm.getBrandName());

        if ("VALSAREX_TYPE".equals(foodProductModel.getFoodType())){
            // Integer.parseInt throws NumberFormatException if the JSON id is not an integer.
            valsarex_food_id = Integer.parseInt(foodJm.getFoodId());
        }else{
            fatsecret_food_id = Integer.parseInt(foodJm.getFoodId());
        }
        foodProductModel.setFatsecret_food_id(fatsecret_food_id);
        foodProductModel.setValsarex_food_id(valsarex_food_id);

        // The entry is dated to the day currently picked in the food screen, read from preferences
        // as epoch millis.
        Calendar foodDate = Calendar.getInstance();
        foodDate.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
        foodProductModel.setDate(foodDate);
        Set<String> weightSet = new HashSet<>();
        for(ServingJM servingJM : foodJm.getServings().getServing())
        {
            FoodProductSportListModel serving = new FoodProductSportListModel();
            // The FatSecret id is -1 for Valsarex foods, so this test picks which serving id field
            // gets the JSON serving id.
            if (fatsecret_food_id>=0) {
                serving.setFatsecret_serving_id(Integer.parseInt(servingJM.getServingId()));
            }else{
                serving.setValsarex_serving_id(Integer.parseInt(servingJM.getServingId()));
            }
            serving.setFatsecret_food_id(fatsecret_food_id);
            serving.setValsarex_food_id(valsarex_food_id);

            FoodComponentGroupModel fat = new FoodComponentGroupModel();
            fat.setTitle("Жиры");
            fat.setUnitOfMeasure("г");
            fat.setSumOfWeight(Float.parseFloat(servingJM.getFat()));

            // A sub-list is attached only when at least one fat breakdown value is present; each
            // present value adds one entry, in saturated, mono, poly order.
            if (servingJM.getPolyunsaturatedFat()!=null || servingJM.getMonounsaturatedFat()!=null || servingJM.getSaturatedFat()!=null){
                ArrayList<FoodComponentModel> foodComponentModels = new ArrayList<>();
                if (servingJM.getSaturatedFat()!=null) {
                    foodComponentModels.add(new FoodComponentModel("Насыщенные жиры", Float.parseFloat(servingJM.getSaturatedFat()), "г"));
                }
                if (servingJM.getMonounsaturatedFat()!=null) {
                    foodComponentModels.add(new FoodComponentModel("Мононенасыщенные жиры", Float.parseFloat(servingJM.getMonounsaturatedFat()), "г"));
                }
                if (servingJM.getPolyunsaturatedFat()!=null) {
                    foodComponentModels.add(new FoodComponentModel("Полиненасыщенные жиры", Float.parseFloat(servingJM.getPolyunsaturatedFat()), "г"));
                }
                fat.setFoodComponentModelList(foodComponentModels);
            }
            serving.setFatList(fat);

            FoodComponentGroupModel protein = new FoodComponentGroupModel();
            protein.setTitle("Белки");
            protein.setUnitOfMeasure("г");
            protein.setSumOfWeight(Float.parseFloat(servingJM.getProtein()));
            serving.setProteinList(protein);

            FoodComponentGroupModel carbohydrates = new FoodComponentGroupModel();
            carbohydrates.setTitle("Углеводы");
            carbohydrates.setUnitOfMeasure("г");
            carbohydrates.setSumOfWeight(Float.parseFloat(servingJM.getCarbohydrate()));

            // Sugar and fiber follow the same rule as the fat breakdown: the sub-list exists only
            // if one of them is present.
            if (servingJM.getSugar() != null || servingJM.getFiber() != null){
                ArrayList<FoodComponentModel> foodComponentModels = new ArrayList<>();
                if (servingJM.getSugar() != null)
                    foodComponentModels.add(new FoodComponentModel("Сахар",Float.parseFloat(servingJM.getSugar()),"г"));

                if (servingJM.getFiber() != null)
                    foodComponentModels.add(new FoodComponentModel("Клетчатка",Float.parseFloat(servingJM.getFiber()),"г"));

                carbohydrates.setFoodComponentModelList(foodComponentModels);
            }
            serving.setCarbohydratesList(carbohydrates);

            // дополнительные весовые характеристики
            if (servingJM.getCholesterol() != null) {
                FoodComponentGroupModel cholesterol = new FoodComponentGroupModel("Холестерин");
                cholesterol.setSumOfWeight(Float.parseFloat(servingJM.getCholesterol()));
                cholesterol.setUnitOfMeasure("мг");
                serving.addAddtionalComponets(cholesterol);
            }
            if (servingJM.getSodium() != null) {
                FoodComponentGroupModel natrium = new FoodComponentGroupModel("Натрий");
                natrium.setSumOfWeight(Float.parseFloat(servingJM.getSodium()));
                natrium.setUnitOfMeasure("мг");
                serving.addAddtionalComponets(natrium);
            }
            if (servingJM.getPotassium() != null) {
                FoodComponentGroupModel kalium = new FoodComponentGroupModel("Калий");
                kalium.setSumOfWeight(Float.parseFloat(servingJM.getPotassium()));
                kalium.setUnitOfMeasure("мг");
                serving.addAddtionalComponets(kalium);
            }
            if (servingJM.getCalcium() != null) {
                FoodComponentGroupModel calcium = new FoodComponentGroupModel("Кальций");
                calcium.setSumOfWeight(Float.parseFloat(servingJM.getCalcium()));
                calcium.setUnitOfMeasure("%");
                serving.addAddtionalComponets(calcium);
            }
            if (servingJM.getIron() != null) {
                FoodComponentGroupModel iron = new FoodComponentGroupModel("Железо");
                iron.setSumOfWeight(Float.parseFloat(servingJM.getIron()));
                iron.setUnitOfMeasure("%");
                serving.addAddtionalComponets(iron);
            }
            if (servingJM.getVitaminA() != null) {
                FoodComponentGroupModel vitaminA = new FoodComponentGroupModel("Витамин А");
                vitaminA.setSumOfWeight(Float.parseFloat(servingJM.getVitaminA()));
                vitaminA.setUnitOfMeasure("%");
                serving.addAddtionalComponets(vitaminA);
            }
            if (servingJM.getVitaminC() != null) {
                FoodComponentGroupModel vitaminC = new FoodComponentGroupModel("Витамин С");
                vitaminC.setSumOfWeight(Float.parseFloat(servingJM.getVitaminC()));
                vitaminC.setUnitOfMeasure("%");
                serving.addAddtionalComponets(vitaminC);
            }
            
            String weitghTypeTemp = servingJM.getMeasurementDescription();
            String weitghType_unitReduction = servingJM.getMetricServingUnit();

            // Bare gram or milliliter descriptions in English or Russian become the full Russian
            // word plus its short unit, replacing the metric unit. Other descriptions such as
            // "cup" keep their text and take the short unit from the metric serving unit.
            if ("g".equals(weitghTypeTemp)) {weitghTypeTemp="грамм"; weitghType_unitReduction="г";}
            else if ("г".equals(weitghTypeTemp)) {weitghTypeTemp="грамм"; weitghType_unitReduction="г";}
            else if ("ml".equals(weitghTypeTemp)) {weitghTypeTemp="миллилитр"; weitghType_unitReduction="мл";}
            else if ("мл".equals(weitghTypeTemp)) {weitghTypeTemp="миллилитр"; weitghType_unitReduction="мл";}

            // Normalizes a leftover English metric unit to its Russian short form regardless of
            // case. Example: description "cup" with unit "ml" gives weight type "cup" and
            // reduction "мл".
            if ("g".equalsIgnoreCase(weitghType_unitReduction)) weitghType_unitReduction="г";
            if ("ml".equalsIgnoreCase(weitghType_unitReduction)) weitghType_unitReduction="мл";
            if ("mg".equalsIgnoreCase(weitghType_unitReduction)) weitghType_unitReduction="мг";

            serving.setUnitReduction(weitghType_unitReduction);

            // A serving with no metric unit gets an empty reduction rather than null.
            if (serving.getUnitReduction()==null) serving.setUnitReduction("");

            weightSet.add(weitghTypeTemp);
            serving.setWeightType(weitghTypeTemp);
            // Compares the raw JSON values, before any renaming above: description "g" with unit
            // "g" gives GRAM, "cup" with "ml" gives PORTION.
            serving.setPickerType(servingJM.getMeasurementDescription().equals(servingJM.getMetricServingUnit())? FatsecretFoodConstants.WeightPikerType.GRAM : FatsecretFoodConstants.WeightPikerType.PORTION);
            String metricServingAmount = servingJM.getMetricServingAmount();
            // A missing metric amount defaults to 1; the amount is truncated to int, so "28.35"
            // becomes 28.
            if (metricServingAmount==null) metricServingAmount="1";
            serving.setDefaultProductWeight((int) Float.parseFloat(metricServingAmount));

            // Calories are truncated before use, so "99.9" stores 99 and the percent is computed
            // from 99.
            int calories = (int)Float.parseFloat(servingJM.getCalories());

            serving.setCalories(calories);
            serving.setRskInPercent(calcRSK(calories));

            foodProductModel.addFoodProductSportListModel(serving);
        }
        // Every parsed product starts as dinner; setMealTypeFromBundleToDataModel can replace this
        // afterwards.
        foodProductModel.setMealType(FatsecretFoodConstants.MealType.DINNER);
        // Grams win when any serving used them; otherwise an element of the unordered set is
        // taken, so with several non-gram types the choice is not fixed.
        foodProductModel.setWeightType(weightSet.contains("грамм") ? "грамм" : (String) weightSet.toArray()[0]);

        // Checks the FatSecret id only; Valsarex foods carry -1 there and are never water.
        foodProductModel.setIsWater(isWaterFood(foodProductModel.getFatsecret_food_id()));
    }


    /**
     * Reads the meal type id saved by the fragment at the top of the activity stack and maps it
     * through FoodHelper. With an empty stack the model is left unchanged; a missing key reads as
     * 0 from the Bundle.
     */
    public static void setMealTypeFromBundleToDataModel(FoodActivity ctx, FoodProductModel foodProductModel) {
        if(!ctx.stack.isEmpty()) {
            BaseFoodFragment sportBaseFoodFragment = (BaseFoodFragment) ctx.stack.peek();
            Bundle savedInstanceState = sportBaseFoodFragment.getSavedData();
            int mealTypeId = savedInstanceState.getInt("MEAL_TYPE_ID_KEY");
            foodProductModel.setMealType(FoodHelper.getIdsMealType().get(mealTypeId));

        }

    }


    //*** логика загрузки BEGIN
    @Override
    public Loader create(Enum loaderId) {
        Loader loader = null;
        // Any id other than the favorite lookup returns a null loader.
        switch ((LoaderIdsCursor) loaderId){
            case GET_FAVORITE_BY_FATSECRET_ID:
                // Queries favorites by both ids, so parseFoodToProductModel must have filled the
                // model before this loader starts.
                loader = new Loader(ctx, FoodFavoriteContract.getFavoriteByIds(foodProductModel.getFatsecret_food_id(),foodProductModel.getValsarex_food_id()), null);
                break;
        }
        return loader;
    }


    @Override
    public void done(Enum loaderId, Cursor data) {
        // A null cursor returns at once, so the fragment is not updated and the progress dialog
        // stays open.
        if (data==null) return;
        int dataCount = data.getCount();
        if (dataCount>0) data.moveToFirst();
        switch ((LoaderIdsCursor) loaderId){
            case GET_FAVORITE_BY_FATSECRET_ID:
                if (dataCount>0) {
                    // Only turns favorite on; a missing or inactive row leaves the model's earlier
                    // value as it was.
                    if (data.getInt(data.getColumnIndex(FoodFavoriteContract.Contract.IS_ACTIVE.name()))>0) foodProductModel.setIsFavorite(true);
                }

                /// запрос на получения изображения для блюда
                if (foodProductModel.getSubCategoryName()!=null && foodProductModel.getSubCategoryName().length>0) {
                    // Runs a second provider query synchronously on the loader's callback thread
                    // to find the category for the subcategory names.
                    Loader loader = new Loader(ValsaRexLifeApplication.getContext(), ProductCategoryContract.getCategoryBySubCategoryName(foodProductModel.getSubCategoryName()));
                    Cursor cursorCategoryRequest = ManagerLoader.submitProviderRequest(loader);
                    if (cursorCategoryRequest != null) {
                        if (cursorCategoryRequest.moveToFirst()) {
                            // Column 0 holds the category name used to build the image url, column
                            // 1 its id, which replaces any category id set from the JSON.
                            foodProductModel.setImageUrl(FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName(cursorCategoryRequest.getString(0)));
                            foodProductModel.setProductCategoryId(cursorCategoryRequest.getInt(1));
                        }
                    }
                }

                // The fragment and dialog are touched only on the UI thread, after all model
                // changes above are done.
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        curFragment.setFoodProductModel(foodProductModel);
                        ctx.stopProgressDialog();
                    }
                });
                break;
        }


    }

    //*** логика загрузки END


    private static void createWaterIdsSet(){
        // Marks the cache as built before querying, so a null or empty cursor leaves an empty set
        // that is never reloaded and makes every id non-water.
        if (waterIdsSet==null){
            waterIdsSet = new HashSet<>();
            Loader loader = new Loader(ValsaRexLifeApplication.getContext(), WaterIdsContract.getAllWaterIdsActive());
            Cursor cursorProductWater = ManagerLoader.submitProviderRequest(loader);
            if (cursorProductWater!=null){
                for(int i=0;i<cursorProductWater.getCount();i++){
                    cursorProductWater.moveToPosition(i);
                    // Column 0 of each active row is taken as a FatSecret food id counted as
                    // water.
                    waterIdsSet.add(cursorProductWater.getInt(0));
                }
            }
        }


    }
}
