/*
 * Holds one meal's name, time and interval as mutable fields, and can be passed in a Bundle as a
 * Parcelable, as the edit dialog arguments do.
 */
package com.quadaza.archClean.presentation.food.food_settings;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodTimeModel implements Parcelable{
	private String nameFoodTime;
	private int time;
	private int interval;

	public FoodTimeModel(String nameFoodTime, int time, int interval) {
		this.nameFoodTime = nameFoodTime;
		this.time = time;
		this.interval = interval;
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them (name, time, interval);
	 * changing one order without the other mixes up the values.
	 */
	protected FoodTimeModel(Parcel in) {
		nameFoodTime = in.readString();
		time = in.readInt();
		interval = in.readInt();
	}

	/**
	 * Used by Android to rebuild the model, and arrays of it, from a Parcel.
	 */
	public static final Creator<FoodTimeModel> CREATOR = new Creator<FoodTimeModel>() {
		@Override
		public FoodTimeModel createFromParcel(Parcel in) {
			return new FoodTimeModel(in);
		}

		@Override
		public FoodTimeModel[] newArray(int size) {
			return new FoodTimeModel[size];
		}
	};

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public String getNameFoodTime() {
		return nameFoodTime;
	}

	public void setNameFoodTime(String nameFoodTime) {
		this.nameFoodTime = nameFoodTime;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	@Override
	public int describeContents() {
		// Zero because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(nameFoodTime);
		dest.writeInt(time);
		dest.writeInt(interval);
	}
}
