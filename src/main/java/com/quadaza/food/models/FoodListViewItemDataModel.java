/*
 * A mutable food-row model that Android can pass through a Parcel. writeToParcel writes the eleven
 * fields in a fixed order with fixed types. The private Parcel constructor, reached through
 * CREATOR, reads them back in that exact order. The two sequences must change together, or fields
 * are read from the wrong positions. carbohydrate is a float while the other macros are doubles,
 * and both sequences match that.
 */
package com.quadaza.food.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a food list: the food, its cafe/brand, a portion description, calories, macros and
 * the share of the daily calories (RSK, whole percent).
 */
public class FoodListViewItemDataModel implements Parcelable {
    /**
     * Android rebuilds instances from a Parcel by looking up this static field by name.
     */
    public static final Creator<FoodListViewItemDataModel> CREATOR = new Creator<FoodListViewItemDataModel>() {
        @Override
        public FoodListViewItemDataModel createFromParcel(Parcel in) {
            return new FoodListViewItemDataModel(in);
        }

        @Override
        public FoodListViewItemDataModel[] newArray(int size) {
            return new FoodListViewItemDataModel[size];
        }
    };
    private String id;
    private int foodType;
    private String foodName;
    private String cafeName;
    private String foodDescription;
    private double calories;
    private double fat;
    private double protein;
    private float carbohydrate;
    /**
     * rsk is stored as an int even though its setter takes a double.
     */
    private int rsk;
    private boolean isWater;

    /**
     * This constructor leaves the strings null and the numbers zero. writeString and readString
     * carry a null string through as null.
     */
    public FoodListViewItemDataModel() {
    }

    /**
     * Every read must match writeToParcel's order and type. A new field has to go in at the same
     * position in both.
     */
    private FoodListViewItemDataModel(Parcel in) {
        id = in.readString();
        foodType = in.readInt();
        foodName = in.readString();
        cafeName = in.readString();
        foodDescription = in.readString();
        calories = in.readDouble();
        fat = in.readDouble();
        protein = in.readDouble();
        carbohydrate = in.readFloat();
        rsk = in.readInt();
        // isWater travels as an int: 1 is true and anything else false.
        isWater = in.readInt() == 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFoodType() {
        return foodType;
    }

    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getCafeName() {
        return cafeName;
    }

    public void setCafeName(String cafeName) {
        this.cafeName = cafeName;
    }

    public String getFoodDescription() {
        return foodDescription;
    }

    public void setFoodDescription(String foodDescription) {
        this.foodDescription = foodDescription;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public float getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(float carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public int getRSK() {
        return rsk;
    }

    /**
     * Kept as a whole percent, rounded half up.
     */
    public void setRSK(double rsk) {
        // Math.round on a double returns a long, which is cast down to int. For example, 12.5
        // becomes 13, 12.49 becomes 12 and -0.5 becomes 0.
        this.rsk = (int) Math.round(rsk);
    }

    public boolean isWater() {
        return isWater;
    }

    public void setIsWater(boolean isWater) {
        this.isWater = isWater;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(foodType);
        dest.writeString(foodName);
        dest.writeString(cafeName);
        dest.writeString(foodDescription);
        dest.writeDouble(calories);
        dest.writeDouble(fat);
        dest.writeDouble(protein);
        dest.writeFloat(carbohydrate);
        dest.writeInt(rsk);
        // The boolean is written as 1 or 0, matching the int read in the Parcel constructor.
        dest.writeInt(isWater ? 1 : 0);
    }
}
