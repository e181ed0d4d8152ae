/*
 * Manages one food product and one meal view in the business layer. A product load fetches the
 * product from the data layer, caches it in dataModel and maps it to a catalog-item view model.
 * The count and portion dialogs, the recalculations, the favorite toggle and the add, save and
 * delete meal calls all read or change that same cached product, so a product load must come
 * first. A meal load zips the day's consumed food and nutrition, the calorie balance for the day,
 * the user contract and the behaviors into one FoodMealViewModel. The meal add, save, delete and
 * favorite calls reach the data layer as soon as the method is called, because Observable.just
 * evaluates its argument eagerly, while product and meal loads read data only on subscription.
 */
package com.quadaza.archClean.business.interactor.food;

import android.util.Log;
import android.util.Pair;

import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorModel;
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.dateTime.DateTimeMapper;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.EatingCompositionModel;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodMealViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodNutritionAndConsumedModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodPortionTypeModel;
import com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.dataLayer.FoodDataImpl;
import com.quadaza.dataLayer.server.usage.food.FoodServerValsarexApiImpl;
import com.quadaza.dataLayer.storage.usage.food.FoodSqlDbImpl;
import com.quadaza.domainLayer.food.IFoodData;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.models.FoodHelper;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceBusinessModel;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakcore.user_contract.UserContractModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Observable;

import timber.log.Timber;

public class FoodInteractor implements IFoodInteractor {
    private static final String TAG = "FoodInteractor";

    /**
     * Source of the day's calorie-balance goals; recomendCcal reads the per-meal goals from it.
     */
    private ICaloriesAndBalanceCleanBusiness mICaloriesAndBalanceCleanBusiness;
    /**
     * Supplies the user contract whose per-meal start minutes become the displayed eating time.
     */
    private IUserContractValidate mIUserContractValidate;
    /**
     * Behavior flags, read in product and meal loads for the nutrient-balance state.
     */
    private IBehaviorCleanBusiness mBehaviorCleanBusiness;
    /**
     * Product currently shown. Only saveModel sets it, and only when a load emits a non-null
     * model. The dialog, recalculation, add/save/delete-to-meal and favorite methods all
     * dereference it without a null check, so each of them needs a completed product load first.
     */
    private FoodProductModel dataModel = null;

    /**
     * Built here over an SQL store and a server API rather than injected, so the constructor
     * cannot replace it.
     */
    private IFoodData foodDataImpl = new FoodDataImpl(new FoodSqlDbImpl(), new FoodServerValsarexApiImpl());
    /**
     * Nutrient-balance state from the latest product load. It stays DISABLED until the first
     * behaviors emission arrives. Every catalog item mapped after that carries it, including the
     * items returned by the recalculation methods.
     */
    private BehaviorState stateNutrientBalance = BehaviorState.DISABLED;

    /**
     * Only stores the three collaborators; nothing is loaded until a method is subscribed or
     * called.
     */
    public FoodInteractor(ICaloriesAndBalanceCleanBusiness iCaloriesAndBalanceCleanBusiness,
                          IUserContractValidate iUserContractValidate, IBehaviorCleanBusiness iBehaviorCleanBusiness) {
        mICaloriesAndBalanceCleanBusiness = iCaloriesAndBalanceCleanBusiness;
        mIUserContractValidate = iUserContractValidate;
        mBehaviorCleanBusiness = iBehaviorCleanBusiness;
    }

