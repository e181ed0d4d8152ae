/*
 * Computes nutrition summaries from food records fetched over a time range: total calories, fat,
 * carbohydrate and protein weights, their shares by weight, and a split of the calories among the
 * three. getNutrientsFood and getNutrientsFoodDividedByMeal both pull records from the food
 * repository and pass them through the private calculateNutrientsFood, the second after grouping
 * the records by meal. getLastFoodMeal combines the per-meal results for the day of a timestamp
 * and the day before it with the user's meal start times to pick one meal. getSumOfWater
 * separately totals the water records for one day. Results are delivered as RxJava Observables,
 * and a non-success response comes back as its type with no computed data, or as zero water.
 */
package com.quadaza.archClean.business.globalInteractor.food;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakcore.food_contract.FoodDetailedModel;
import com.test.i_larin.onetrakcore.food_contract.NutrientsFoodModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

import rx.Observable;

/**
 * Holds no state beyond the four collaborators set in the constructor, so each public method only
 * builds a new Observable chain whose result depends on what those sources emit.
 */
public class FoodCleanBusiness implements IFoodCleanBusiness {

    /**
     * Source of food and water records; getLastFoodMeal reaches it only through
     * getNutrientsFoodDividedByMeal.
     */
    private IFoodContractRepository mIFoodContractRepository;
    /**
     * Turns the three macronutrient values into shares. It is used only by calculateNutrientsFood,
     * which passes the values in fat, carbohydrate, protein order.
     */
    private IMapperPercent mIMapperPercent;
    /**
     * Used only by getSumOfWater to turn one timestamp into the bounds of the water query.
     */
    private IDateTimeMapper mIDateTimeMapper;
    /**
     * Supplies the meal start times, in minutes after midnight, used only by getLastFoodMeal.
     */
    private IUserContractValidate userContractValidate;

    //коэффициэнты для расчета количества млль/кккал в грамме
    private final float CARBOHYDRATES_COEFFICIENT = 4.1f;//моносахарид
    private final float FAT_COEFFICIENT = 9.3f;//жир
    private final float PROTEIN_COEFFICIENT = 3.8f;//белок

    public FoodCleanBusiness(IFoodContractRepository IFoodContractRepository,
                             IMapperPercent IMapperPercent,
                             IDateTimeMapper IDateTimeMapper,
                             IUserContractValidate userContractValidate) {
        this.mIFoodContractRepository = IFoodContractRepository;
        this.mIMapperPercent = IMapperPercent;
        this.mIDateTimeMapper = IDateTimeMapper;
        this.userContractValidate = userContractValidate;
    }


    /**
     * Emits one ResponseRep per repository emission. On SUCCES the data is the totals over every
     * record in the range, with no split by meal; any other type is passed on with null data.
     */
    @Override
    public Observable<ResponseRep<NutrientsFoodModel>> getNutrientsFood(long startDate, long endDate) {
        return mIFoodContractRepository.getFoodDetailedModel(startDate, endDate)
                .map(rep -> {
                    ResponseRep<NutrientsFoodModel> responseRep = null;
                    NutrientsFoodModel nutrientsFoodModel;
                    TypeResponseRep type = rep.getType();
                    if (type == TypeResponseRep.SUCCES) {
                        nutrientsFoodModel = calculateNutrientsFood(rep.getData());
                        responseRep = new ResponseRep(type, nutrientsFoodModel);
                    } else {
                        responseRep = new ResponseRep(type, null);
                    }
                    return responseRep;
                });
    }

