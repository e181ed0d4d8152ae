/*
 * Converts food records from the API's JSON models (a FoodJM and its ServingJM servings) into the
 * app's display models. It builds either a compact list row or a full product model with one entry
 * per serving, each holding grouped nutrients, a unit label and a calorie figure. Both paths
 * express calories as a percentage of the User singleton's daily calorie target. Water detection
 * for full products uses a static set of food ids that is loaded once from a provider query and
 * then shared by every later call.
 */
package com.quadaza.dataLayer.server.usage.food.mappers;

import android.database.Cursor;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.FoodJM;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.ServingJM;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterIdsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.food.controllers.FoodListScreenLogic;
import com.quadaza.food.models.FoodComponentGroupModel;
import com.quadaza.food.models.FoodComponentModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.models.FoodHelper;
import com.quadaza.models.User;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class FoodParser {
    /**
     * The gram and milliliter labels equal the strings that parseFoodToProductModel writes as a
     * serving's normalized measurement description, so they can be compared directly against its
     * weightTypesSet.
     */
    public static final String WEIGHT_TYPE_MILLIGRAM = "миллиграмм";
    public static final String WEIGHT_TYPE_GRAM = "грамм";
    public static final String WEIGHT_TYPE_MILLILITER = "миллилитр";
    public static final String WEIGHT_TYPE_OZ = "унция";

    /**
     * Null until the first isWaterFood call, then filled once and cached for the rest of the
     * process; later changes to the stored water ids are not picked up.
     */
    private static Set<Integer> waterIdsSet;

    /**
     * @description Данный метод преобразует FoodJM в FoodListViewItemDataModel
     */
    public static FoodListViewItemDataModel createFoodListItem(int foodType, FoodJM foodJM) {
        // The daily target is truncated to int before dividing, e.g. 2000.7 becomes 2000; a target
        // of 0 gives an infinite or NaN percentage rather than an exception, because the numerator
        // is a double.
        int caloriesOfDay = (int) User.getInstance().getCaloriesForDay();
        FoodListViewItemDataModel foodListItem = new FoodListViewItemDataModel();

        foodListItem.setFoodType(foodType);
        foodListItem.setId(foodJM.getFoodId());
        foodListItem.setFoodName(foodJM.getFoodName());
        // get() returns an Integer that is unboxed for ==, so a missing "VALSAREX_TYPE" key throws
        // NullPointerException.
        if(foodType == FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE")){
            // Each branch runs its parse step before the description and nutrient getters below
            // are read, so the getters see the values that step prepares.
            foodJM.parsServing();
        }else {
            foodJM.parsDescr();
            // The id must be numeric here; a non-numeric id throws NumberFormatException before
            // the row is finished.
            boolean isWater = FoodListScreenLogic.isWaterFood(Integer.parseInt(foodListItem.getId()));
            foodListItem.setIsWater(isWater);
        }
        if (foodJM.getBrandName() != null) {
            foodListItem.setCafeName(foodJM.getBrandName());
        }
        foodListItem.setFoodDescription(foodJM.getFoodDescription());
        // RSK is the share of the daily target, e.g. 300 calories against 2000 gives 300 * 100.0 /
        // 2000 = 15.0.
        foodListItem.setRSK(foodJM.getCalories() * 100.0 / caloriesOfDay);
        foodListItem.setCalories(foodJM.getCalories());
        foodListItem.setCarbohydrate(foodJM.getCarbohydrate());
        foodListItem.setFat(foodJM.getFat());
        foodListItem.setProtein(foodJM.getProtein());

        return foodListItem;
    }

    public static boolean isWaterFood(int foodId) {
        boolean result;
        createWaterIdsSet();
        // Ids of zero or below are rejected even if the set contains them, which is what excludes
        // the -1 placeholder id used for products from the other source.
        result = (waterIdsSet != null && waterIdsSet.contains(foodId) && foodId > 0);
        return result;
    }

    /**
     * foodsType is matched by exact string: only "VALSAREX_TYPE" selects that source, and any
     * other value, including null, is treated as a fatsecret product. The id of the unused source
     * stays -1 on both the product and every serving. The servings list must be non-null and
     * should hold at least one serving, because the weight type is read from the first element of
     * the collected set.
     */
    public static FoodProductModel parseFoodToProductModel(FoodJM foodJM, String foodsType) {
        FoodProductModel food = new FoodProductModel();
        /**
         * Категория продукта fatsecret
         */
        String [] foodSubCategory = new String[0];
        if (foodJM.getFoodSubCategories() != null && foodJM.getFoodSubCategories().getFoodSubCategory() != null
                && foodJM.getFoodSubCategories().getFoodSubCategory().size() > 0) {
            // Sub-categories are copied into a plain array; when the list is null or empty the
            // product gets an empty array rather than null.
            foodSubCategory = new String[foodJM.getFoodSubCategories().getFoodSubCategory().size()];
            for (int i = 0; i < foodSubCategory.length; ++i) {
                foodSubCategory[i] = foodJM.getFoodSubCategories().getFoodSubCategory().get(i);
            }
        }
        food.setSubCategoryName(foodSubCategory);
        if(foodJM.getCategory() != null){
            food.setProductCategoryId(foodJM.getCategory().getCategoryId());
        }

        int fatsecretFoodId = -1;
        int valsarexFoodId = -1;

        foodJM.checkAndSetBrandName();
        food.setFoodName(foodJM.getFoodName());
        food.setCafeName(foodJM.getBrandName());
        // определение типа продукта
        if ("VALSAREX_TYPE".equals(foodsType)) {
            food.setFoodType("VALSAREX_TYPE");
            valsarexFoodId = Integer.parseInt(foodJM.getFoodId());
        } else {
            fatsecretFoodId = Integer.parseInt(foodJM.getFoodId());
            food.setFoodType("FATSECRET_TYPE");
        }
        food.setFatsecret_food_id(fatsecretFoodId);
        food.setValsarex_food_id(valsarexFoodId);
        Calendar calendar = Calendar.getInstance();
        // The product date is taken from the date stored in preferences for the food screen, not
        // from the current time.
        calendar.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
        food.setDate(calendar);
        Set weightTypesSet = new HashSet<String>();
        // + перебор servings
        for (ServingJM servingJM : foodJM.getServings().getServing()) {
            FoodProductSportListModel modelInfoProductSport = new FoodProductSportListModel();
            // The serving id goes into the slot matching the source chosen above, so each serving
            // carries exactly one non-default serving id.
            if (fatsecretFoodId >= 0) {
                modelInfoProductSport.setFatsecret_serving_id(Integer.parseInt(servingJM.getServingId()));
            } else {
                modelInfoProductSport.setValsarex_serving_id(Integer.parseInt(servingJM.getServingId()));
            }
            modelInfoProductSport.setFatsecret_food_id(fatsecretFoodId);
            modelInfoProductSport.setValsarex_food_id(valsarexFoodId);
            // + количество жиров
            FoodComponentGroupModel foodComponentGroupModelFat = new FoodComponentGroupModel();
            foodComponentGroupModelFat.setTitle("Жиры");
            foodComponentGroupModelFat.setUnitOfMeasure("г");
            // The total fat is always set; Float.parseFloat throws NumberFormatException on text
            // it cannot parse and NullPointerException on null, so a serving without these core
            // values aborts the whole conversion.
            foodComponentGroupModelFat.setSumOfWeight(Float.parseFloat(servingJM.getFat()));
            // A breakdown list is attached only when at least one fat subtype is present, in the
            // fixed order saturated, monounsaturated, polyunsaturated; otherwise the group keeps
            // just its total.
            if (servingJM.getPolyunsaturatedFat() != null || servingJM.getMonounsaturatedFat() != null
                    || servingJM.getSaturatedFat() != null) {
                ArrayList<FoodComponentModel> foodComponentModels = new ArrayList<>();
                if (servingJM.getSaturatedFat() != null) {
                    FoodComponentModel fatSaturated = new FoodComponentModel("Насыщенные жиры",
                            Float.parseFloat(servingJM.getSaturatedFat()), "г");
                    foodComponentModels.add(fatSaturated);
                }
                if (servingJM.getMonounsaturatedFat() != null) {
                    FoodComponentModel monounsaturatedFat = new FoodComponentModel("Мононенасыщенные жиры",
                            Float.parseFloat(servingJM.getMonounsaturatedFat()), "г");
                    foodComponentModels.add(monounsaturatedFat);
                }

                if (servingJM.getPolyunsaturatedFat() != null) {
                    FoodComponentModel polyunsaturatedFat = new FoodComponentModel("Полиненасыщенные жиры",
                            Float.parseFloat(servingJM.getPolyunsaturatedFat()), "г");
                    foodComponentModels.add(polyunsaturatedFat);
                }
                foodComponentGroupModelFat.setFoodComponentModelList(foodComponentModels);
            }
            modelInfoProductSport.setFatList(foodComponentGroupModelFat);
            // + количество протеинов
            FoodComponentGroupModel modelProtein = new FoodComponentGroupModel();
            modelProtein.setTitle("Белки");
            modelProtein.setUnitOfMeasure("г");
            modelProtein.setSumOfWeight(Float.parseFloat(servingJM.getProtein()));
            modelInfoProductSport.setProteinList(modelProtein);

            // + количество углеводов
            FoodComponentGroupModel modelCarb = new FoodComponentGroupModel();
            modelCarb.setTitle("Углеводы");
            modelCarb.setUnitOfMeasure("г");
            modelCarb.setSumOfWeight(Float.parseFloat(servingJM.getCarbohydrate()));
            // Sugar and fiber follow the same rule as the fat subtypes: no list is attached unless
            // one of them is present.
            if (servingJM.getSugar() != null || servingJM.getFiber() != null) {
                ArrayList<FoodComponentModel> foodComponentModelList = new ArrayList<>();
                if (servingJM.getSugar() != null) {
                    FoodComponentModel foodComponentModel = new FoodComponentModel("Сахар", Float.parseFloat(servingJM.getSugar()), "г");
                    foodComponentModelList.add(foodComponentModel);
                }

                if (servingJM.getFiber() != null) {
                    FoodComponentModel foodComponentModel = new FoodComponentModel("Клетчатка", Float.parseFloat(servingJM.getFiber()), "г");
                    foodComponentModelList.add(foodComponentModel);
                }
                modelCarb.setFoodComponentModelList(foodComponentModelList);
            }
            modelInfoProductSport.setCarbohydratesList(modelCarb);

            // Optional extras are appended in a fixed order, each only if present. The first three
            // are in milligrams, while calcium, iron and the two vitamins are stored with a
            // percent unit.
            if (servingJM.getCholesterol() != null) {
                FoodComponentGroupModel cholesterol = new FoodComponentGroupModel("Холестерин");
                cholesterol.setSumOfWeight(Float.parseFloat(servingJM.getCholesterol()));
                cholesterol.setUnitOfMeasure("мг");
                modelInfoProductSport.addAddtionalComponets(cholesterol);
            }

            if (servingJM.getSodium() != null) {
                FoodComponentGroupModel cholesterol = new FoodComponentGroupModel("Натрий");
                cholesterol.setSumOfWeight(Float.parseFloat(servingJM.getSodium()));
                cholesterol.setUnitOfMeasure("мг");
                modelInfoProductSport.addAddtionalComponets(cholesterol);
            }

            if (servingJM.getPotassium() != null) {
                FoodComponentGroupModel cholesterol = new FoodComponentGroupModel("Калий");
                cholesterol.setSumOfWeight(Float.parseFloat(servingJM.getPotassium()));
                cholesterol.setUnitOfMeasure("мг");
                modelInfoProductSport.addAddtionalComponets(cholesterol);
            }
            if (servingJM.getCalcium() != null) {
                FoodComponentGroupModel cholesterol = new FoodComponentGroupModel("Кальций");
                cholesterol.setSumOfWeight(Float.parseFloat(servingJM.getCalcium()));
                cholesterol.setUnitOfMeasure("%");
                modelInfoProductSport.addAddtionalComponets(cholesterol);
            }
            if (servingJM.getIron() != null) {
                FoodComponentGroupModel cholesterol = new FoodComponentGroupModel("Железо");
                cholesterol.setSumOfWeight(Float.parseFloat(servingJM.getIron()));
                cholesterol.setUnitOfMeasure("%");
                modelInfoProductSport.addAddtionalComponets(cholesterol);
            }
            if (servingJM.getVitaminA() != null) {
                FoodComponentGroupModel cholesterol = new FoodComponentGroupModel("Витамин А");
                cholesterol.setSumOfWeight(Float.parseFloat(servingJM.getVitaminA()));
                cholesterol.setUnitOfMeasure("%");
                modelInfoProductSport.addAddtionalComponets(cholesterol);
            }
            if (servingJM.getVitaminC() != null) {
                FoodComponentGroupModel cholesterol = new FoodComponentGroupModel("Витамин С");
                cholesterol.setSumOfWeight(Float.parseFloat(servingJM.getVitaminC()));
                cholesterol.setUnitOfMeasure("%");
                modelInfoProductSport.addAddtionalComponets(cholesterol);
            }

            String measurementDescription = servingJM.getMeasurementDescription();
            String metricServingUnit = servingJM.getMetricServingUnit();
            // + единица измерения веса
            if ("g".equals(measurementDescription)) {
                measurementDescription = "грамм";
                metricServingUnit = "г";
            } else if ("г".equals(measurementDescription)) {
                measurementDescription = "грамм";
                metricServingUnit = "г";
            } else if ("ml".equals(measurementDescription)) {
                measurementDescription = "миллилитр";
                metricServingUnit = "мл";
            } else if ("мл".equals(measurementDescription)) {
                measurementDescription = "миллилитр";
                metricServingUnit = "мл";
            }

            // Unit matching ignores case, so "G" or "ML" from the source are also mapped to the
            // Cyrillic abbreviations.
            if ("g".equalsIgnoreCase(metricServingUnit)) {
                metricServingUnit = "г";
            }
            if ("ml".equalsIgnoreCase(metricServingUnit)) {
                metricServingUnit = "мл";
            }
            if ("mg".equalsIgnoreCase(metricServingUnit)) {
                metricServingUnit = "мг";
            }
            modelInfoProductSport.setUnitReduction(metricServingUnit);
            // A serving with no metric unit ends up with an empty string, so callers never receive
            // a null unit.
            if (modelInfoProductSport.getUnitReduction() == null) {
                modelInfoProductSport.setUnitReduction("");
            }

            weightTypesSet.add(measurementDescription);

            modelInfoProductSport.setWeightType(measurementDescription);

            // The comparison uses the raw values, not the normalized ones. For example,
            // description "g" with unit "g" gives GRAM, but description "г" with unit "g" gives
            // PORTION, even though both were normalized to the same labels above. A null raw
            // description throws NullPointerException at this point.
            if (servingJM.getMeasurementDescription().equals(servingJM.getMetricServingUnit())) {
                modelInfoProductSport.setPickerType(FatsecretFoodConstants.WeightPikerType.GRAM);
            } else {
                modelInfoProductSport.setPickerType(FatsecretFoodConstants.WeightPikerType.PORTION);
            }
            // + дефолтный вес
            modelInfoProductSport.setDefaultProductWeight((int) Float.parseFloat(servingJM.getMetricServingAmount()));
            // + калории
            int tempCalories = (int) Float.parseFloat(servingJM.getCalories());
            modelInfoProductSport.setCalories(tempCalories);
            // + суточная норма
            modelInfoProductSport.setRskInPercent(calcRSK(tempCalories));

            food.addFoodProductSportListModel(modelInfoProductSport);
        }
        // The meal type is set to DINNER regardless of the input.
        food.setMealType(FatsecretFoodConstants.MealType.DINNER);
        // Grams are preferred whenever any serving uses them; otherwise the weight type is
        // whichever label HashSet iteration returns first, which is not tied to serving order.
        if (weightTypesSet.contains(WEIGHT_TYPE_GRAM)) {
            food.setWeightType(WEIGHT_TYPE_GRAM);
        } else {
            food.setWeightType((String) weightTypesSet.toArray()[0]); // любой из возможных
        }
        // Valsarex products keep fatsecret id -1, and isWaterFood rejects ids <= 0, so they are
        // never marked as water here.
        food.setIsWater(isWaterFood(food.getFatsecret_food_id()));
        return food;
    }

    /**
     * Рассчет дневной нормы
     */
    private static double calcRSK(int calories) {
        // Same formula as the list row: 250 calories against a 2000 target gives 25000 / 2000.0 =
        // 12.5.
        int caloriesOfDay = (int) User.getInstance().getCaloriesForDay();
        return calories * 100 / (double) caloriesOfDay;
    }

    private static void createWaterIdsSet() {
        // The set is assigned before the query runs, so a null cursor leaves it empty for good and
        // the query is never retried.
        if (waterIdsSet == null) {
            waterIdsSet = new HashSet<>();
            Loader loader = new Loader(ValsaRexLifeApplication.getContext(),
                    WaterIdsContract.getAllWaterIdsActive());
            Cursor cursor = ManagerLoader.submitProviderRequest(loader);
            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); ++i) {
                    cursor.moveToPosition(i);
                    // Only column 0 is read from each row; it must hold the integer food id.
                    waterIdsSet.add(cursor.getInt(0));
                }
            }
        }
    }
}
