/*
 * Describes one portion type (a name, an integer size, a short label and a unit kind) and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * mirror each other field by field, and CREATOR is how Android rebuilds an instance from a Parcel.
 * The unit kind travels as its enum name, so a null unit kind also survives the round trip.
 */
package com.quadaza.archClean.presentation.food.food_info_product.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodPortionTypeModel implements Parcelable {
    private String portionName;
    private int portionSize;
    private String portionReduction;
    /**
     * May be null; both parcel methods check for that case.
     */
    private PortionUnitType portionUnitType;

    /**
     * The presenter passes this kind to the count dialog and back to the interactor when a new
     * count is saved.
     */
    public enum PortionUnitType {
        FLOAT_UNIT_PORTION, INT_UNIT_PORTION
    }

    public FoodPortionTypeModel(String portionName, int portionSize, String portionReduction, PortionUnitType portionUnitType) {
        this.portionName = portionName;
        this.portionSize = portionSize;
        this.portionReduction = portionReduction;
        this.portionUnitType = portionUnitType;
    }

    /**
     * Leaves portionSize at its int default of 0.
     */
    public FoodPortionTypeModel(String portionName, String portionReduction, PortionUnitType portionUnitType) {
        this.portionName = portionName;
        this.portionReduction = portionReduction;
        this.portionUnitType = portionUnitType;
    }

    public String getPortionName() {
        return portionName;
    }
    public void setPortionName(String portionName) {
        this.portionName = portionName;
    }

    public String getPortionReduction() {
        return portionReduction;
    }
    public void setPortionReduction(String portionReduction) {
        this.portionReduction = portionReduction;
    }

    public int getPortionSize() {
        return portionSize;
    }
    public void setPortionSize(int portionSize) {
        this.portionSize = portionSize;
    }

    /**
     * Reads in the order writeToParcel writes: string, int, string, string (unit kind name).
     * Changing the order in one method means changing it in the other.
     */
    protected FoodPortionTypeModel(Parcel in) {
        portionName = in.readString();
        portionSize = in.readInt();
        portionReduction = in.readString();
        String unitTypeName = in.readString();
        // valueOf(null) would throw NullPointerException, hence the check; a name with no matching
        // constant throws IllegalArgumentException.
        portionUnitType = unitTypeName == null ? null : PortionUnitType.valueOf(unitTypeName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(portionName);
        parcel.writeInt(portionSize);
        parcel.writeString(portionReduction);
        // For example, INT_UNIT_PORTION is written as the string "INT_UNIT_PORTION", and null is
        // written as null.
        parcel.writeString(portionUnitType == null ? null : portionUnitType.name());
    }

    /**
     * Android looks up a public static field with exactly this name to unparcel the class.
     */
    public static final Creator<FoodPortionTypeModel> CREATOR = new Creator<FoodPortionTypeModel>() {
        @Override
        public FoodPortionTypeModel createFromParcel(Parcel in) {
            return new FoodPortionTypeModel(in);
        }
        @Override
        public FoodPortionTypeModel[] newArray(int size) {
            // Returns an array of the given length with every slot null.
            return new FoodPortionTypeModel[size];
        }
    };

}
