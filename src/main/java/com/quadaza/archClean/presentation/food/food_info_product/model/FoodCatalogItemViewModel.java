/*
 * Holds everything one food-item screen displays: name, restaurant, meal kind, eating date,
 * calories, portion count and portion type, bread units, fats, proteins, carbohydrates, a list of
 * TwoViewTypeModel rows, a favorite flag, a nutrient-balance state and a ViewMode. A caller builds
 * it with one of two constructors and then changes it through plain setters. No value is checked
 * or derived, so each getter returns exactly what was last stored. The presenter gets instances
 * from the interactor, hands them to the view, and reads isFavorite to pick the favorite icon.
 */
package com.quadaza.archClean.presentation.food.food_info_product.model;

import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel;

import java.util.Date;
import java.util.List;

public class FoodCatalogItemViewModel {
    /**
     * Neither constructor sets a mode, so an instance has no ViewMode until setViewMode is called.
     */
    public enum ViewMode{
        EditMode, AddMode
    }

    private String foodName;
    private String restaraunt;
    private String eatType;
    /**
     * Date is mutable and kept by reference, so a caller that later changes the Date it passed in
     * also changes this entry's date.
     */
    private Date dateOfEating;
    private int caloryCount;
    private double portionCount;
    /**
     * Kept by reference, so calling the portion model's own setters changes what this view model
     * reports.
     */
    private FoodPortionTypeModel foodPortionTypeModel;
    private int breadCount;
    private float fats;
    private float proteins;
    private float carbohydrates;
    /**
     * The list is stored and returned as the same reference, so adding or removing rows through
     * the getter's result changes this model.
     */
    private List<TwoViewTypeModel> twoViewTypeModels;
    /**
     * Starts as DISABLED; only the second constructor or the setter replaces it, and passing null
     * there stores null rather than the default.
     */
    private BehaviorState stateNutrientBalance = BehaviorState.DISABLED;
    /**
     * Null until setViewMode is called.
     */
    private ViewMode viewMode;
    private boolean favorite;


    /**
     * Same fields as the second constructor except the nutrient-balance state, which keeps its
     * DISABLED default.
     */
    public FoodCatalogItemViewModel(String foodName, String restaraunt, String eatType, Date dateOfEating, int caloryCount, double portionCount,
                                    FoodPortionTypeModel foodPortionTypeModel, int breadCount, float fats, float proteins, float carbohydrates, List<TwoViewTypeModel> twoViewTypeModels, boolean favorite) {
        this.foodName = foodName;
        this.restaraunt = restaraunt;
        this.eatType = eatType;
        this.dateOfEating = dateOfEating;
        this.caloryCount = caloryCount;
        this.portionCount = portionCount;
        this.foodPortionTypeModel = foodPortionTypeModel;
        this.breadCount = breadCount;
        this.fats = fats;
        this.proteins = proteins;
        this.carbohydrates = carbohydrates;
        this.twoViewTypeModels = twoViewTypeModels;
        this.favorite = favorite;
    }

    /**
     * Like the first constructor but also takes the nutrient-balance state, which overwrites the
     * DISABLED default even when the argument is null.
     */
    public FoodCatalogItemViewModel(String foodName, String restaraunt, String eatType, Date dateOfEating, int caloryCount, double portionCount, FoodPortionTypeModel foodPortionTypeModel, int breadCount, float fats, float proteins, float carbohydrates, List<TwoViewTypeModel> twoViewTypeModels, boolean favorite, BehaviorState stateNutrientBalance) {
        this.foodName = foodName;
        this.restaraunt = restaraunt;
        this.eatType = eatType;
        this.dateOfEating = dateOfEating;
        this.caloryCount = caloryCount;
        this.portionCount = portionCount;
        this.foodPortionTypeModel = foodPortionTypeModel;
        this.breadCount = breadCount;
        this.fats = fats;
        this.proteins = proteins;
        this.carbohydrates = carbohydrates;
        this.twoViewTypeModels = twoViewTypeModels;
        this.favorite = favorite;
        this.stateNutrientBalance = stateNutrientBalance;
    }


    public int getBreadCount() {
        return breadCount;
    }
    public void setBreadCount(int breadCount) {
        this.breadCount = breadCount;
    }

    public int getCaloryCount() {
        return caloryCount;
    }
    public void setCaloryCount(int caloryCount) {
        this.caloryCount = caloryCount;
    }

    public float getCarbohydrates() {
        return carbohydrates;
    }
    public void setCarbohydrates(float carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public Date getDateOfEating() {
        return dateOfEating;
    }
    public void setDateOfEating(Date dateOfEating) {
        this.dateOfEating = dateOfEating;
    }

    public String getEatType() {
        return eatType;
    }
    public void setEatType(String eatType) {
        this.eatType = eatType;
    }

    public float getFats() {
        return fats;
    }
    public void setFats(float fats) {
        this.fats = fats;
    }

    public String getFoodName() {
        return foodName;
    }
    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public FoodPortionTypeModel getFoodPortionTypeModel() {
        return foodPortionTypeModel;
    }
    public void setFoodPortionTypeModel(FoodPortionTypeModel foodPortionTypeModel) {
        this.foodPortionTypeModel = foodPortionTypeModel;
    }

    public double getPortionCount() {
        return portionCount;
    }
    public void setPortionCount(double portionCount) {
        this.portionCount = portionCount;
    }

    public float getProteins() {
        return proteins;
    }
    public void setProteins(float proteins) {
        this.proteins = proteins;
    }

    public String getRestaraunt() {
        return restaraunt;
    }
    public void setRestaraunt(String restaraunt) {
        this.restaraunt = restaraunt;
    }

    public BehaviorState getStateNutrientBalance() {
        return stateNutrientBalance;
    }
    public void setStateNutrientBalance(BehaviorState stateNutrientBalance) {
        this.stateNutrientBalance = stateNutrientBalance;
    }

    public List<TwoViewTypeModel> getTwoViewTypeModels() {
        return twoViewTypeModels;
    }
    public void setTwoViewTypeModels(List<TwoViewTypeModel> twoViewTypeModels) {
        this.twoViewTypeModels = twoViewTypeModels;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }
    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * The presenter's showData reads this flag after each load or recalculation to choose the
     * favorite or not-favorite icon.
     */
    public boolean isFavorite() {
        return favorite;
    }
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