    /**
     * Loads one product and caches it through saveModel, then pairs it with the behaviors emission
     * before mapping. zipWith pairs items in order, so the single product is matched with the
     * first behaviors item. AddMode fetches with getFoodByIdAndType, which returns an Observable
     * and is flattened. Every other mode reads with getMyFoodByIdAndType, which returns the model
     * directly. A null product leaves the cache unchanged and maps to null.
     */
    @Override
    public Observable<FoodCatalogItemViewModel> loadDataByFoodIdAndFoodType(String foodId,
                                                                            FoodCatalogItemViewModel.ViewMode typeOfViewMode, int foodType) {
        Timber.tag("FoodInteractor").d("loadDataByFoodIdAndFoodType: ");
        // Any foodType other than the VALSAREX_TYPE id, including unknown values, is sent to the
        // data layer as FATSECRET_TYPE.
        String foodTypeString = foodType == FoodHelper.getFoodTypesNameId().get("VALSAREX_TYPE") ? "VALSAREX_TYPE" : "FATSECRET_TYPE";
        if (typeOfViewMode == FoodCatalogItemViewModel.ViewMode.AddMode) {
            // Id and type travel as one Pair so the lambda below receives both.
            return Observable.just(Pair.create(foodId, foodTypeString))
                    .flatMap(dataId -> foodDataImpl.getFoodByIdAndType(dataId.first, dataId.second))
                    .map(this::saveModel).zipWith(mBehaviorCleanBusiness.getBehaviors(), (foodProductModel, behaviorModel) -> {
                // Set before mapping because mapToFoodCatalogItemViewModel reads this field, not a
                // parameter, to fill the item's nutrient state.
                stateNutrientBalance = behaviorModel.getStateNutrientBalance();
                return mapToFoodCatalogItemViewModel(foodProductModel);
            });
        } else {
            // The read runs inside map, so it happens on subscription rather than when this method
            // is called.
            return Observable.just(Pair.create(foodId, foodTypeString))
                    .map(dataId -> foodDataImpl.getMyFoodByIdAndType(dataId.first, dataId.second))
                    .map(this::saveModel).zipWith(mBehaviorCleanBusiness.getBehaviors(), (foodProductModel, behaviorModel) -> {
                stateNutrientBalance = behaviorModel.getStateNutrientBalance();
                return mapToFoodCatalogItemViewModel(foodProductModel);
            });
        }
    }

    /**
     * Gives the count dialog its unit type and starting value from the selected serving; requires
     * a prior product load.
     */
    @Override
    public Observable<android.support.v4.util.Pair<FoodPortionTypeModel.PortionUnitType, Float>> loadDataForCountDialog() {
        FoodPortionTypeModel.PortionUnitType typePortion;
        float data;
        // A gram picker starts from the serving weight, e.g. default weight 100 with coefficient
        // 1.5 gives 150 as an integer unit. Any other picker starts from the coefficient alone,
        // 1.5 portions as a float unit.
        if (dataModel.getSelectedFoodProductListModel().getPickerType().equals(FatsecretFoodConstants.WeightPikerType.GRAM)) {
            typePortion = FoodPortionTypeModel.PortionUnitType.INT_UNIT_PORTION;
            data = dataModel.getSelectedFoodProductListModel().getDefaultProductWeight() *
                    dataModel.getSelectedFoodProductListModel().getMultipleCoefficient();
        } else {
            typePortion = FoodPortionTypeModel.PortionUnitType.FLOAT_UNIT_PORTION;
            data = dataModel.getSelectedFoodProductListModel().getMultipleCoefficient();
        }
        return Observable.just(android.support.v4.util.Pair.create(typePortion, data));
    }

    /**
     * Builds one portion option per serving in the product's map, in the map's iteration order. An
     * empty map yields an empty list.
     */
    @Override
    public Observable<List<FoodPortionTypeModel>> loadDataForPortionDialog() {
        List<FoodPortionTypeModel> result = new ArrayList<>();
        // Map keys are not used; each option comes from the serving's weight type and unit
        // reduction.
        for (Map.Entry<String, FoodProductSportListModel> entry : dataModel.getFoodProductModelList().entrySet()) {
            FoodProductSportListModel data = entry.getValue();
            FoodPortionTypeModel.PortionUnitType typePortion;
            // Here a gram picker is tagged FLOAT_UNIT_PORTION and any other picker
            // INT_UNIT_PORTION.
            if (data.getPickerType().equals(FatsecretFoodConstants.WeightPikerType.GRAM)) {
                typePortion = FoodPortionTypeModel.PortionUnitType.FLOAT_UNIT_PORTION;
            } else {
                typePortion = FoodPortionTypeModel.PortionUnitType.INT_UNIT_PORTION;
            }
            result.add(new FoodPortionTypeModel(data.getWeightType(), data.getUnitReduction(), typePortion));
        }
        return Observable.just(result);
    }

