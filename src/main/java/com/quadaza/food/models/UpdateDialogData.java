/*
 * Carries the image id, header, message and two button labels for an update dialog, plus a Context
 * that lives only in memory. writeToParcel sends the image id and the four strings, and the parcel
 * constructor reads them back in the same order. After unparcelling, getContext returns null until
 * setContext is called.
 */
package com.quadaza.food.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class UpdateDialogData implements Parcelable {


    private Context context;
    /**
     * Kept as a long although the constructor takes an int, which widens without loss; it crosses
     * the parcel through writeLong and readLong.
     */
    private long imgRes = 0;
    private String headerTxt = null;
    private String updateNotif = null;
    private String positiveTxt = null;
    private String negativeTxt = null;

    /**
     * Stores every argument as given, with no null checks; writeString and readString carry null
     * strings across a parcel.
     */
    public UpdateDialogData(Context context, int imgRes, String headerTxt,
                            String updateNotif, String positiveTxt, String negativeTxt) {
        this.imgRes = imgRes;
        this.headerTxt = headerTxt;
        this.updateNotif = updateNotif;
        this.positiveTxt = positiveTxt;
        this.negativeTxt = negativeTxt;
        this.context = context;
    }

    // The context is not parcelled and is null after unparcelling.
    private UpdateDialogData(Parcel in) {
        // Reads in the order writeToParcel writes: image id, header, message, positive label,
        // negative label; a string written as null reads back as null.
        imgRes = in.readLong();
        setHeaderTxt(in.readString());
        setUpdateNotif(in.readString());
        setPositiveTxt(in.readString());
        setNegativeTxt(in.readString());
    }

    public static final Creator<UpdateDialogData> CREATOR = new Creator<UpdateDialogData>() {
        @Override
        public UpdateDialogData createFromParcel(Parcel in) {
            return new UpdateDialogData(in);
        }

        @Override
        public UpdateDialogData[] newArray(int size) {
            return new UpdateDialogData[size];
        }
    };

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getHeaderTxt() {
        return headerTxt;
    }

    public void setHeaderTxt(String headerTxt) {
        this.headerTxt = headerTxt;
    }

    public long getImgRes() {
        return imgRes;
    }

    public void setImgRes(long imgRes) {
        this.imgRes = imgRes;
    }

    public String getNegativeTxt() {
        return negativeTxt;
    }

    public void setNegativeTxt(String negativeTxt) {
        this.negativeTxt = negativeTxt;
    }

    public String getPositiveTxt() {
        return positiveTxt;
    }

    public void setPositiveTxt(String positiveTxt) {
        this.positiveTxt = positiveTxt;
    }

    public String getUpdateNotif() {
        return updateNotif;
    }

    public void setUpdateNotif(String updateNotif) {
        this.updateNotif = updateNotif;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads the fields through the getters, in the order the parcel constructor expects; the
        // Context is not written.
        dest.writeLong(getImgRes());
        dest.writeString(getHeaderTxt());
        dest.writeString(getUpdateNotif());
        dest.writeString(getPositiveTxt());
        dest.writeString(getNegativeTxt());
    }
}
