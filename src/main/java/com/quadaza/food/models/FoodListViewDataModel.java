/*
 * Wraps a list of food list items together with totals of their RSK, calories, fat, protein and
 * carbohydrate, and an optional title. Setting a list through the constructor or setList
 * recomputes all five totals from the items, while the individual sum setters overwrite a total
 * until the next list change. It is Parcelable, writing title and totals first and then the items
 * one by one after a size field that uses -1 for a null list.
 */
package com.quadaza.food.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FoodListViewDataModel implements Parcelable {
    public static final Creator<FoodListViewDataModel> CREATOR = new Creator<FoodListViewDataModel>() {
        @Override
        public FoodListViewDataModel createFromParcel(Parcel in) {
            return new FoodListViewDataModel(in);
        }

        @Override
        public FoodListViewDataModel[] newArray(int size) {
            return new FoodListViewDataModel[size];
        }
    };
    private ArrayList<FoodListViewItemDataModel> list = null;
    private int sumOfRSK = 0;
    private double sumOfCalories = 0;
    private double sumOfFat = 0;
    private double sumOfProtein = 0;
    private double sumOfCarbohydrate = 0;
    /**
     * Not set by the public constructor, so it stays null until setTitle is called.
     */
    private String title = null;

    /**
     * Restores the totals as they were written rather than recomputing them, so a total set by
     * hand survives the trip.
     */
    private FoodListViewDataModel(Parcel in) {
        title = in.readString();
        sumOfRSK = in.readInt();
        sumOfCalories = in.readDouble();
        sumOfFat = in.readDouble();
        sumOfProtein = in.readDouble();
        sumOfCarbohydrate = in.readDouble();
        // -1 marks a null list, while 0 restores an empty list, so null and empty stay distinct
        // after unparcelling.
        int size = in.readInt();
        if (size == -1) {
            list = null;
        } else {
            list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                list.add(in.readParcelable(FoodListViewItemDataModel.class.getClassLoader()));
            }
        }

    }

    public FoodListViewDataModel(ArrayList<FoodListViewItemDataModel> list) {
        this.list = list;
        calcSum();
    }

    public ArrayList<FoodListViewItemDataModel> getList() {
        return list;
    }

    public void setList(ArrayList<FoodListViewItemDataModel> list) {
        this.list = list;
        calcSum();
    }

    public double getSumOfCalories() {
        return sumOfCalories;
    }

    /**
     * Takes an int though the total is a double, so a fractional value cannot be passed here.
     */
    public void setSumOfCalories(int sumOfCalories) {
        this.sumOfCalories = sumOfCalories;
    }

    public double getSumOfCarbohydrate() {
        return sumOfCarbohydrate;
    }

    public void setSumOfCarbohydrate(double sumOfCarbohydrate) {
        this.sumOfCarbohydrate = sumOfCarbohydrate;
    }

    public double getSumOfFat() {
        return sumOfFat;
    }

    public void setSumOfFat(double sumOfFat) {
        this.sumOfFat = sumOfFat;
    }

    public double getSumOfProtein() {
        return sumOfProtein;
    }

    public void setSumOfProtein(double sumOfProtein) {
        this.sumOfProtein = sumOfProtein;
    }

    public int getSumOfRSK() {
        return sumOfRSK;
    }

    public void setSumOfRSK(int sumOfRSK) {
        this.sumOfRSK = sumOfRSK;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(sumOfRSK);
        dest.writeDouble(sumOfCalories);
        dest.writeDouble(sumOfFat);
        dest.writeDouble(sumOfProtein);
        dest.writeDouble(sumOfCarbohydrate);
        // The size goes before the items so the reader knows how many readParcelable calls to
        // make.
        if (list != null) {
            dest.writeInt(list.size());
            for (int i = 0; i < list.size(); i++)
                dest.writeParcelable(list.get(i), 0);
        } else {
            dest.writeInt(-1);
        }
    }

    /**
     * Resets every total to zero first, so repeated calls never double count; with items of fat
     * 3.5 and 1.5 sumOfFat becomes 5.0, and a null list leaves all totals at 0.
     */
    private void calcSum() {
        sumOfRSK = 0;
        sumOfFat = 0;
        sumOfProtein = 0;
        sumOfCarbohydrate = 0;
        sumOfCalories = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                sumOfRSK += list.get(i).getRSK();
                sumOfFat += list.get(i).getFat();
                sumOfProtein += list.get(i).getProtein();
                sumOfCarbohydrate += list.get(i).getCarbohydrate();

                sumOfCalories += list.get(i).getCalories();
            }
        }

    }
}
