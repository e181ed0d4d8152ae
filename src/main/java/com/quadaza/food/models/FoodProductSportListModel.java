/*
 * Models one serving's nutrition: three main nutrient groups plus any number of extra groups, with
 * weight totals and percentage shares kept for the main three. Setting either product weight
 * recomputes a coefficient as current over default weight, pushes it into every group, and then
 * reCalc refreshes the sums and percentages. Calories and the rsk value are stored unscaled and
 * multiplied by that coefficient only when read. getDataItemForView and getItemsCount present all
 * groups as one list: fat, protein, carbohydrates, then the extra groups.
 */
package com.quadaza.food.models;

import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One serving variant of a product. It holds nutrient groups and base values for the default
 * weight, scaled by the ratio of current to default weight. Serializable, with its groups and
 * components, because FoodProductModel parcels its serving map with writeValue.
 */
public class FoodProductSportListModel implements Serializable {



    private int _id = -1;
    private int fatsecret_food_id = -1;
    private int fatsecret_serving_id = -1;
    private int valsarex_food_id = -1;
    private int valsarex_serving_id = -1;
    String weightType = null;
    private float weight = 0;
    private String unitReduction = "г";

    /**
     * Base values for the default weight; getCalories multiplies by multipleCoefficient on every
     * read.
     */
    double calories = 0;
    float currentProductWeight = 0;
    float defaultProductWeight = 0;
    /**
     * Starts at 1, so values read unscaled until both weights have been set above ZERO.
     */
    float multipleCoefficient = 1;
    private double rskInPercent = 0;

    private FatsecretFoodConstants.WeightPikerType pickerType = FatsecretFoodConstants.WeightPikerType.GRAM;

    private FoodComponentGroupModel fatList = new FoodComponentGroupModel();    // Жиры
    private FoodComponentGroupModel carbohydratesList = new FoodComponentGroupModel(); // Углеводы
    private FoodComponentGroupModel proteinList = new FoodComponentGroupModel();    // Белки
    private ArrayList<FoodComponentGroupModel> addtionalComponetsList = new ArrayList<>();
    /**
     * Total of the three main group sums, refreshed by reCalc; extra groups are not included.
     */
    private float sumOfWeight;

    /**
     * Integer shares of sumOfWeight, truncated toward zero, so the three can add up to less than
     * 100.
     */
    private int fatInPercent = 0;   // Жиры
    private int proteinInPercent = 0; // Белки
    private int carbohydratesInPercent = 0; // Углеводы

    /**
     * reCalc rebuilds this as the fat, protein and carbohydrate sums in that order; the getter
     * hands out the live list.
     */
    private ArrayList<Float> listOfWeightSums = new ArrayList<>(); // Сумы весов по отдельным категориям
    /**
     * Threshold at or below which reCalcMultipleCoefficient treats a weight as unset.
     */
    public static final float ZERO = 0.0001F;

    public FoodProductSportListModel() {
        super();

        // Placeholders only; the reCalc call below clears the list and refills it from the groups.
        listOfWeightSums.add((float) 0); //Жиры
        listOfWeightSums.add((float) 0); //Белки
        listOfWeightSums.add((float) 0); //Углеводы
        reCalc();
    }

    /**
     * A null group is skipped but reCalc still runs; extra groups never enter the percentages
     * either way.
     */
    public void addAddtionalComponets(FoodComponentGroupModel foodComponentGroupModel) {
        if (foodComponentGroupModel != null)
            addtionalComponetsList.add(foodComponentGroupModel);
        reCalc();
    }

    public ArrayList<FoodComponentGroupModel> getAddtionalComponetsList() {
        return addtionalComponetsList;
    }

    public void setAddtionalComponetsList(ArrayList<FoodComponentGroupModel> addtionalComponetsList) {
        this.addtionalComponetsList = addtionalComponetsList;
    }

