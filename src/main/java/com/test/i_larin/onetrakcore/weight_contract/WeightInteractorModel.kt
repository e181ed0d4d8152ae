/*
 * Holds one weight summary (last weighing time, weight, goals, bmr, bmi and day-back weight) and
 * makes it Parcelable so it can cross Parcel boundaries. writeToParcel and the Parcel constructor
 * mirror each other field for field. The CREATOR companion gives the framework that constructor
 * when it unpacks the object.
 */
package com.test.i_larin.onetrakcore.weight_contract

import android.os.Parcel
import android.os.Parcelable

class WeightInteractorModel(val dateOfLastWeighing :Long,
                            val weight : Float,
                            val goals : Int,
                            val bmr : Float,
                            val bmi : Float,
                            val weightDayBack : Float) :Parcelable{
    /**
     * The read order must match writeToParcel exactly: Long, Float, Int, then three Floats. Any
     * mismatch shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dateOfLastWeighing)
        parcel.writeFloat(weight)
        parcel.writeInt(goals)
        parcel.writeFloat(bmr)
        parcel.writeFloat(bmi)
        parcel.writeFloat(weightDayBack)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeightInteractorModel> {
        override fun createFromParcel(parcel: Parcel): WeightInteractorModel {
            return WeightInteractorModel(parcel)
        }

        override fun newArray(size: Int): Array<WeightInteractorModel?> {
            return arrayOfNulls(size)
        }
    }


}