    /**
     * On SUCCES the map always holds all four meal types, even ones with no records, which then
     * get a model built from an empty list. On any other type the map is empty rather than null,
     * and the type is passed on.
     */
    @Override
    public Observable<ResponseRep<Map<FatsecretFoodConstants.MealType, NutrientsFoodModel>>> getNutrientsFoodDividedByMeal(long startDate, long endDate) {
        return mIFoodContractRepository.getFoodDetailedModel(startDate, endDate)
                .map(rep -> {
                    Map<FatsecretFoodConstants.MealType, NutrientsFoodModel> mapMelaNutrients = new HashMap<>();
                    TypeResponseRep type = rep.getType();
                    if (type == TypeResponseRep.SUCCES) {
                        List<FoodDetailedModel> listLunch = new ArrayList<>();
                        List<FoodDetailedModel> listDinner = new ArrayList<>();
                        List<FoodDetailedModel> listBreakfast = new ArrayList<>();
                        List<FoodDetailedModel> listSnack = new ArrayList<>();

                        for (FoodDetailedModel foodDetailedModel : rep.getData()) {
                            // A record whose meal type matches none of the four cases falls
                            // through the switch and is left out of every total.
                            FatsecretFoodConstants.MealType mealType = FatsecretFoodConstants.getMealTypeById(foodDetailedModel.getMealId());

                            switch (mealType) {
                                case LUNCH:
                                    listLunch.add(foodDetailedModel);
                                    break;
                                case DINNER:
                                    listDinner.add(foodDetailedModel);
                                    break;
                                case BREAKFAST:
                                    listBreakfast.add(foodDetailedModel);
                                    break;
                                case SNACK:
                                    listSnack.add(foodDetailedModel);
                                    break;
                            }
                        }
                        NutrientsFoodModel nFMLunch = calculateNutrientsFood(listLunch);
                        mapMelaNutrients.put(FatsecretFoodConstants.MealType.LUNCH, nFMLunch);

                        NutrientsFoodModel nFMDinner = calculateNutrientsFood(listDinner);
                        mapMelaNutrients.put(FatsecretFoodConstants.MealType.DINNER, nFMDinner);

                        NutrientsFoodModel nFMBreakfast = calculateNutrientsFood(listBreakfast);
                        mapMelaNutrients.put(FatsecretFoodConstants.MealType.BREAKFAST, nFMBreakfast);

                        NutrientsFoodModel nFMSnack = calculateNutrientsFood(listSnack);
                        mapMelaNutrients.put(FatsecretFoodConstants.MealType.SNACK, nFMSnack);
                    }
                    return (new ResponseRep<>(type, mapMelaNutrients));
                });
    }

