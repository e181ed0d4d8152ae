/*
 * Serves the water screen. It records, removes and totals drunk water through the food contract
 * repository, reads the water target, and manages drinking containers through static WaterRx
 * calls. getWaterDataModel zips the day's target, the entries from getAllWaters and the containers
 * into one screen model, using createWaterListFromFood and mapWaterToNewWater to turn them into
 * display rows. deleteWaterAmount takes an amount off the day's meal id 5 entries, smallest first,
 * and writes the changed amounts back in one repository update. Day bounds come from the date
 * mapper as a pair.
 */
package com.quadaza.archClean.business.interactor.water;

import android.util.Pair;

import com.example.onboarding.R;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.presentation.water.data_models.ContainerType;
import com.quadaza.archClean.presentation.water.data_models.NewWaterContainerModel;
import com.quadaza.archClean.presentation.water.data_models.WaterConsumptionDataModel;
import com.quadaza.archClean.presentation.water.data_models.WaterFromFoodModel;
import com.quadaza.domainLayer.water.WaterRx;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.test.i_larin.onetrakcore.food_contract.FoodDetailedModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class WaterInteractor implements IWaterInteractor {

    /**
     * Set once by the constructor. The container operations use none of these and go straight to
     * WaterRx.
     */
    private IFoodContractRepository mIFoodContractRepository;
    private IDateTimeMapper mIDateTimeMapper;
    private ITargetContractValidate mITargetContractValidate;
    private IFoodCleanBusiness mIFoodCleanBusiness;

    public WaterInteractor(IFoodContractRepository IFoodContractRepository, IDateTimeMapper dateTimeMapper, ITargetContractValidate ITargetContractValidate, IFoodCleanBusiness IFoodCleanBusiness) {
        mIFoodContractRepository = IFoodContractRepository;
        mIDateTimeMapper = dateTimeMapper;
        mITargetContractValidate = ITargetContractValidate;
        mIFoodCleanBusiness = IFoodCleanBusiness;
    }

    @Override
    public Observable<Boolean> addWaterAmount(long date, float waterAmount) {

        // Passes the timestamp and amount through unchanged, with no rounding or sign check.
        return mIFoodContractRepository.addWater(date, waterAmount);
    }

    /**
     * Turns every entry except meal id 5 into a display row with its database id, food name, a
     * serving text and the default weight as volume.
     */
    public List<WaterFromFoodModel> createWaterListFromFood(List<FoodDetailedModel> waterFood) {
        List<WaterFromFoodModel> waterFromFoodModels = new ArrayList<>();
        DecimalFormat decim = new DecimalFormat("#.#");

        for (FoodDetailedModel model : waterFood) {
            // meal id 5 is plain water, only other food is listed here
            if (model.getMealId() == 5) continue;

            String value;

            // For servings named in either checked unit word, the text shows count times default
            // weight, cut to int. For example, 1.5 servings of 200 give "300" followed by the
            // serving name.
            if (model.getServingName().contains("грамм") || model.getServingName().contains("миллилитр")) {
                Integer servingTotal = (int) (model.getCount() * model.getDefaultWeight());
                value = decim.format(servingTotal);
                value = value + " " + model.getServingName();
            } else {
                // Other servings show the count itself, formatted with at most one decimal, so 2.0
                // shows as "2".
                value = decim.format(model.getCount());
                value = value + " " + model.getServingName();
            }


            WaterFromFoodModel waterFromFoodModel = new WaterFromFoodModel();
            waterFromFoodModel.setId(model.getIdDB());
            waterFromFoodModel.setTitle(model.getFoodName());
            waterFromFoodModel.setDescription(value);
            // The volume is the default weight cut to int, whatever the count.
            waterFromFoodModel.setVolume((int) model.getDefaultWeight());

            waterFromFoodModels.add(waterFromFoodModel);
        }


        return waterFromFoodModels;
    }

    @Override
    public Observable<Boolean> deactivateWaterContainer(WaterContainerDataModel waterModel) {
        return WaterRx.deactivateWaterContainer(waterModel);
    }

    @Override
    public Observable<Boolean> deleteAllUserContainers() {
        return WaterRx.deleteAllUserContainers();
    }

    @Override
    public Observable<Boolean> deleteWaterAmount(long startTimestamp, float removedWaterAmountInInt) {

        // The date is mapped to its day bounds inside the stream, then all water entries in those
        // bounds are loaded and reduced by the requested amount.
        return Observable.just(startTimestamp)
                .map(aLong -> mIDateTimeMapper.dateToPairDate(aLong))
                .flatMap((pair) -> mIFoodContractRepository.getAllWaters(pair.first, pair.second))
                .flatMap(foodDetailedModelResponseRep -> {

                    // The amount still to remove, lowered entry by entry as the loop drains them.
                    float remainder = removedWaterAmountInInt;

                    HashMap<Integer, Float> mapWaterUnit = new HashMap<>();


                    if (foodDetailedModelResponseRep.getType() == TypeResponseRep.SUCCES) {

                        List<FoodDetailedModel> foodModels = foodDetailedModelResponseRep.getData();

                        //sort foodModels by increasing volume
                        Collections.sort(foodModels, (lhs, rhs) -> {
                            // Compares count times default weight in both directions, so equal
                            // volumes return 0. The sort reorders the list held by the response in
                            // place.
                            return lhs.getCount() * lhs.getDefaultWeight() > rhs.getDefaultWeight() * rhs.getCount() ? 1 : (lhs.getDefaultWeight() * lhs.getCount() < rhs.getDefaultWeight() * rhs.getCount()) ? -1 : 0;
                        });


                        // Drains entries from smallest to largest. To remove 300 from entries of
                        // 200 and 250, the first goes to 0 with 100 left, and the second is
                        // recorded as 150 before the loop stops.
                        for (FoodDetailedModel foodModel : foodModels) {

                            // Only meal id 5 entries are reduced here. Other food entries in the
                            // same list are skipped.
                            if (foodModel.getMealId() == 5) {
                                remainder -= foodModel.getCount() * foodModel.getDefaultWeight();
                                // A positive remainder means this entry is used up entirely, so it
                                // is recorded as 0.
                                if (remainder > 0) {
                                    mapWaterUnit.put(foodModel.getIdDB(), 0F);
                                } else {
                                    // A remainder at or below zero is this entry's leftover
                                    // amount. Removing 0 therefore records the smallest entry at
                                    // its full volume.
                                    mapWaterUnit.put(foodModel.getIdDB(),  Math.abs(remainder));
                                    break;
                                }


                            }
                        }
                        // An amount larger than all entries still writes 0 for each of them. An
                        // empty map, from an empty list or no meal id 5 entries, skips the update.
                        if (mapWaterUnit.size() > 0) {
                            return mIFoodContractRepository.updateWaterUnit(mapWaterUnit);
                        }
                    }
                    // A failed load or no touched entry emits false without calling the
                    // repository.
                    return Observable.just(false);

                });
    }

    @Override
    public Observable<Float> getSumOfWater(long date) {

        return mIFoodCleanBusiness.getSumOfWater(date);
    }

    @Override
    public Observable<List<WaterContainerDataModel>> getWaterContainers() {
        return WaterRx.getWaterContainers();
    }

    @Override
    public Observable<ResponseRep<WaterConsumptionDataModel>> getWaterDataModel(long dateTime) {
        // The day bounds are computed when this method is called, not on subscription. The target
        // is asked for the first bound only.
        Pair<Long, Long> longLongPair = mIDateTimeMapper.dateToPairDate(dateTime);
        return Observable.zip(
                mITargetContractValidate.getActualTargetForTime(longLongPair.first, TargetType.WATER),
                mIFoodContractRepository.getAllWaters(longLongPair.first, longLongPair.second),
                WaterRx.getWaterContainers(),
                (targetResponse, foodResponse, waterResponse) -> {
                    // Only the food response is checked. The target and container results are used
                    // as they arrive.
                    if (foodResponse.getType() == TypeResponseRep.SUCCES) {
                        WaterConsumptionDataModel model = new WaterConsumptionDataModel();
                        model.setWaterTarget(targetResponse.getValue());
                        float a = 0;
                        for (FoodDetailedModel foodDetailedModel : foodResponse.getData()) {
                            // Sums every entry, including non-water food rows, as count times
                            // default weight. The total is then rounded, so 250.4 plus 99.8 gives
                            // 350.
                            a += foodDetailedModel.getCount() * foodDetailedModel.getDefaultWeight();
                        }
                        int value = Math.round(a);
                        model.setAmountOfWaterConsumed(value);
                        List<NewWaterContainerModel> models = mapWaterToNewWater(waterResponse);
                        model.setNewWaterContainerModelList(models);
                        List<WaterFromFoodModel> waterFromFoodModels = createWaterListFromFood(foodResponse.getData());
                        model.setNewWaterFromFoodModels(waterFromFoodModels);

                        return new ResponseRep(TypeResponseRep.SUCCES, model);

                    } else
                        return new ResponseRep(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, null);
                });


    }

    /**
     * Maps each container to a display row in the same order, copying id, name, selection state
     * and volume cut to int.
     */
    public List<NewWaterContainerModel> mapWaterToNewWater(List<WaterContainerDataModel> dataModels) {
        List<NewWaterContainerModel> newWaterContainerModels = new ArrayList<>(dataModels.size());
        for (WaterContainerDataModel dataModel : dataModels) {
            boolean isDefaultContainer = false;
            ContainerType containerType = null;
            int iconID = dataModel.getIconID();
            // Only STANDARD containers are flagged as default.
            if (dataModel.getContainerType() == WaterContainerDataModel.WaterContainerTypes.STANDARD)
                isDefaultContainer = true;
            // The icon resource id picks the picture type. An id other than the three compared
            // leaves the picture null.
            if (iconID == R.drawable.water_botle_s) {
                containerType = ContainerType.BOTTLE;
            } else if (iconID == R.drawable.water_drop_s) {
                containerType = ContainerType.DROP;
            } else if (iconID == R.drawable.water_glass_s) {
                containerType = ContainerType.GLASS;
            }
            NewWaterContainerModel newWaterContainerModel = new NewWaterContainerModel()
                    .setId(dataModel.getContainerBD_id())
                    .setTitle(dataModel.getName())
                    .setContainerVolume((int) dataModel.getVolume())
                    .setDefaultContainer(isDefaultContainer)
                    .setSelectedContainer(dataModel.isSelected())
                    .setPics(containerType);
            newWaterContainerModels.add(newWaterContainerModel);

        }


        return newWaterContainerModels;
    }

    @Override
    public Observable<Boolean> setWaterContainers(WaterContainerDataModel waterContainerDataModel) {
        return WaterRx.setWaterContainers(waterContainerDataModel);
    }

    @Override
    public Observable<Boolean> updateWaterAmount(HashMap<Integer, Float> map) {
        return mIFoodContractRepository.updateWaterUnit(map);
    }

    @Override
    public Observable<Boolean> updateWaterContainers(WaterContainerDataModel models) {
        return WaterRx.updateWaterContainers(models);
    }

    @Override
    public Observable<Boolean> updateWaterContainers(List<WaterContainerDataModel> data) {
        return WaterRx.updateWaterContainers(data);
    }
}