    /**
     * Builds the view of one meal on the day that contains date. The food branch maps the day's
     * consumed data for typeOfMeal, and the combiner adds the recommendation, eating time and
     * nutrient state from the other three sources. zip emits only as many items as its shortest
     * source, so one empty source produces no meal view at all.
     */
    @Override
    public Observable<FoodMealViewModel> loadDataMeal(long date, FatsecretFoodConstants.MealType typeOfMeal) {
        // Day start and end bound only the calorie-balance query; the food query gets the raw
        // timestamp as a Date.
        Pair<Long, Long> dayStartAndDayEnd = new DateTimeMapper().dateToPairDate(date);
        return Observable.zip(
                Observable.just(new Date(date))
                        .map(mealDate -> foodDataImpl.getIngestionAndNutrition(mealDate))
                        .map(foodNutritionAndConsumedModel -> mapToFoodMealViewModel(foodNutritionAndConsumedModel, typeOfMeal)),
                mICaloriesAndBalanceCleanBusiness.getCaloriesBalance(dayStartAndDayEnd.first, dayStartAndDayEnd.second),
                mIUserContractValidate.getActualUserContractModelForTime(), mBehaviorCleanBusiness.getBehaviors(),
                (mealViewModel, caloriesResponse, userContractModel, behaviorModel) ->
                        recomendCcal(mealViewModel, caloriesResponse.getData(), userContractModel, typeOfMeal, behaviorModel)
        ).map(mealViewModel -> setDate(mealViewModel, date));
    }

    /**
     * Deletes the cached product's meal entry at call time; the returned Observable only replays
     * the resulting state.
     */
    @Override
    public Observable<FoodSqlDbImpl.StateOfOperations> deleteFoodFromMeal() {
        return Observable.just(foodDataImpl.deleteFoodFromMeal(dataModel));
    }

    /**
     * Writes edits of the cached product to its meal entry. A current weight of exactly 0 counts
     * as never set and is replaced by default weight times coefficient, e.g. 100 × 2 = 200, so an
     * unedited product is stored at its serving weight.
     */
    @Override
    public Observable<FoodSqlDbImpl.StateOfOperations> saveChangesFoodToMeal() {
        if (dataModel.getSelectedFoodProductListModel().getCurrentProductWeight() == 0) {
            dataModel.getSelectedFoodProductListModel().setCurrentProductWeight(dataModel.getSelectedFoodProductListModel().getDefaultProductWeight() *
                    dataModel.getSelectedFoodProductListModel().getMultipleCoefficient());
        }
        return Observable.just(foodDataImpl.saveChangesFoodToMeal(dataModel));
    }

