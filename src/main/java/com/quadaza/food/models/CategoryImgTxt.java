/*
 * Pairs a category text with an optional image URL and item id and passes them through a Parcel.
 * Fields not given to a constructor stay null, and the parcel order is item id, text, image URL.
 */
package com.quadaza.food.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryImgTxt implements Parcelable {
    public static final int DEFAULT_IMG_RES = 0;
    public static final Creator<CategoryImgTxt> CREATOR = new Creator<CategoryImgTxt>() {
        @Override
        public CategoryImgTxt createFromParcel(Parcel in) {
            return new CategoryImgTxt(in);
        }

        @Override
        public CategoryImgTxt[] newArray(int size) {
            return new CategoryImgTxt[size];
        }
    };
    private String imgUrl;
    private String text;
    private String itemId;

    /**
     * Must read in the exact order writeToParcel writes, itemId then text then imgUrl; changing
     * one side alone shifts every field.
     */
    public CategoryImgTxt(Parcel in) {
        itemId = in.readString();
        text = in.readString();
        imgUrl = in.readString();

    }

    /**
     * Leaves imgUrl and itemId null, and both are then written to the parcel as null strings.
     */
    public CategoryImgTxt (String text) {
        this.text = text;
    }

    public CategoryImgTxt (String text, String imgUrl) {
        this.text = text;
        this.imgUrl = imgUrl;
    }

    public CategoryImgTxt (String text, String imgUrl, String itemId) {
        this.text = text;
        this.imgUrl = imgUrl;
        this.itemId = itemId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getText() {
        return text;
    }

    public void setTextRes(int textRes) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(text);
        dest.writeString(imgUrl);
    }
}
