/*
 * Aggregates the nutrient data for one product: total calories, current and default weights, a
 * scaling coefficient, percent shares, NutrientItemModel groups for carbohydrates, fat, protein
 * and additional components, and ids for two food sources. It only stores values; no setter
 * updates any other field, so percents, sums and calories stay at whatever callers last wrote.
 * Each nested group and list starts as a fresh non-null object, so getters can be chained without
 * a null check until a caller sets null.
 */
package com.test.i_larin.onetrakcore.food_contract.nutrient_value;

import java.util.ArrayList;

public class NutrientValueModel {

    /**
     * Kept as a double while most other quantities here are floats. Float values combined with it
     * in arithmetic are widened to double.
     */
    double calories = 0;

    /**
     * The current and default weights are independent; nothing here relates them to each other or
     * to multipleCoefficient.
     */
    float currentProductWeight = 0;

    float defaultProductWeight = 0;

    /**
     * Defaults to 1, so an unset model leaves the values it multiplies unchanged.
     */
    float multipleCoefficient = 1;

    /**
     * A free string that is null until set. The code keeps no tie to the WeightType enum.
     */
    String weightType = null;

    /**
     * Starts empty rather than null. The setter replaces the list reference and the getter hands
     * out the live list, so callers adding to it change this model.
     */
    private ArrayList<NutrientItemModel> addtionalComponetsList = new ArrayList<>();

    /**
     * These int percents hold whole numbers only, unlike rskInPercent, which is a double.
     */
    private int carbohydratesInPercent = 0;

    /**
     * Created eagerly so getCarbohydratesList never returns null on a new model. The same holds
     * for fatList and proteinList.
     */
    private NutrientItemModel carbohydratesList = new NutrientItemModel();

    private int fatInPercent = 0;

    private NutrientItemModel fatList = new NutrientItemModel();

    /**
     * -1 marks an id that was never assigned, which keeps it distinct from a real id of 0. The
     * same convention holds for the serving id, the valsarex ids and _id.
     */
    private int fatsecret_food_id = -1;

    private int fatsecret_serving_id = -1;

    /**
     * Has no initializer, so Java gives it 0. It is separate from listOfWeightSums and from the
     * group sums in each NutrientItemModel.
     */
    private float sumOfWeight;

    /**
     * Starts empty. Like the other lists, it is stored and returned by reference.
     */
    private ArrayList<Float> listOfWeightSums = new ArrayList<>();

    private int valsarex_food_id = -1;

    private int valsarex_serving_id = -1;

    private int proteinInPercent = 0;

    private NutrientItemModel proteinList = new NutrientItemModel();

    private double rskInPercent = 0;

    /**
     * The default unit text, kept as given until setUnitReduction replaces it.
     */
    private String unitReduction = "г";

    /**
     * Stands apart from currentProductWeight and defaultProductWeight; no setter copies a value
     * between them.
     */
    private float weight = 0;

    private int _id = -1;

    public ArrayList<NutrientItemModel> getAddtionalComponetsList() {
        return addtionalComponetsList;
    }

    public void setAddtionalComponetsList(ArrayList<NutrientItemModel> addtionalComponetsList) {
        this.addtionalComponetsList = addtionalComponetsList;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public int getCarbohydratesInPercent() {
        return carbohydratesInPercent;
    }

    public void setCarbohydratesInPercent(int carbohydratesInPercent) {
        this.carbohydratesInPercent = carbohydratesInPercent;
    }

    public NutrientItemModel getCarbohydratesList() {
        return carbohydratesList;
    }

    public void setCarbohydratesList(NutrientItemModel carbohydratesList) {
        this.carbohydratesList = carbohydratesList;
    }

    public float getCurrentProductWeight() {
        return currentProductWeight;
    }

    public void setCurrentProductWeight(float currentProductWeight) {
        this.currentProductWeight = currentProductWeight;
    }

    public float getDefaultProductWeight() {
        return defaultProductWeight;
    }

    public void setDefaultProductWeight(float defaultProductWeight) {
        this.defaultProductWeight = defaultProductWeight;
    }

    public int getFatInPercent() {
        return fatInPercent;
    }

    public void setFatInPercent(int fatInPercent) {
        this.fatInPercent = fatInPercent;
    }

    public NutrientItemModel getFatList() {
        return fatList;
    }

    public void setFatList(NutrientItemModel fatList) {
        this.fatList = fatList;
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

    public ArrayList<Float> getListOfWeightSums() {
        return listOfWeightSums;
    }

    public void setListOfWeightSums(ArrayList<Float> listOfWeightSums) {
        this.listOfWeightSums = listOfWeightSums;
    }

    public float getMultipleCoefficient() {
        return multipleCoefficient;
    }

    public void setMultipleCoefficient(float multipleCoefficient) {
        this.multipleCoefficient = multipleCoefficient;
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

    public int getProteinInPercent() {
        return proteinInPercent;
    }

    public void setProteinInPercent(int proteinInPercent) {
        this.proteinInPercent = proteinInPercent;
    }

    public NutrientItemModel getProteinList() {
        return proteinList;
    }

    public void setProteinList(NutrientItemModel proteinList) {
        this.proteinList = proteinList;
    }

    public double getRskInPercent() {
        return rskInPercent;
    }

    public void setRskInPercent(double rskInPercent) {
        this.rskInPercent = rskInPercent;
    }

    public float getSumOfWeight() {
        return sumOfWeight;
    }

    public void setSumOfWeight(float sumOfWeight) {
        this.sumOfWeight = sumOfWeight;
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
}
