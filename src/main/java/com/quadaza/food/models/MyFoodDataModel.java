/*
 * Holds one day's food summary: four integer figures and four meal lists, each a
 * FoodListViewDataModel, and totals nutrients across those lists. The no-argument constructor
 * gives every list its own empty item list and a Russian-language title, while the parcel
 * constructor takes the lists straight from the parcel, so there they may be null. The getSumOf
 * methods skip any null list, so a model whose lists are all null totals 0. writeToParcel and the
 * parcel constructor must keep the same field order for a round trip through CREATOR to restore
 * each field.
 */
package com.quadaza.food.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyFoodDataModel implements Parcelable {
    /**
     * Android uses this to rebuild instances from a parcel through the private parcel constructor.
     */
    public static final Creator<MyFoodDataModel> CREATOR = new Creator<MyFoodDataModel>() {
        @Override
        public MyFoodDataModel createFromParcel(Parcel in) {
            return new MyFoodDataModel(in);
        }

        @Override
        public MyFoodDataModel[] newArray(int size) {
            return new MyFoodDataModel[size];
        }
    };
    /**
     * The four figures are stored as ints, but their setters take float or double and convert, so
     * any fractional part is lost when a value is stored.
     */
    private int burn_value = 0;
    private int balance_value = 0;
    private int recommendation_value = 0;
    private int residue_value = 0;
    private FoodListViewDataModel breakfastFoodListData = null;
    private FoodListViewDataModel lunchFoodListData = null;
    private FoodListViewDataModel dinnerFoodListData = null;
    private FoodListViewDataModel snackFoodListData = null;
    /**
     * Each block builds its list on a fresh empty ArrayList, so the four lists share no backing
     * list and adding items to one leaves the others unchanged.
     */
    public MyFoodDataModel() {
        {
            FoodListViewDataModel f = new FoodListViewDataModel(new ArrayList<FoodListViewItemDataModel>());
            f.setTitle("Завтрак");
            setBreakfastFoodListData(f);
        }

        {
            FoodListViewDataModel f = new FoodListViewDataModel(new ArrayList<FoodListViewItemDataModel>());
            f.setTitle("Обед");
            setLunchFoodListData(f);
        }

        {
            FoodListViewDataModel f = new FoodListViewDataModel(new ArrayList<FoodListViewItemDataModel>());
            f.setTitle("Ужин");
            setDinnerFoodListData(f);
        }

        {
            FoodListViewDataModel f = new FoodListViewDataModel(new ArrayList<FoodListViewItemDataModel>());
            f.setTitle("Перекусы");
            setSnackFoodListData(f);
        }
    }

    /**
     * Reads the four ints, then the four lists in breakfast, lunch, dinner, snack order, matching
     * writeToParcel; a list that was written as null reads back as null.
     */
    private MyFoodDataModel(Parcel in) {
        burn_value = in.readInt();
        balance_value = in.readInt();
        recommendation_value = in.readInt();
        residue_value = in.readInt();
        breakfastFoodListData = in.readParcelable(FoodListViewDataModel.class.getClassLoader());
        lunchFoodListData = in.readParcelable(FoodListViewDataModel.class.getClassLoader());
        dinnerFoodListData = in.readParcelable(FoodListViewDataModel.class.getClassLoader());
        snackFoodListData = in.readParcelable(FoodListViewDataModel.class.getClassLoader());
    }

    public int getBalance_value() {
        return balance_value;
    }

    /**
     * Math.round rounds half up, e.g. 2.5f gives 3 and -2.5f gives -2; a value past the int range
     * clamps to Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public void setBalance_value(float balance_value) {
        this.balance_value = Math.round(balance_value);
    }

    public FoodListViewDataModel getBreakfastFoodListData() {
        return breakfastFoodListData;
    }

    public void setBreakfastFoodListData(FoodListViewDataModel breakfastFoodListData) {
        this.breakfastFoodListData = breakfastFoodListData;
    }

    public int getBurn_value() {
        return burn_value;
    }

    public void setBurn_value(float burn_value) {
        this.burn_value = Math.round(burn_value);
    }

    public FoodListViewDataModel getDinnerFoodListData() {
        return dinnerFoodListData;
    }

    public void setDinnerFoodListData(FoodListViewDataModel dinnerFoodListData) {
        this.dinnerFoodListData = dinnerFoodListData;
    }

    public FoodListViewDataModel getLunchFoodListData() {
        return lunchFoodListData;
    }

    public void setLunchFoodListData(FoodListViewDataModel lunchFoodListData) {
        this.lunchFoodListData = lunchFoodListData;
    }
    public int getRecommendation_value() {
        return recommendation_value;
    }

    /**
     * The cast truncates toward zero rather than rounding, e.g. 1999.9 gives 1999 and -0.7 gives
     * 0; NaN gives 0.
     */
    public void setRecommendation_value(double recommendation_value) {
        this.recommendation_value = (int)recommendation_value;
    }

    public int getResidue_value() {
        return residue_value;
    }

    /**
     * Truncates like setRecommendation_value, e.g. 350.6 gives 350.
     */
    public void setResidue_value(double residue_value) {
        this.residue_value = (int)residue_value;
    }

    public FoodListViewDataModel getSnackFoodListData() {
        return snackFoodListData;
    }

    public void setSnackFoodListData(FoodListViewDataModel snackFoodListData) {
        this.snackFoodListData = snackFoodListData;
    }

    /**
     * Adds each meal's calories in double, then narrows back to float after every meal, so the
     * running total keeps only float precision between steps; null lists add nothing and all-null
     * lists give 0.
     */
    public float getSumOfCalories(){
        float f = 0;
        if(breakfastFoodListData != null){
            double a = f;
            a += breakfastFoodListData.getSumOfCalories();
            f = (float)a;
        }
        if(lunchFoodListData != null){
            double b = f;
            b += lunchFoodListData.getSumOfCalories();
            f = (float)b;
        }

        if(dinnerFoodListData != null){
            double c = f;
            c += dinnerFoodListData.getSumOfCalories();
            f = (float)c;
        }

        if(snackFoodListData != null){
            double d = f;
            d += snackFoodListData.getSumOfCalories();
            f = (float)d;
        }
        return f;
    }

    /**
     * Sums carbohydrate over the non-null lists in double; if all four are null the result is 0.0.
     * The fat and protein totals below follow the same pattern.
     */
    public double getSumOfCarbohydrate(){
        double f = 0;
        if(breakfastFoodListData != null)
            f += breakfastFoodListData.getSumOfCarbohydrate();

        if(lunchFoodListData != null)
            f += lunchFoodListData.getSumOfCarbohydrate();

        if(dinnerFoodListData != null)
            f += dinnerFoodListData.getSumOfCarbohydrate();

        if(snackFoodListData != null)
            f += snackFoodListData.getSumOfCarbohydrate();
        return f;
    }

    public double getSumOfFat(){
        double f = 0;
        if(breakfastFoodListData != null)
            f += breakfastFoodListData.getSumOfFat();

        if(lunchFoodListData != null)
            f += lunchFoodListData.getSumOfFat();

        if(dinnerFoodListData != null)
            f += dinnerFoodListData.getSumOfFat();

        if(snackFoodListData != null)
            f += snackFoodListData.getSumOfFat();
        return f;
    }

    public double getSumOfProtein(){
        double f = 0;
        if(breakfastFoodListData != null)
            f += breakfastFoodListData.getSumOfProtein();

        if(lunchFoodListData != null)
            f += lunchFoodListData.getSumOfProtein();

        if(dinnerFoodListData != null)
            f += dinnerFoodListData.getSumOfProtein();

        if(snackFoodListData != null)
            f += snackFoodListData.getSumOfProtein();
        return f;
    }

    /**
     * Same null-skipping sum as the others, applied to each list's getSumOfRSK value.
     */
    public double getSumOfRSK(){
        double f = 0;
        if(breakfastFoodListData != null)
            f += breakfastFoodListData.getSumOfRSK();

        if(lunchFoodListData != null)
            f += lunchFoodListData.getSumOfRSK();

        if(dinnerFoodListData != null)
            f += dinnerFoodListData.getSumOfRSK();

        if(snackFoodListData != null)
            f += snackFoodListData.getSumOfRSK();
        return f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the parcel constructor, so adding or reordering a
     * field means changing both; writeParcelable also accepts a null list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(burn_value);
        dest.writeInt(balance_value);
        dest.writeInt(recommendation_value);
        dest.writeInt(residue_value);
        dest.writeParcelable(breakfastFoodListData, 0);
        dest.writeParcelable(lunchFoodListData, 0);
        dest.writeParcelable(dinnerFoodListData, 0);
        dest.writeParcelable(snackFoodListData, 0);
    }
}
