/*
 * Holds one OTA server version record, made of a version name and a behavior id, and makes it
 * Parcelable so it can travel in a Parcel.
 */
package com.quadaza.archClean.data.storage.otaServerVersion

import android.os.Parcel
import android.os.Parcelable

data class OtaServerVersionModel(var versionName: String = "", var behaviorId: Int = 0): Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing one order
     * without the other mixes the fields up.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(versionName)
        parcel.writeInt(behaviorId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtaServerVersionModel> {
        override fun createFromParcel(parcel: Parcel): OtaServerVersionModel {
            return OtaServerVersionModel(parcel)
        }

        override fun newArray(size: Int): Array<OtaServerVersionModel?> {
            return arrayOfNulls(size)
        }
    }
}