    public double getCalories() {
        return calories * multipleCoefficient;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public int getCarbohydratesInPercent() {
        return carbohydratesInPercent;
    }

    public FoodComponentGroupModel getCarbohydratesList() {
        return carbohydratesList;
    }

    /**
     * The new group gets no coefficient here; it picks up multipleCoefficient only on the next
     * weight change that passes the ZERO check.
     */
    public void setCarbohydratesList(FoodComponentGroupModel carbohydratesList) {
        this.carbohydratesList = carbohydratesList;
        reCalc();
    }

    public float getCurrentProductWeight() {
        return currentProductWeight;
    }

    /**
     * Takes effect only once defaultProductWeight is also above ZERO.
     */
    public void setCurrentProductWeight(float currentProductWeight) {
        this.currentProductWeight = currentProductWeight;
        reCalcMultipleCoefficient();
    }

    /**
     * Position 0 is fat, 1 protein, 2 carbohydrates, and 3 onward index the extra groups, so
     * position 4 returns extra group 1; positions past getItemsCount() - 1 throw
     * IndexOutOfBoundsException.
     */
    public FoodComponentGroupModel getDataItemForView(int position) {
        if (position == 0)
            return fatList;
        if (position == 1)
            return proteinList;

        if (position == 2)
            return carbohydratesList;

        return addtionalComponetsList.get(position - 3);
    }

    public float getDefaultProductWeight() {
        return defaultProductWeight;
    }

    public void setDefaultProductWeight(float defaultProductWeight) {
        this.defaultProductWeight = defaultProductWeight;
        reCalcMultipleCoefficient();
    }

    public int getFatInPercent() {
        return fatInPercent;
    }

    public FoodComponentGroupModel getFatList() {
        return fatList;
    }

    /**
     * Like setCarbohydratesList, the new group keeps its own coefficient until the next qualifying
     * weight change.
     */
    public void setFatList(FoodComponentGroupModel fatList) {
        this.fatList = fatList;
        reCalc();
    }

    public int getFatsecret_food_id() {
        return fatsecret_food_id;
    }

    public void setFatsecret_food_id(int fatsecret_food_id) {
        this.fatsecret_food_id = fatsecret_food_id;
    }

    public int getFatsecret_serving_id() {
        return fatsecret_serving_id;
    }

    public void setFatsecret_serving_id(int fatsecret_serving_id) {
        this.fatsecret_serving_id = fatsecret_serving_id;
    }

    public int getItemsCount() {
        return 3 + addtionalComponetsList.size();
    }

    public ArrayList<Float> getListOfWeightSums() {
        return listOfWeightSums;
    }

    public float getMultipleCoefficient() {
        return multipleCoefficient;
    }

    public int getValsarex_food_id() {
        return valsarex_food_id;
    }

    public void setValsarex_food_id(int valsarex_food_id) {
        this.valsarex_food_id = valsarex_food_id;
    }

    public int getValsarex_serving_id() {
        return valsarex_serving_id;
    }

    public void setValsarex_serving_id(int valsarex_serving_id) {
        this.valsarex_serving_id = valsarex_serving_id;
    }

    public FatsecretFoodConstants.WeightPikerType getPickerType() {
        return pickerType;
    }

    public void setPickerType(FatsecretFoodConstants.WeightPikerType pickerType) {
        this.pickerType = pickerType;
    }

    public int getProteinInPercent() {
        return proteinInPercent;
    }

    public FoodComponentGroupModel getProteinList() {
        return proteinList;
    }

    public void setProteinList(FoodComponentGroupModel proteinList) {
        this.proteinList = proteinList;
        reCalc();
    }

    /**
     * Scales, then rounds half up by adding 0.5 before truncating: 12.4 at coefficient 1.5 gives
     * 18.6 + 0.5 = 19.1, returned as 19.
     */
    public int getRskInPercent() {
        return (int) (rskInPercent * multipleCoefficient + 0.5);
    }

    public void setRskInPercent(double rskInPercent) {
        this.rskInPercent = rskInPercent;
    }

    public float getSumOfWeight() {
        return sumOfWeight;
    }

    public String getUnitReduction() {
        return unitReduction;
    }

    public void setUnitReduction(String unitReduction) {
        this.unitReduction = unitReduction;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getWeightType() {
        return weightType;
    }

    public void setWeightType(String weightType) {
        this.weightType = weightType;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Derives each percentage as part / (total / 100). With sums of 1, 1 and 1 the divider is
     * 0.03, each percent truncates to 33, and the three total 99.
     */
    public void reCalc() {
        fatInPercent = 0;
        proteinInPercent = 0;
        carbohydratesInPercent = 0;

        listOfWeightSums.clear();
        listOfWeightSums.add(fatList.getSumOfWeight()); //Жиры
        listOfWeightSums.add(proteinList.getSumOfWeight()); //Белки
        listOfWeightSums.add(carbohydratesList.getSumOfWeight()); //Углеводы

        sumOfWeight = getSumOfListItems(listOfWeightSums);

        float divider = sumOfWeight / 100;
        // All-zero sums would give divider 0; using 1 keeps every percentage at 0 instead of
        // dividing by zero.
        if (divider == 0)
            divider = 1;

        if (listOfWeightSums.get(0) == null)
            listOfWeightSums.set(0, (float) 0); //Жиры

        if (listOfWeightSums.get(1) == null)
            listOfWeightSums.set(1, (float) 0); //Белки

        if (listOfWeightSums.get(2) == null)
            listOfWeightSums.set(2, (float) 0); //Углеводы

        fatInPercent = (int) (listOfWeightSums.get(0) / divider);
        proteinInPercent = (int) (listOfWeightSums.get(1) / divider);
        carbohydratesInPercent = (int) (listOfWeightSums.get(2) / divider);
    }

    private float getSumOfListItems(ArrayList<Float> sl) {
        float sum = 0;

        if (sl != null) {
            for (int counter = 0; counter < sl.size(); counter++) {
                sum += sl.get(counter);
            }
        }
        return sum;
    }

    /**
     * Runs only when both weights exceed ZERO: a default of 100 and a current of 150 give 1.5.
     * Otherwise the previous coefficient stays in force and the groups are left untouched.
     */
    private void reCalcMultipleCoefficient() {
        if (defaultProductWeight > ZERO &&
                currentProductWeight > ZERO) {
            multipleCoefficient = (currentProductWeight / defaultProductWeight);

            fatList.setMultipleCoefficient(multipleCoefficient);

            proteinList.setMultipleCoefficient(multipleCoefficient);
            carbohydratesList.setMultipleCoefficient(multipleCoefficient);

            // Extra groups are scaled as well, even though reCalc does not read them.
            for (int counter = 0; counter < addtionalComponetsList.size(); counter++) {
                addtionalComponetsList.get(counter).setMultipleCoefficient(multipleCoefficient);
            }

            // reCalc runs only after every group has received the new coefficient.
            reCalc();
        }
    }
}
