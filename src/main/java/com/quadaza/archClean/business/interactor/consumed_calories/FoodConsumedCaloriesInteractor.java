/*
 * Builds the consumed-calories screen model for the time interval that mDateTimeMapper derives
 * from one timestamp. getFood zips seven sources: calorie balance, total nutrients, nutrients per
 * meal, behaviors, per-meal calories, detailed food entries and the current user contract. When
 * all five status-carrying responses succeed, mapFoodConsumedCaloriesViewModel fills the totals
 * and macro balances. mapMealType then builds one entry per meal, using mapFoodNamesToMealType for
 * the joined food names. If any of the five responses fails, an error response is returned
 * instead, with four empty meal entries. The collaborators are set once in the constructor and are
 * only read afterwards.
 */
package com.quadaza.archClean.business.interactor.consumed_calories;

import android.util.Pair;

import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorModel;
import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models.FoodConsumedCaloriesViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models.FoodIngestionModel2;
import com.quadaza.archClean.presentation.food.utils.formatters.IFoodMapper;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceBusinessModel;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakcore.food_contract.FoodDetailedModel;
import com.test.i_larin.onetrakcore.food_contract.ModelDivideFood;
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel;
import com.test.i_larin.onetrakcore.state.IResponceUtils;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.user_contract.UserContractModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FoodConsumedCaloriesInteractor implements IFoodConsumedCaloriesInteractor {
    /**
     * Used only to check that all five status-carrying responses in getFood succeeded.
     */
    private IResponceUtils mResponceUtils;
    private ICaloriesAndBalanceCleanBusiness mICaloriesAndBalanceCleanBusiness;
    private IFoodCleanBusiness mIFoodCleanBusiness;
    private IBehaviorCleanBusiness mBehaviorCleanBusiness;
    private IFoodContractRepository mIFoodContractRepository;
    private IUserContractValidate mIUserContractValidate;
    private IFoodMapper mFoodMapper;
    /**
     * Used twice: to turn the requested timestamp into an interval pair, and to format each meal's
     * start time from a minute count.
     */
    private IDateTimeMapper mDateTimeMapper;

    private static final String TAG = "FoodConsumedInteractor";

    /**
     * Only stores the collaborators; none of them is called until getFood runs.
     */
    public FoodConsumedCaloriesInteractor(
                                          ICaloriesAndBalanceCleanBusiness iCaloriesAndBalanceCleanBusiness,
                                          IFoodCleanBusiness iFoodCleanBusiness,
                                          IBehaviorCleanBusiness iBehaviorCleanBusiness,
                                          IFoodContractRepository iFoodContractRepository,
                                          IUserContractValidate iUserContractValidate,
                                          IResponceUtils iResponceUtils,
                                          IFoodMapper iFoodMapper,
                                          IDateTimeMapper iDateTimeMapper) {
        mICaloriesAndBalanceCleanBusiness = iCaloriesAndBalanceCleanBusiness;
        mIFoodCleanBusiness = iFoodCleanBusiness;
        mBehaviorCleanBusiness = iBehaviorCleanBusiness;
        mIFoodContractRepository = iFoodContractRepository;
        mIUserContractValidate = iUserContractValidate;
        mResponceUtils = iResponceUtils;
        mFoodMapper = iFoodMapper;
        mDateTimeMapper = iDateTimeMapper;
    }

    @Override
    public Observable<ResponseRep<FoodConsumedCaloriesViewModel>> getFood(long time) {

        // Both bounds of this pair go unchanged to every interval-based query below, so all five
        // range sources read the same period.
        Pair<Long, Long> dateTime = mDateTimeMapper.dateToPairDate(time);
        // zip runs the combiner only after every one of the seven sources has emitted, pairing
        // their emissions in order. If any source errors, the resulting Observable errors and the
        // combiner does not run. The whole chain is subscribed on the io scheduler.
        return Observable.zip(
                mICaloriesAndBalanceCleanBusiness.getCaloriesBalance(dateTime.first, dateTime.second),
                mIFoodCleanBusiness.getNutrientsFood(dateTime.first, dateTime.second),
                mIFoodCleanBusiness.getNutrientsFoodDividedByMeal(dateTime.first, dateTime.second),
                mBehaviorCleanBusiness.getBehaviors(),
                mIFoodContractRepository.getDivideFoodForInterval(dateTime.first, dateTime.second),
                mIFoodContractRepository.getFoodDetailedModel(dateTime.first, dateTime.second),
                mIUserContractValidate.getActualUserContractModelForTime(),
                (caloriesBalanceBusinessModelResponseRep,
                 nutrientsFoodResponse,
                 nutrientsByMealResponse,
                 behaviorModel,
                 divideFoodResponse,
                 foodDetailedModels,
                 userContractModel) -> {
            FoodConsumedCaloriesViewModel foodConsumedCaloriesViewModel;
            // Only these five responses have their status checked. behaviorModel is a plain model,
            // not a response, and is used as is.
            if (mResponceUtils.isAllSucessfull(caloriesBalanceBusinessModelResponseRep,
                                                nutrientsFoodResponse,
                                                nutrientsByMealResponse,
                                                divideFoodResponse,
                                                foodDetailedModels)) {
                // getData is read only after the success check, so the mapping code below never
                // sees a failed response's data.
                CaloriesBalanceBusinessModel caloriesBalance = caloriesBalanceBusinessModelResponseRep.getData();
                NutrientsFoodModel nutrientsFood = nutrientsFoodResponse.getData();
                Map<FatsecretFoodConstants.MealType, NutrientsFoodModel> nutrientsByMealType = nutrientsByMealResponse.getData();
                ModelDivideFood modelDivideFood = divideFoodResponse.getData();
                List<FoodDetailedModel> foodDetailedModelList = foodDetailedModels.getData();

                // The totals model is created first; the per-meal entries are added to that same
                // object afterwards. userContractModel is passed through without any status check.
                foodConsumedCaloriesViewModel = mapFoodConsumedCaloriesViewModel(caloriesBalance, nutrientsFood, behaviorModel);
                foodConsumedCaloriesViewModel.addAllToList(mapMealType(foodDetailedModelList, modelDivideFood, caloriesBalance, userContractModel, nutrientsByMealType));
                return new ResponseRep<>(TypeResponseRep.SUCCES, foodConsumedCaloriesViewModel);
            } else {
                // On failure the model still carries one placeholder entry per meal, in breakfast,
                // lunch, dinner, snack order, with no totals set.
                foodConsumedCaloriesViewModel = new FoodConsumedCaloriesViewModel();
                foodConsumedCaloriesViewModel.setFoodIngestionModels(createEmptyFoodModel());
                return new ResponseRep<FoodConsumedCaloriesViewModel>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, foodConsumedCaloriesViewModel);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Arrays.asList returns a fixed-size list, so adding to or removing from the list this returns
     * throws UnsupportedOperationException.
     */
    private List<FoodIngestionModel2> createEmptyFoodModel() {
        return Arrays.asList(new FoodIngestionModel2(FatsecretFoodConstants.MealType.BREAKFAST),
                 new FoodIngestionModel2(FatsecretFoodConstants.MealType.LUNCH),
                new FoodIngestionModel2(FatsecretFoodConstants.MealType.DINNER),
                new FoodIngestionModel2(FatsecretFoodConstants.MealType.SNACK));
    }


    /**
     * Reads only totals and goals from the balance model and the day's nutrient sums;
     * behaviorModel contributes just the nutrient-balance state.
     */
    private FoodConsumedCaloriesViewModel  mapFoodConsumedCaloriesViewModel(CaloriesBalanceBusinessModel caloriesBalanceBusinessModels,
                                                                            NutrientsFoodModel nutrientsFoodModel,
                                                                            BehaviorModel behaviorModel) {
        FoodConsumedCaloriesViewModel foodConsumedCaloriesViewModel = new FoodConsumedCaloriesViewModel();
        foodConsumedCaloriesViewModel.setCalorieBalance(caloriesBalanceBusinessModels.getBurningWithGoalMinusConsumed());
        foodConsumedCaloriesViewModel.setBurnedCalories(caloriesBalanceBusinessModels.getBurningCaloriesCount());
        foodConsumedCaloriesViewModel.setConsumedCalories(caloriesBalanceBusinessModels.getConsumedCaloriesCount());
        // Remaining amount is the goal minus what was eaten, so it goes negative once the goal is
        // passed: a protein goal of 80 with 95 eaten gives -15.
        float proteinLeftToNorm = (caloriesBalanceBusinessModels.getGoalsWeightProtein() - nutrientsFoodModel.getProteinWeight());
        float fatsLeftToNorm = (caloriesBalanceBusinessModels.getGoalsWeightFat() - nutrientsFoodModel.getFatWeight());
        float carbohydratesLeftToNorm = (caloriesBalanceBusinessModels.getGoalsWeightCarbohydrates() - nutrientsFoodModel.getCarbohydratesWeight());

        foodConsumedCaloriesViewModel.setProteinsBalance(proteinLeftToNorm);
        foodConsumedCaloriesViewModel.setFatsBalance(fatsLeftToNorm);
        foodConsumedCaloriesViewModel.setCaborhydratesBalance(carbohydratesLeftToNorm);

        // Float division of eaten by goal, times 100. A goal of 0 gives Infinity when something
        // was eaten, and NaN when nothing was eaten.
        float fatsPersentage = (nutrientsFoodModel.getFatWeight() / caloriesBalanceBusinessModels.getGoalsWeightFat()) * 100f;
        float proteinPersentage = (nutrientsFoodModel.getProteinWeight() / caloriesBalanceBusinessModels.getGoalsWeightProtein()) * 100f;
        float carbohydratesPersentage = (nutrientsFoodModel.getCarbohydratesWeight() / caloriesBalanceBusinessModels.getGoalsWeightCarbohydrates()) * 100f;

        // The percentages are floored at 1 but have no upper cap. A fat intake of 30 against a
        // goal of 60 gives 50. An intake of 0.3 against 60 gives 0.5, which is raised to 1. An
        // intake of 120 against 60 stays at 200. NaN fails the comparison, so it also becomes 1.
        foodConsumedCaloriesViewModel.setFatsPercentage((fatsPersentage > 1f ? fatsPersentage : 1f));
        foodConsumedCaloriesViewModel.setCaborhydratesPercentage((carbohydratesPersentage > 1f ? carbohydratesPersentage : 1f));
        foodConsumedCaloriesViewModel.setProteinsPercentage((proteinPersentage > 1f ? proteinPersentage : 1f));

        // The overall balance percentage is taken as-is from the balance model rather than
        // computed here.
        foodConsumedCaloriesViewModel.setBalancePercentage(caloriesBalanceBusinessModels.getBalanceInValue());
        foodConsumedCaloriesViewModel.setStateNutrientBalance(behaviorModel.getStateNutrientBalance());
        return foodConsumedCaloriesViewModel;
    }

    /**
     * Groups food names by meal and joins each group with " · ". The result always holds all four
     * meal keys.
     */
    private EnumMap<FatsecretFoodConstants.MealType, String> mapFoodNamesToMealType(List<FoodDetailedModel> foodDetailedModels) {
        EnumMap<FatsecretFoodConstants.MealType, String> enumMap;
        Iterator<FoodDetailedModel> it = foodDetailedModels.iterator();
        int separatorLength = 3;
        StringBuilder breakSB = new StringBuilder();
        StringBuilder dinnSB = new StringBuilder();
        StringBuilder lunSB = new StringBuilder();
        StringBuilder snackSB = new StringBuilder();

        while (it.hasNext()) {
            FoodDetailedModel foodDetailedModel = it.next();
            // A meal type with no case here is skipped. A null from getMealTypeById would throw
            // NullPointerException at the switch.
            switch (FatsecretFoodConstants.getMealTypeById(foodDetailedModel.getMealId())) {
                case BREAKFAST: {
                    breakSB.append(foodDetailedModel.getFoodName());
                    breakSB.append(" \u00B7 ");
                    break;
                }
                case LUNCH: {
                    lunSB.append(foodDetailedModel.getFoodName());
                    lunSB.append(" \u00B7 ");
                    break;
                }
                case DINNER: {
                    dinnSB.append(foodDetailedModel.getFoodName());
                    dinnSB.append(" \u00B7 ");
                    break;
                }
                case SNACK: {
                    snackSB.append(foodDetailedModel.getFoodName());
                    snackSB.append(" \u00B7 ");
                    break;
                }
            }
        }
        // Every meal key gets a value, either the joined names or an empty string, so lookups in
        // mapMealType never return null.
        enumMap = new EnumMap<>(FatsecretFoodConstants.MealType.class);
        if (breakSB.length() > 0) {
            // Drops the trailing separator. For example, "Oats" and "Tea" build "Oats · Tea · "
            // (13 characters), which is cut to "Oats · Tea" (10 characters).
            enumMap.put(FatsecretFoodConstants.MealType.BREAKFAST, breakSB.substring(0, breakSB.length() - separatorLength));
        } else {
            enumMap.put(FatsecretFoodConstants.MealType.BREAKFAST, "");
        }

        if (lunSB.length() > 0) {
            enumMap.put(FatsecretFoodConstants.MealType.LUNCH, lunSB.substring(0, lunSB.length() - separatorLength));
        } else {
            enumMap.put(FatsecretFoodConstants.MealType.LUNCH, "");
        }

        if (snackSB.length() > 0) {
            enumMap.put(FatsecretFoodConstants.MealType.SNACK, snackSB.substring(0, snackSB.length() - separatorLength));
        } else {
            enumMap.put(FatsecretFoodConstants.MealType.SNACK, "");
        }

        if (dinnSB.length() > 0) {
            enumMap.put(FatsecretFoodConstants.MealType.DINNER, dinnSB.substring(0, dinnSB.length() - separatorLength));
        } else {
            enumMap.put(FatsecretFoodConstants.MealType.DINNER, "");
        }
        return enumMap;
    }

    /**
     * Fills one FoodIngestionModel2 per meal with its start time, food names, calories, nutrients
     * and a recommended-norm string. Each value comes from a different input, so each input must
     * cover all four meals.
     */
    private Collection<FoodIngestionModel2> mapMealType(List<FoodDetailedModel> foodDetailedModels,
                                                         ModelDivideFood modelDivideFood,
                                                         CaloriesBalanceBusinessModel caloriesBalance,
                                                         UserContractModel userContractModel,
                                                         Map<FatsecretFoodConstants.MealType, NutrientsFoodModel> metaFood){

        // EnumMap iterates in enum declaration order, so the order of the put calls below does not
        // affect the order of the returned values.
        EnumMap<FatsecretFoodConstants.MealType, FoodIngestionModel2> foodIngestionModelEnumMap = new EnumMap<FatsecretFoodConstants.MealType, FoodIngestionModel2>(FatsecretFoodConstants.MealType.class);
        foodIngestionModelEnumMap.put(FatsecretFoodConstants.MealType.BREAKFAST, new FoodIngestionModel2(FatsecretFoodConstants.MealType.BREAKFAST));
        foodIngestionModelEnumMap.put(FatsecretFoodConstants.MealType.LUNCH, new FoodIngestionModel2(FatsecretFoodConstants.MealType.LUNCH));
        foodIngestionModelEnumMap.put(FatsecretFoodConstants.MealType.SNACK, new FoodIngestionModel2(FatsecretFoodConstants.MealType.SNACK));
        foodIngestionModelEnumMap.put(FatsecretFoodConstants.MealType.DINNER, new FoodIngestionModel2(FatsecretFoodConstants.MealType.DINNER));
        // Every meal already has a key here, so the setFoodNames calls below receive either names
        // or an empty string.
        EnumMap<FatsecretFoodConstants.MealType, String> mealFoodNames = mapFoodNamesToMealType(foodDetailedModels);

        //startTimes
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.BREAKFAST).setStartTimeInMinutesFormatted(mDateTimeMapper.getFormattedTimeFromMinuteCount(userContractModel.getBreakfastTimeInMinsStart()));
        // Start times come from the user contract's per-meal minute counts, and mDateTimeMapper
        // turns them into display text.
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.LUNCH).setStartTimeInMinutesFormatted(mDateTimeMapper.getFormattedTimeFromMinuteCount(userContractModel.getLunchTimeInMinsStart()));
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.SNACK).setStartTimeInMinutesFormatted(mDateTimeMapper.getFormattedTimeFromMinuteCount(userContractModel.getSnackTimeInMinsStart()));
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.DINNER).setStartTimeInMinutesFormatted(mDateTimeMapper.getFormattedTimeFromMinuteCount(userContractModel.getDinnerTimeInMinsStart()));

        //food names
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.BREAKFAST).setFoodNames(mealFoodNames.get(FatsecretFoodConstants.MealType.BREAKFAST));
        // A meal with no logged food gets an empty string here.
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.LUNCH).setFoodNames(mealFoodNames.get(FatsecretFoodConstants.MealType.LUNCH));
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.SNACK).setFoodNames(mealFoodNames.get(FatsecretFoodConstants.MealType.SNACK));
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.DINNER).setFoodNames(mealFoodNames.get(FatsecretFoodConstants.MealType.DINNER));

        //calories
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.BREAKFAST).setSumCalories(modelDivideFood.getBreakfastCalories());
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.LUNCH).setSumCalories(modelDivideFood.getLunchCalories());
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.SNACK).setSumCalories(modelDivideFood.getSnackCalories());
        // The DINNER entry is fed from the supper fields of the divided-food model; the
        // recommended-norm step below does the same.
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.DINNER).setSumCalories(modelDivideFood.getSupperCalories());

        //nutrients
        NutrientsFoodModel nutrientsMeal = metaFood.get(FatsecretFoodConstants.MealType.BREAKFAST);
        // metaFood must contain every meal type: a missing key makes get return null, and the
        // nutrient getters then throw NullPointerException.
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.BREAKFAST)
                .setNutrients(nutrientsMeal.getProteinWeight(), nutrientsMeal.getFatWeight(), nutrientsMeal.getCarbohydratesWeight());

        nutrientsMeal = metaFood.get(FatsecretFoodConstants.MealType.LUNCH);
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.LUNCH)
                .setNutrients(nutrientsMeal.getProteinWeight(), nutrientsMeal.getFatWeight(), nutrientsMeal.getCarbohydratesWeight());

        nutrientsMeal = metaFood.get(FatsecretFoodConstants.MealType.SNACK);
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.SNACK)
                .setNutrients(nutrientsMeal.getProteinWeight(), nutrientsMeal.getFatWeight(), nutrientsMeal.getCarbohydratesWeight());

        nutrientsMeal = metaFood.get(FatsecretFoodConstants.MealType.DINNER);
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.DINNER)
                .setNutrients(nutrientsMeal.getProteinWeight(), nutrientsMeal.getFatWeight(), nutrientsMeal.getCarbohydratesWeight());

        //normalColories
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.BREAKFAST).setRecomendedNorms(mFoodMapper.recomendCcalString
                (
                        modelDivideFood.getBreakfastCalories(),
                        caloriesBalance.getGoalsCaloriesBreakfastOnlyBMR(),
                        caloriesBalance.getGoalsCaloriesBreakfast()
                ));

        // recomendCcalString receives the meal's eaten calories, its BMR-only goal and its full
        // goal, and the mapper builds the displayed text from them.
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.LUNCH).setRecomendedNorms(mFoodMapper.recomendCcalString
                (
                        modelDivideFood.getLunchCalories(),
                        caloriesBalance.getGoalsCaloriesLunchOnlyBMR(),
                        caloriesBalance.getGoalsCaloriesLunch()
                ));

        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.SNACK).setRecomendedNorms(mFoodMapper.recomendCcalString
                (
                        modelDivideFood.getSnackCalories(),
                        caloriesBalance.getGoalsCaloriesSnackOnlyBMR(),
                        caloriesBalance.getGoalsCaloriesSnack()
                ));

        // The DINNER norm again uses supper values for both the eaten calories and the two goals.
        foodIngestionModelEnumMap.get(FatsecretFoodConstants.MealType.DINNER).setRecomendedNorms(mFoodMapper.recomendCcalString
                (
                        modelDivideFood.getSupperCalories(),
                        caloriesBalance.getGoalsCaloriesSupperOnlyBMR(),
                        caloriesBalance.getGoalsCaloriesSupper()
                ));

        // values() is a live view backed by the map, in enum declaration order, and always holds
        // four entries.
        return foodIngestionModelEnumMap.values();
    }
}
