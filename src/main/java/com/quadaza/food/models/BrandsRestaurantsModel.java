/*
 * Holds a brand name with its uppercase first letter, an image URL and a type id, and carries the
 * first three between Android components as a Parcelable. BrandNameComparator orders by name
 * ignoring case, while compareTo orders by image URL, so the sort order depends on which one a
 * caller passes.
 */
package com.quadaza.food.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class BrandsRestaurantsModel implements Parcelable, Comparable<BrandsRestaurantsModel> {

    public static final Creator<BrandsRestaurantsModel> CREATOR = new Creator<BrandsRestaurantsModel>() {
        @Override
        public BrandsRestaurantsModel createFromParcel(Parcel in) {
            return new BrandsRestaurantsModel(in);
        }

        @Override
        public BrandsRestaurantsModel[] newArray(int size) {
            return new BrandsRestaurantsModel[size];
        }
    };

    /**
     * Uppercases both names before comparing, so "apple" and "Banana" compare as "APPLE" <
     * "BANANA" and give a negative result; a null name throws NullPointerException.
     */
    public static Comparator<BrandsRestaurantsModel> BrandNameComparator = new Comparator<BrandsRestaurantsModel>() {
        @Override
        public int compare(BrandsRestaurantsModel bm1, BrandsRestaurantsModel bm2) {
            String BrandName1 = bm1.getBrandName().toUpperCase();
            String BrandName2 = bm2.getBrandName().toUpperCase();

            //ascending order
            return BrandName1.compareTo(BrandName2);

        }

    };

    private String brandName;
    private String ch;
    private String imgUrl = "";
    private int typeId = 0;
    /**
     * Reads the strings in the same order writeToParcel writes them; typeId is not in the parcel
     * and stays 0.
     */
    public BrandsRestaurantsModel(Parcel in) {
        brandName = in.readString();
        ch = in.readString();
        imgUrl = in.readString();
    }

    /**
     * ch is derived from the first character, so an empty name makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public BrandsRestaurantsModel(String brandName) {
        this.brandName = brandName;
        ch = brandName.substring(0,1).toUpperCase();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeString(ch);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(BrandsRestaurantsModel brandsRestaurantsModel) {
         return getImgUrl().compareTo(brandsRestaurantsModel.getImgUrl());
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
        ch = brandName.substring(0,1).toUpperCase();
    }

    public String getCh() {
        return ch;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