    /**
     * Picks one meal to report for the moment given by date, returning its type, its nutrient
     * totals and its start time in minutes after midnight.
     */
    @Override
    public Observable<ResponseRep<Triple<FatsecretFoodConstants.MealType, NutrientsFoodModel, Integer>>> getLastFoodMeal(long date) {
        Calendar calendar  = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        // Minutes since local midnight in the default time zone; for example, 14:30 gives 14*60+30
        // = 870. This is the same unit as the meal start times it is compared with below.
        int currentTimeInMins = currentHour*60 + currentMinute;

        // Truncates to midnight of date's day; seconds and milliseconds are cleared too, so the
        // bounds fall exactly on the day boundary.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        long dateFirst = calendar.getTimeInMillis();
        // The order of the adds matters. Adding 1 gives the next midnight, and adding -2 from
        // there lands on the previous midnight. So dateFirst to dateSecond covers the day of date
        // and dateThird to dateFirst covers the day before.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long dateSecond = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        long dateThird = calendar.getTimeInMillis();
        // zip waits until all three sources have emitted, then calls the combiner once with their
        // values.
        return Observable.zip(
                getNutrientsFoodDividedByMeal(dateFirst, dateSecond),
                getNutrientsFoodDividedByMeal(dateThird, dateFirst),
                userContractValidate.getActualUserContractModelForTime(),
                (mapFirstResponseRep, mapSecondResponseRep, userContractModel) -> {
                    // If either day's load fails, no meal is chosen and the result carries
                    // ERROR_LOADING_FROM_NETWORK.
                    if (mapFirstResponseRep.getType() == TypeResponseRep.SUCCES
                            && mapSecondResponseRep.getType() == TypeResponseRep.SUCCES) {
                        Map<FatsecretFoodConstants.MealType, NutrientsFoodModel> mapNutrientsOfNow = mapFirstResponseRep.getData();
                        Map<FatsecretFoodConstants.MealType, NutrientsFoodModel> mapNutrientsOfLastDay = mapSecondResponseRep.getData();

                        int timeInMinsStartOfBreakfast = userContractModel.getBreakfastTimeInMinsStart();
                        int timeInMinsStartOfSnack = userContractModel.getSnackTimeInMinsStart();
                        int timeInMinsOfLunch = userContractModel.getLunchTimeInMinsStart();
                        int timeInMinsOfDinner = userContractModel.getDinnerTimeInMinsStart();

                        // Checks run in the fixed order dinner, lunch, snack, breakfast, and the
                        // first match wins. On the current day a meal qualifies when its start
                        // time has already passed and it has carbohydrate weight above 0. Example:
                        // at 08:00 (480), with breakfast at 07:00 (420) and dinner at 19:00
                        // (1140), dinner fails the time test and today's breakfast wins if it has
                        // carbohydrates. A start time equal to the current minute fails both this
                        // comparison and the previous-day ones.
                        if (timeInMinsOfDinner < currentTimeInMins && isHaveCarbohudrates(mapNutrientsOfNow, FatsecretFoodConstants.MealType.DINNER)) {
                            return new ResponseRep<>(TypeResponseRep.SUCCES, new Triple<>(FatsecretFoodConstants.MealType.DINNER,
                                    mapNutrientsOfNow.get(FatsecretFoodConstants.MealType.DINNER), timeInMinsOfDinner));

                        } else if (timeInMinsOfLunch < currentTimeInMins && isHaveCarbohudrates(mapNutrientsOfNow, FatsecretFoodConstants.MealType.LUNCH)) {
                            return new ResponseRep<>(TypeResponseRep.SUCCES, new Triple<>(FatsecretFoodConstants.MealType.LUNCH,
                                    mapNutrientsOfNow.get(FatsecretFoodConstants.MealType.LUNCH), timeInMinsOfLunch));

                        } else if (timeInMinsStartOfSnack < currentTimeInMins && isHaveCarbohudrates(mapNutrientsOfNow, FatsecretFoodConstants.MealType.SNACK)) {
                            return new ResponseRep<>(TypeResponseRep.SUCCES, new Triple<>(FatsecretFoodConstants.MealType.SNACK,
                                    mapNutrientsOfNow.get(FatsecretFoodConstants.MealType.SNACK), timeInMinsStartOfSnack));

                        } else if (timeInMinsStartOfBreakfast < currentTimeInMins && isHaveCarbohudrates(mapNutrientsOfNow, FatsecretFoodConstants.MealType.BREAKFAST)) {
                            return new ResponseRep<>(TypeResponseRep.SUCCES, new Triple<>(FatsecretFoodConstants.MealType.BREAKFAST,
                                    mapNutrientsOfNow.get(FatsecretFoodConstants.MealType.BREAKFAST), timeInMinsStartOfBreakfast));

                        } else if (timeInMinsOfDinner > currentTimeInMins && isHaveCarbohudrates(mapNutrientsOfLastDay, FatsecretFoodConstants.MealType.DINNER)) {
                            return new ResponseRep<>(TypeResponseRep.SUCCES, new Triple<>(FatsecretFoodConstants.MealType.DINNER,
                                    mapNutrientsOfLastDay.get(FatsecretFoodConstants.MealType.DINNER), timeInMinsOfDinner));

                        } else if (timeInMinsOfLunch > currentTimeInMins && isHaveCarbohudrates(mapNutrientsOfLastDay, FatsecretFoodConstants.MealType.LUNCH)) {
                            return new ResponseRep<>(TypeResponseRep.SUCCES, new Triple<>(FatsecretFoodConstants.MealType.LUNCH,
                                    mapNutrientsOfLastDay.get(FatsecretFoodConstants.MealType.LUNCH), timeInMinsOfLunch));

                        } else if (timeInMinsStartOfSnack > currentTimeInMins && isHaveCarbohudrates(mapNutrientsOfLastDay, FatsecretFoodConstants.MealType.SNACK)) {
                            return new ResponseRep<>(TypeResponseRep.SUCCES, new Triple<>(FatsecretFoodConstants.MealType.SNACK,
                                    mapNutrientsOfLastDay.get(FatsecretFoodConstants.MealType.SNACK), timeInMinsStartOfSnack));

                        } else if (timeInMinsStartOfBreakfast > currentTimeInMins && isHaveCarbohudrates(mapNutrientsOfLastDay, FatsecretFoodConstants.MealType.BREAKFAST)) {
                            return new ResponseRep<>(TypeResponseRep.SUCCES, new Triple<>(FatsecretFoodConstants.MealType.BREAKFAST,
                                    mapNutrientsOfLastDay.get(FatsecretFoodConstants.MealType.BREAKFAST), timeInMinsStartOfBreakfast));

                        } else {
                            // Reached when both loads succeed but neither day has a meal with
                            // carbohydrates at a qualifying time; the same error type as a failed
                            // load is used here.
                            return new ResponseRep<>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null);
                        }
                    } else {
                        return new ResponseRep<>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null);
                    }
                });
    }

    /**
     * Totals the water for the day containing date. Each record contributes defaultWeight times
     * count, and the products are added up. A non-SUCCES response gives 0. An empty record list
     * also gives 0, because toList emits an empty list and the loop adds nothing.
     */
    @Override
    public Observable<Float> getSumOfWater(long date) {
        return Observable.just(date)
                .map(longDate -> {
                    return mIDateTimeMapper.dateToPairDate(longDate);
                })
                .flatMap(datePair -> {
                    // The first and second values of the pair from dateToPairDate are passed as
                    // the start and end of the water query.
                    return mIFoodContractRepository.getAllWaters(datePair.first, datePair.second);
                })
                .flatMap(responseRep -> {
                    if (responseRep.getType() == TypeResponseRep.SUCCES) {
                        return Observable.just(responseRep.getData())
                                .flatMapIterable(waterModels -> waterModels)
                                .map(waterModel -> {
                                    // For example, defaultWeight 250 and count 2 give 500 for that
                                    // record.
                                    float sumWater = ((waterModel.getDefaultWeight()) * waterModel.getCount());
                                    return sumWater;
                                })
                                .toList()
                                .map(floats -> {
                                    float sumWaterOfDate = 0;
                                    for (Float recordWater : floats) {
                                        sumWaterOfDate = sumWaterOfDate + recordWater;
                                    }
                                    return sumWaterOfDate;
                                });
                    } else {
                        return Observable.just(0f);
                    }
                });
    }

    /**
     * Builds one model from a list of records; an empty list leaves every sum at 0. For each
     * record, each macronutrient weight is the sum of that nutrient list's weights times the
     * record's count, while calories are added once per record from getCalcCalories. Two share
     * splits are produced: one by weight, and one by calories after they are scaled to match the
     * calorie total.
     */
    private NutrientsFoodModel calculateNutrientsFood(List<FoodDetailedModel> lisFoodDetailedModel) {
        NutrientsFoodModel nutrientsFoodModel = new NutrientsFoodModel();
        float sumCalories = 0;
        float sumCarbohydrates = 0;
        float sumProtein = 0;
        float sumFat = 0;

        for (FoodDetailedModel foodDetailedModel : lisFoodDetailedModel) {
            float count = foodDetailedModel.getCount();
            sumCalories = sumCalories + foodDetailedModel.getCalcCalories();
            sumCarbohydrates = sumCarbohydrates + foodDetailedModel.getNutrientValueModel()
                    .getCarbohydratesList().getSumOfWeight()
                    * count;
            sumProtein = sumProtein + foodDetailedModel.getNutrientValueModel()
                    .getProteinList().getSumOfWeight()
                    * count;
            sumFat = sumFat + foodDetailedModel.getNutrientValueModel()
                    .getFatList().getSumOfWeight()
                    * count;
        }
        List<Float> listFatCarbohydratesProtein;

        // Values go in fat, carbohydrate, protein order, and indexes 0, 1, 2 below read them back
        // in that order. Changing one order without the other would swap the fields.
        listFatCarbohydratesProtein = mIMapperPercent.calculatePercent(
                1,
                Arrays.asList(sumFat, sumCarbohydrates, sumProtein));

        float fatWeightPercent = listFatCarbohydratesProtein.get(0);
        float carbohydratesWeightPercent = listFatCarbohydratesProtein.get(1);
        float proteinPercent = listFatCarbohydratesProtein.get(2);

        //расчет в граммах каллорий из грамм протеина, жиров и углеводов
        float sumCaloriesFromFatGram = sumFat * FAT_COEFFICIENT;
        float sumCaloriesFromCarbohydratesGram = sumCarbohydrates * CARBOHYDRATES_COEFFICIENT;
        float sumCaloriesFromProteinGram = sumProtein * PROTEIN_COEFFICIENT;

        //расчет коэфициэнта который приводит каллории и каллории из грамм в соответствие
        float averageCoefficient = sumCalories /
                (sumCaloriesFromFatGram + sumCaloriesFromCarbohydratesGram + sumCaloriesFromProteinGram);
        // The float division above has already run. A zero divisor leaves NaN when sumCalories is
        // also 0, or Infinity when it is not. Either value would otherwise spread into every
        // calorie field.
        if (sumCaloriesFromFatGram + sumCaloriesFromCarbohydratesGram + sumCaloriesFromProteinGram == 0) {
            averageCoefficient = 0;
        }

        // averageCoefficient scales the coefficient-based calories so the three parts add up to
        // sumCalories. For example, fat 10 g, carbs 20 g and protein 10 g give 93 + 82 + 38 = 213.
        // With sumCalories 426 the coefficient is 2.0, giving 186, 164 and 76, which sum to 426.
        // With no macronutrient weight the divisor is 0, and the coefficient is then 0, so the
        // three parts are 0.
        float fatCalories = sumCaloriesFromFatGram * averageCoefficient;
        float carbohydratesCalories = sumCaloriesFromCarbohydratesGram * averageCoefficient;
        float proteinCalories = (sumCaloriesFromProteinGram * averageCoefficient);

        // Uses the same fat, carbohydrate, protein order as the weight shares, read back by
        // indexes 0, 1, 2.
        List<Float> listCfl = mIMapperPercent.calculatePercent(
                1,
                Arrays.asList(fatCalories, carbohydratesCalories, proteinCalories));

        float fatCaloriesPercent = listCfl.get(0);
        float carbohydratesCaloriesPercent = listCfl.get(1);
        float proteinCaloriesPercent = listCfl.get(2);

        // The weights stored here are the count-scaled sums from the loop, not shares.
        nutrientsFoodModel.setSumCalories(sumCalories);
        nutrientsFoodModel.setFatWeight(sumFat);
        nutrientsFoodModel.setCarbohydratesWeight(sumCarbohydrates);
        nutrientsFoodModel.setProteinWeight(sumProtein);
        nutrientsFoodModel.setFatWeightPercent(fatWeightPercent);
        nutrientsFoodModel.setCarbohydratesWeightPercent(carbohydratesWeightPercent);
        nutrientsFoodModel.setProteinWeightPercent(proteinPercent);

        nutrientsFoodModel.setFatCalories(fatCalories);
        nutrientsFoodModel.setCarbohydratesCalories(carbohydratesCalories);
        nutrientsFoodModel.setProteinCalories(proteinCalories);
        nutrientsFoodModel.setFatCaloriesPercent(fatCaloriesPercent);
        nutrientsFoodModel.setCarbohydratesCaloriesPercent(carbohydratesCaloriesPercent);
        nutrientsFoodModel.setProteinCaloriesPercent(proteinCaloriesPercent);

        return nutrientsFoodModel;
    }

    /**
     * True only when the meal is a key in the map and its carbohydrate weight is above 0. A meal
     * with only fat or protein, or with no records, is skipped by getLastFoodMeal.
     */
    private boolean isHaveCarbohudrates(Map<FatsecretFoodConstants.MealType, NutrientsFoodModel> mapNutrients, FatsecretFoodConstants.MealType mealType) {
        if (mapNutrients.containsKey(mealType)
                && mapNutrients.get(mealType).getCarbohydratesWeight() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
