/*
 * Describes one nutrient group as a title, a unit, a list of its components, a weight sum and a
 * multiplying coefficient. The list starts null, unlike the lists in NutrientValueModel. The
 * weight sum is not recomputed from the components.
 */
package com.test.i_larin.onetrakcore.food_contract.nutrient_value;

import java.util.ArrayList;

public class NutrientItemModel {

   private ArrayList<NutrientItemComponentModel> foodComponentModelList = null;

   /**
    * Starts at 1, so a group that never has it set leaves any value multiplied by it unchanged.
    */
   float multipleCoefficient = 1;

   float sumOfWeight = 0;

   private String title = null;

    String unitOfMeasure = null;

    public ArrayList<NutrientItemComponentModel> getFoodComponentModelList() {
        return foodComponentModelList;
    }

    public void setFoodComponentModelList(ArrayList<NutrientItemComponentModel> foodComponentModelList) {
        this.foodComponentModelList = foodComponentModelList;
    }

    public float getMultipleCoefficient() {
        return multipleCoefficient;
    }

    public void setMultipleCoefficient(float multipleCoefficient) {
        this.multipleCoefficient = multipleCoefficient;
    }

    public float getSumOfWeight() {
        return sumOfWeight;
    }

    public void setSumOfWeight(float sumOfWeight) {
        this.sumOfWeight = sumOfWeight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }
}