    /**
     * Stamps the cached product with the eating time and meal type, then adds it through the data
     * layer at call time. The Calendar interprets the millisecond value in the device's default
     * time zone.
     */
    @Override
    public Observable<FoodSqlDbImpl.StateOfOperations> addFoodToMeal(long dateOfEating, FatsecretFoodConstants.MealType typeOfMeal) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(dateOfEating);
        Log.d("XXX", String.valueOf(date.getTime()));
        dataModel.setDate(date);
        Log.d("XXX", typeOfMeal.title());
        dataModel.setMealType(typeOfMeal);
        // Same fill-in as in saveChangesFoodToMeal: a weight of 0 becomes default weight times
        // coefficient before the product is stored.
        if (dataModel.getSelectedFoodProductListModel().getCurrentProductWeight() == 0) {
            dataModel.getSelectedFoodProductListModel().setCurrentProductWeight(dataModel.getSelectedFoodProductListModel().getDefaultProductWeight() *
                    dataModel.getSelectedFoodProductListModel().getMultipleCoefficient());
        }
        return Observable.just(foodDataImpl.addFoodToMeal(dataModel));
    }

    /**
     * Applies the count dialog's value to the cached product's current weight and returns a
     * freshly mapped item. mapToFoodCatalogItemViewModel itself never reads the current weight;
     * its displayed weight comes from default weight and coefficient.
     */
    @Override
    public Observable<FoodCatalogItemViewModel> saveCountAndRecalc(double countOfFoodPortion, FoodPortionTypeModel.PortionUnitType typePortion) {
        Timber.tag("FoodInteractor").d("saveCountAndRecalc: ");

        // For float units the count is a number of servings, e.g. 1.5 with default weight 200 sets
        // 300. The product is computed in double and only then narrowed to float.
        if (typePortion.equals(FoodPortionTypeModel.PortionUnitType.FLOAT_UNIT_PORTION)) {
            dataModel.getSelectedFoodProductListModel().setCurrentProductWeight((float) (countOfFoodPortion *
                    dataModel.getSelectedFoodProductListModel().getDefaultProductWeight()));
        } else {
            // For integer units the count is already the weight, e.g. 250 sets 250.
            dataModel.getSelectedFoodProductListModel().setCurrentProductWeight((float) countOfFoodPortion);
        }
        return Observable.just(mapToFoodCatalogItemViewModel(dataModel));
    }

    /**
     * Records the chosen portion on the cached product by its name only, then remaps the product
     * for display.
     */
    @Override
    public Observable<FoodCatalogItemViewModel> savePortionTypeAndRecalc(FoodPortionTypeModel typeOfFoodPortion) {
        Timber.tag("FoodInteractor").d("savePortionTypeAndRecalc: ");
        dataModel.setWeightType(typeOfFoodPortion.getPortionName());
        return Observable.just(mapToFoodCatalogItemViewModel(dataModel));
    }

    /**
     * Sends isDb and the cached favorite flag to the data layer at call time. saveState then turns
     * the returned state into the emitted boolean.
     */
    @Override
    public Observable<Boolean> saveOrDeleteFavorite(boolean isDb) {
        return Observable
                .just(foodDataImpl.saveOrDeleteFoodFromFavorite(isDb, dataModel.isFavorite(), dataModel))
                .map(this::saveState);
    }

    /**
     * Passes the loaded model through unchanged while caching it. A null result keeps the
     * previously cached product for later dialog calls, and the null still reaches the mapper.
     */
    private FoodProductModel saveModel(FoodProductModel model) {
        if (model != null) {
            dataModel = model;
        }
        return model;
    }

    /**
     * Mirrors the result onto the cached flag so the next toggle sends the updated value. TRUE
     * marks the product favorite; any other state clears the flag.
     */
    private boolean saveState(FoodSqlDbImpl.StateOfOperations state) {

        if (state.equals(FoodSqlDbImpl.StateOfOperations.TRUE)) {
            dataModel.setIsFavorite(true);
            return true;
        } else {
            dataModel.setIsFavorite(false);
            return false;
        }
    }

    /**
     * Turns the selected serving into display rows. Each macro group that is present (protein,
     * fat, carbohydrates) adds a CATEGORY row with its total, followed by ITEM rows for its
     * components. Returns null for a null product.
     */
    private FoodCatalogItemViewModel mapToFoodCatalogItemViewModel(FoodProductModel productModel) {
        if (productModel != null) {
            List<TwoViewTypeModel> results = new ArrayList<>();

            // Category totals are shown as reported, while component rows are multiplied by the
            // coefficient, e.g. a component weight of 4 with coefficient 2 shows 8.
            if (productModel.getSelectedFoodProductListModel().getProteinList() != null) {
                results.add(new TwoViewTypeModel(productModel.getSelectedFoodProductListModel().getProteinList().getTitle(), productModel.getSelectedFoodProductListModel().getProteinList().getSumOfWeight(),
                        TwoViewTypeModel.Type.CATEGORY, productModel.getSelectedFoodProductListModel().getProteinList().getUnitOfMeasure()));

                if (productModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList() != null) {
                    for (int i = 0; i < productModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList().size(); i++) {
                        // Components with zero or negative weight are skipped. A null component
                        // list leaves only the category row.
                        if (productModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList().get(i).getWeight() > 0) {
                            results.add(new TwoViewTypeModel(productModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList().get(i).getComponentName(),
                                    productModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList().get(i).getWeight() * productModel.getSelectedFoodProductListModel().getMultipleCoefficient(),
                                    TwoViewTypeModel.Type.ITEM, productModel.getSelectedFoodProductListModel().getProteinList().getFoodComponentModelList().get(i).getUnitOfMeasure()));
                        }
                    }
                }
            }

            if (productModel.getSelectedFoodProductListModel().getFatList() != null) {
                results.add(new TwoViewTypeModel(productModel.getSelectedFoodProductListModel().getFatList().getTitle(), productModel.getSelectedFoodProductListModel().getFatList().getSumOfWeight(),
                        TwoViewTypeModel.Type.CATEGORY, productModel.getSelectedFoodProductListModel().getFatList().getUnitOfMeasure()));

                if (productModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList() != null) {
                    for (int i = 0; i < productModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList().size(); i++) {
                        if (productModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList().get(i).getWeight() > 0) {
                            results.add(new TwoViewTypeModel(productModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList().get(i).getComponentName(),
                                    productModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList().get(i).getWeight() * productModel.getSelectedFoodProductListModel().getMultipleCoefficient(),
                                    TwoViewTypeModel.Type.ITEM, productModel.getSelectedFoodProductListModel().getFatList().getFoodComponentModelList().get(i).getUnitOfMeasure()));
                        }
                    }
                }
            }

            if (productModel.getSelectedFoodProductListModel().getCarbohydratesList() != null) {
                results.add(new TwoViewTypeModel(productModel.getSelectedFoodProductListModel().getCarbohydratesList().getTitle(), productModel.getSelectedFoodProductListModel().getCarbohydratesList().getSumOfWeight(),
                        TwoViewTypeModel.Type.CATEGORY, productModel.getSelectedFoodProductListModel().getCarbohydratesList().getUnitOfMeasure()));

                if (productModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList() != null) {
                    for (int i = 0; i < productModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList().size(); i++) {
                        if (productModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList().get(i).getWeight() > 0) {
                            results.add(new TwoViewTypeModel(productModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList().get(i).getComponentName(),
                                    productModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList().get(i).getWeight() * productModel.getSelectedFoodProductListModel().getMultipleCoefficient(),
                                    TwoViewTypeModel.Type.ITEM, productModel.getSelectedFoodProductListModel().getCarbohydratesList().getFoodComponentModelList().get(i).getUnitOfMeasure()));
                        }
                    }
                }
            }

            // The remainder row shows serving weight minus the three macro totals, e.g. 100 × 1 −
            // 20 − 30 − 10 = 40, under a fixed label. It dereferences all three macro groups, so
            // it needs them non-null even though the blocks above tolerate a missing group.
            if (productModel.getSelectedFoodProductListModel().getAddtionalComponetsList() != null) {
                results.add(new TwoViewTypeModel("Другое", productModel.getSelectedFoodProductListModel().getDefaultProductWeight() * productModel.getSelectedFoodProductListModel().getMultipleCoefficient()
                        - productModel.getSelectedFoodProductListModel().getProteinList().getSumOfWeight() - productModel.getSelectedFoodProductListModel().getCarbohydratesList().getSumOfWeight()
                        - productModel.getSelectedFoodProductListModel().getFatList().getSumOfWeight(), TwoViewTypeModel.Type.CATEGORY, productModel.getSelectedFoodProductListModel().getUnitReduction()));

                // Additional components are listed with their own unscaled sums, and only positive
                // ones are listed.
                for (int i = 0; i < productModel.getSelectedFoodProductListModel().getAddtionalComponetsList().size(); i++) {
                    if (productModel.getSelectedFoodProductListModel().getAddtionalComponetsList().get(i).getSumOfWeight() > 0) {
                        results.add(new TwoViewTypeModel(productModel.getSelectedFoodProductListModel().getAddtionalComponetsList().get(i).getTitle(),
                                productModel.getSelectedFoodProductListModel().getAddtionalComponetsList().get(i).getSumOfWeight(),
                                TwoViewTypeModel.Type.ITEM, productModel.getSelectedFoodProductListModel().getAddtionalComponetsList().get(i).getUnitOfMeasure()));
                    }
                }
            }
            // A gram picker shows the serving weight, default weight times coefficient. Any other
            // picker shows the coefficient as a portion count.
            double productWeight = productModel.getSelectedFoodProductListModel().getPickerType().equals(FatsecretFoodConstants.WeightPikerType.GRAM) ? (double) (productModel.getSelectedFoodProductListModel().getDefaultProductWeight() *
                    productModel.getSelectedFoodProductListModel().getMultipleCoefficient()) : productModel.getSelectedFoodProductListModel().getMultipleCoefficient();
            // Built from the serving's weight type and unit, and tagged FLOAT_UNIT_PORTION
            // whatever the picker type.
            FoodPortionTypeModel defaultPortionType = new FoodPortionTypeModel(productModel.getSelectedFoodProductListModel().getWeightType(), productModel.getSelectedFoodProductListModel().getUnitReduction(),
                    FoodPortionTypeModel.PortionUnitType.FLOAT_UNIT_PORTION);//дефолтный
            // Calories are rounded to the nearest int, e.g. 152.5 becomes 153. The timestamp is
            // the moment of mapping, and the third text and the integer after the portion type are
            // fixed at "" and 0.
            return new FoodCatalogItemViewModel(productModel.getFoodName(), productModel.getCafeName(), "",
                    Calendar.getInstance().getTime(), (int) Math.round(productModel.getSelectedFoodProductListModel().getCalories()),
                    productWeight, defaultPortionType, 0, productModel.getSelectedFoodProductListModel().getFatList().getSumOfWeight(),
                    productModel.getSelectedFoodProductListModel().getProteinList().getSumOfWeight(), productModel.getSelectedFoodProductListModel().getCarbohydratesList().getSumOfWeight(),
                    results, productModel.isFavorite(), stateNutrientBalance);
        }
        return null;
    }

    /**
     * Chooses the eaten foods by comparing typeOfMeal's title with each day list's title. Every
     * matching list appends its foods, and its calorie total replaces sum, so with no match the
     * list is empty and sum stays 0. Nutrition rows come from the nutrition-map entry for
     * typeOfMeal and follow the catalog item's CATEGORY/ITEM pattern, but without coefficient
     * scaling.
     */
    private FoodMealViewModel mapToFoodMealViewModel(FoodNutritionAndConsumedModel modelFood, FatsecretFoodConstants.MealType typeOfMeal) {
        ArrayList<EatingCompositionModel> eatingCompositionModelArrayList = new ArrayList<>();
        String titleOfMeal = typeOfMeal.title();
        double sum = 0;
        if (titleOfMeal.equals(modelFood.getMyFoodDataModel().getBreakfastFoodListData().getTitle())) {
            for (int i = 0; i < modelFood.getMyFoodDataModel().getBreakfastFoodListData().getList().size(); i++) {
                eatingCompositionModelArrayList.add(new EatingCompositionModel(
                        modelFood.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getFoodName(),
                        modelFood.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getCafeName(),
                        modelFood.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getFoodDescription(),
                        modelFood.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getId(),
                        modelFood.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getCalories(),
                        modelFood.getMyFoodDataModel().getBreakfastFoodListData().getList().get(i).getFoodType()));
            }
            sum = modelFood.getMyFoodDataModel().getBreakfastFoodListData().getSumOfCalories();
        }
        // The four lists are checked independently rather than with else-if. If two lists shared a
        // title, both would be appended and the later list's total kept.
        if (titleOfMeal.equals(modelFood.getMyFoodDataModel().getDinnerFoodListData().getTitle())) {
            for (int i = 0; i < modelFood.getMyFoodDataModel().getDinnerFoodListData().getList().size(); i++) {
                eatingCompositionModelArrayList.add(new EatingCompositionModel(
                        modelFood.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getFoodName(),
                        modelFood.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getCafeName(),
                        modelFood.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getFoodDescription(),
                        modelFood.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getId(),
                        modelFood.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getCalories(),
                        modelFood.getMyFoodDataModel().getDinnerFoodListData().getList().get(i).getFoodType()));
            }
            sum = modelFood.getMyFoodDataModel().getDinnerFoodListData().getSumOfCalories();
        }
        if (titleOfMeal.equals(modelFood.getMyFoodDataModel().getLunchFoodListData().getTitle())) {
            for (int i = 0; i < modelFood.getMyFoodDataModel().getLunchFoodListData().getList().size(); i++) {
                eatingCompositionModelArrayList.add(new EatingCompositionModel(
                        modelFood.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getFoodName(),
                        modelFood.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getCafeName(),
                        modelFood.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getFoodDescription(),
                        modelFood.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getId(),
                        modelFood.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getCalories(),
                        modelFood.getMyFoodDataModel().getLunchFoodListData().getList().get(i).getFoodType()));
            }
            sum = modelFood.getMyFoodDataModel().getLunchFoodListData().getSumOfCalories();
        }
        if (titleOfMeal.equals(modelFood.getMyFoodDataModel().getSnackFoodListData().getTitle())) {
            for (int i = 0; i < modelFood.getMyFoodDataModel().getSnackFoodListData().getList().size(); i++) {
                eatingCompositionModelArrayList.add(new EatingCompositionModel(
                        modelFood.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getFoodName(),
                        modelFood.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getCafeName(),
                        modelFood.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getFoodDescription(),
                        modelFood.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getId(),
                        modelFood.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getCalories(),
                        modelFood.getMyFoodDataModel().getSnackFoodListData().getList().get(i).getFoodType()));
            }
            sum = modelFood.getMyFoodDataModel().getSnackFoodListData().getSumOfCalories();
        }
        List<TwoViewTypeModel> twoViewTypeModelList = new ArrayList<>();
        // The map entry for typeOfMeal is dereferenced with no check, so the data layer must
        // supply an entry for each meal type requested.
        twoViewTypeModelList.add(new TwoViewTypeModel(modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getTitle(),
                modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getSumOfWeight(), TwoViewTypeModel.Type.CATEGORY,
                modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getUnitOfMeasure()));
        if (modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList() != null) {
            for (int j = 0; j < modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList().size(); j++) {
                // As in the catalog mapping, only components with positive weight are listed, and
                // a null list leaves just the category row.
                if (modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList().get(j).getWeight() > 0) {
                    twoViewTypeModelList.add(new TwoViewTypeModel(modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList().get(j).getComponentName(),
                            modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList().get(j).getWeight(),
                            TwoViewTypeModel.Type.ITEM, modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getFoodComponentModelList().get(j).getUnitOfMeasure()));
                }
            }
        }
        twoViewTypeModelList.add(new TwoViewTypeModel(modelFood.getNutritionHashMap().get(typeOfMeal).getFatList().getTitle(),
                modelFood.getNutritionHashMap().get(typeOfMeal).getFatList().getSumOfWeight(), TwoViewTypeModel.Type.CATEGORY,
                modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getUnitOfMeasure()));
        if (modelFood.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList() != null) {
            for (int j = 0; j < modelFood.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList().size(); j++) {
                if (modelFood.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList().get(j).getWeight() > 0) {
                    twoViewTypeModelList.add(new TwoViewTypeModel(modelFood.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList().get(j).getComponentName(),
                            modelFood.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList().get(j).getWeight(), TwoViewTypeModel.Type.ITEM,
                            modelFood.getNutritionHashMap().get(typeOfMeal).getFatList().getFoodComponentModelList().get(j).getUnitOfMeasure()));
                }
            }
        }
        twoViewTypeModelList.add(new TwoViewTypeModel(modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getTitle(),
                modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getSumOfWeight(), TwoViewTypeModel.Type.CATEGORY,
                modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getUnitOfMeasure()));
        if (modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList() != null) {
            for (int j = 0; j < modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList().size(); j++) {
                if (modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList().get(j).getWeight() > 0) {
                    twoViewTypeModelList.add(new TwoViewTypeModel(modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList().get(j).getComponentName(),
                            modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList().get(j).getWeight(), TwoViewTypeModel.Type.ITEM,
                            modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getFoodComponentModelList().get(j).getUnitOfMeasure()));
                }
            }
        }
        if (modelFood.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList() != null) {
            // Remainder row: the meal's total weight minus the three macro totals, e.g. 500 − 100
            // − 150 − 50 = 200, under the same fixed label.
            twoViewTypeModelList.add(new TwoViewTypeModel("Другое", modelFood.getNutritionHashMap().get(typeOfMeal).getWeight()
                    - modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getSumOfWeight() - modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getSumOfWeight()
                    - modelFood.getNutritionHashMap().get(typeOfMeal).getFatList().getSumOfWeight(), TwoViewTypeModel.Type.CATEGORY,
                    modelFood.getNutritionHashMap().get(typeOfMeal).getUnitReduction()));
            for (int j = 0; j < modelFood.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList().size(); j++) {
                if (modelFood.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList().get(j).getSumOfWeight() > 0) {
                    twoViewTypeModelList.add(new TwoViewTypeModel(modelFood.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList().get(j).getTitle(),
                            modelFood.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList().get(j).getSumOfWeight(), TwoViewTypeModel.Type.ITEM,
                            modelFood.getNutritionHashMap().get(typeOfMeal).getAddtionalComponetsList().get(j).getUnitOfMeasure()));
                }
            }
        }
        // new Date(0) is a placeholder; setDate overwrites it after the zip in loadDataMeal.
        return new FoodMealViewModel(typeOfMeal.title(), new Date(0), sum, modelFood.getNutritionHashMap().get(typeOfMeal).getFatList().getSumOfWeight(),
                modelFood.getNutritionHashMap().get(typeOfMeal).getProteinList().getSumOfWeight(), modelFood.getNutritionHashMap().get(typeOfMeal).getCarbohydratesList().getSumOfWeight(),
                twoViewTypeModelList, eatingCompositionModelArrayList);
    }

    /**
     * Picks the meal's calorie goals from the balance and its start minute from the user contract.
     * FoodMapper builds the recommendation text from the eaten calories, the BMR-only goal and the
     * full goal, and DateTimeMapper formats the start minute. DINNER reads the supper goals
     * together with the contract's dinner start time. Any other meal type leaves both fields
     * unset, while the nutrient state is copied in every case.
     */
    private FoodMealViewModel recomendCcal(FoodMealViewModel model, CaloriesBalanceBusinessModel caloriesBalance, UserContractModel userContractModel,
                                           FatsecretFoodConstants.MealType typeOfMeal, BehaviorModel behaviorModel) {

        FoodMapper foodMapper = new FoodMapper();
        DateTimeMapper dateTimeMapper = new DateTimeMapper();

        switch (typeOfMeal) {
            case BREAKFAST:
                model.setRecommendCalories(foodMapper.recomendCcalString(model.getCaloryCount(),
                        caloriesBalance.getGoalsCaloriesBreakfastOnlyBMR(), caloriesBalance.getGoalsCaloriesBreakfast()));
                model.setTimeOfEatingInMinutes(dateTimeMapper.getFormattedTimeFromMinuteCount(userContractModel.getBreakfastTimeInMinsStart()));
                break;
            case LUNCH:
                model.setRecommendCalories(foodMapper.recomendCcalString(model.getCaloryCount(),
                        caloriesBalance.getGoalsCaloriesLunchOnlyBMR(), caloriesBalance.getGoalsCaloriesLunch()));
                model.setTimeOfEatingInMinutes(dateTimeMapper.getFormattedTimeFromMinuteCount(userContractModel.getLunchTimeInMinsStart()));
                break;
            case DINNER:
                model.setRecommendCalories(foodMapper.recomendCcalString(model.getCaloryCount(),
                        caloriesBalance.getGoalsCaloriesSupperOnlyBMR(), caloriesBalance.getGoalsCaloriesSupper()));
                model.setTimeOfEatingInMinutes(dateTimeMapper.getFormattedTimeFromMinuteCount(userContractModel.getDinnerTimeInMinsStart()));
                break;
            case SNACK:
                model.setRecommendCalories(foodMapper.recomendCcalString(model.getCaloryCount(),
                        caloriesBalance.getGoalsCaloriesSnackOnlyBMR(), caloriesBalance.getGoalsCaloriesSnack()));
                model.setTimeOfEatingInMinutes(dateTimeMapper.getFormattedTimeFromMinuteCount(userContractModel.getSnackTimeInMinsStart()));
                break;
        }

        model.setStateNutrientBalance(behaviorModel.getStateNutrientBalance());

        return model;
    }

    /**
     * Runs after the zip so the timestamp requested in loadDataMeal, not the placeholder, reaches
     * the view.
     */
    private FoodMealViewModel setDate(FoodMealViewModel model, long date) {
        model.setDateOfEating(new Date(date));
        return model;
    }
}
