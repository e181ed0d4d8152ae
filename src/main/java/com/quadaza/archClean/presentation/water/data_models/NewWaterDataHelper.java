/*
 * Converts domain water data into the presentation models used on the water screen.
 * convertWaterDataToNewModel builds a WaterConsumptionDataModel from the goal, the summed intake
 * and the converted container list. createWaterListFromFood turns food entries into display rows
 * with a formatted serving description.
 */
package com.quadaza.archClean.presentation.water.data_models;

import com.example.onboarding.R;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.domainLayer.water.models.WaterDataModel;
import com.quadaza.domainLayer.water.models.WaterItemModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class NewWaterDataHelper {
    /**
     * The goal and the sum are cast to int, so fractional milliliters are dropped, e.g. 1999.9
     * becomes 1999. The food rows are left at their empty default here.
     */
    public static WaterConsumptionDataModel convertWaterDataToNewModel(WaterDataModel model) {
        WaterConsumptionDataModel waterConsumptionDataModel = new WaterConsumptionDataModel();
        waterConsumptionDataModel
                .setWaterTarget((int) model.getGoalInMilliliters())
                .setAmountOfWaterConsumed((int) model.getWaterListModel().getSumInMl())
                .setNewWaterContainerModelList(createNewContainerFromWaterDataModel(model));
        return waterConsumptionDataModel;
    }

    private static List<NewWaterContainerModel> createNewContainerFromWaterDataModel(WaterDataModel model) {
        return createNewContainerFromWaterContainerDataModel(model.getWaterContainerList());
    }

    /**
     * Produces one model for each input container, in the same order; an empty input gives an
     * empty list.
     */
    public static List<NewWaterContainerModel> createNewContainerFromWaterContainerDataModel(List<WaterContainerDataModel> waterContainersDataModels) {
        List<NewWaterContainerModel> newWaterContainerModels = new ArrayList<>(waterContainersDataModels.size());
        for (WaterContainerDataModel containerDataModel : waterContainersDataModels
                ) {
            boolean defaultCont = false;
            int iconId = containerDataModel.getIconID();
            ContainerType type = null;
            // Only containers of type STANDARD are marked as default.
            if (containerDataModel.getContainerType() == WaterContainerDataModel.WaterContainerTypes.STANDARD) {
                defaultCont = true;
            }

            // Maps the small icon resource stored on the domain model to the enum, which carries
            // the full-size drawable. Any other icon id leaves pics null.
            switch (iconId) {
                case R.drawable.water_glass_s:
                    type = ContainerType.GLASS;
                    break;
                case R.drawable.water_botle_s:
                    type = ContainerType.BOTTLE;
                    break;
                case R.drawable.water_drop_s:
                    type = ContainerType.DROP;
                    break;
            }
            newWaterContainerModels.add(new NewWaterContainerModel()
                    .setId(containerDataModel.getContainerBD_id())
                    .setTitle(containerDataModel.getName())
                    .setContainerVolume((int) containerDataModel.getVolume())
                    .setDefaultContainer(defaultCont)
                    .setSelectedContainer(containerDataModel.isSelected())
                    .setPics(type));
        }

        return newWaterContainerModels;
    }

    /**
     * Keeps only items flagged as coming from food and skips the rest, so the result can be
     * shorter than the input.
     */
    public static List<WaterFromFoodModel> createWaterListFromFood(ArrayList<WaterItemModel> foodWaterList) {
        NumberFormat decimalFormat = new DecimalFormat("#.#");
        List<WaterFromFoodModel> waterFromFoodModels = new ArrayList<>(foodWaterList.size());
        String msg;
        for (WaterItemModel waterItem : foodWaterList
                ) {
            if (waterItem.isFromFood()) {
                // For serving names that contain the gram or milliliter words, the description
                // shows the total amount: count times unit value, truncated to int. For example,
                // 2.5 × 100 gives "250 грамм". Otherwise it shows the count itself with at most
                // one decimal, e.g. 1.5 followed by the serving name.
                msg = waterItem.getServingName().contains("грамм") || waterItem.getServingName().contains("миллитр") || waterItem.getServingName().contains("миллилитр")
                        ? decimalFormat.format((int) (waterItem.getCount() * waterItem.getUnitValue())) + " " + waterItem.getServingName()
                        : decimalFormat.format(waterItem.getCount()) + " " + waterItem.getServingName();
                // The volume is the per-unit value cast to int; it is not multiplied by the count.
                WaterFromFoodModel waterFromFoodModel = new WaterFromFoodModel()
                        .setId(waterItem.getDb_id())
                        .setTitle(waterItem.getWaterName())
                        .setDescription(msg)
                        .setVolume(((int) waterItem.getUnitValue()));
                waterFromFoodModels.add(waterFromFoodModel);
            }

        }


        return waterFromFoodModels;
    }

}
