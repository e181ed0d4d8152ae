/*
 * Parcelable pair of settings: which vibration option is chosen (ALWAYS, ONCE_A_DAY or NEVER) and
 * whether to vibrate when the battery is low. It travels to the dialog through fragment arguments
 * and is changed in place while the dialog is open.
 */
package com.quadaza.presentationLayer.vibrationChange;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

@SuppressWarnings("ALL")
public class VibrationStateModel implements Parcelable {

    public static final int ALWAYS = 0;
    public static final int ONCE_A_DAY =  1;
    public static final int NEVER = 2;

    /**
     * Lint uses this annotation to limit the public constructor to the three constants.
     * setCheckedSetting takes any int.
     */
    @IntDef({ALWAYS, ONCE_A_DAY, NEVER})
    @interface VibrationState {}

    private int checkedSetting;
    private boolean vibrationWithBatteryLow;

    public int getCheckedSetting() {
        return checkedSetting;
    }

    public void setCheckedSetting(int checkedSetting) {
        this.checkedSetting = checkedSetting;
    }

    public boolean isVibrationWithBatteryLow() {
        return vibrationWithBatteryLow;
    }

    public void setVibrationWithBatteryLow(boolean vibrationWithBatteryLow) {
        this.vibrationWithBatteryLow = vibrationWithBatteryLow;
    }

    /**
     * Fields are read in the order writeToParcel writes them: first the int, then the flag byte.
     * Any non-zero byte is read as true.
     */
    private VibrationStateModel(Parcel in) {
        checkedSetting = in.readInt();
        vibrationWithBatteryLow = in.readByte() != 0;
    }

    public VibrationStateModel(@VibrationState int checkedSetting, boolean vibrationWithBatteryLow){
        this.checkedSetting = checkedSetting;
        this.vibrationWithBatteryLow = vibrationWithBatteryLow;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(checkedSetting);
        // The boolean is written as one byte, so (ONCE_A_DAY, true) is written as the int 1 and
        // then the byte 1.
        dest.writeByte((byte) (vibrationWithBatteryLow ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Bundle.getParcelable uses this creator to rebuild the model from a parcel.
     */
    public static final Creator<VibrationStateModel> CREATOR = new Creator<VibrationStateModel>() {
        @Override
        public VibrationStateModel createFromParcel(Parcel in) {
            return new VibrationStateModel(in);
        }

        @Override
        public VibrationStateModel[] newArray(int size) {
            return new VibrationStateModel[size];
        }
    };
}
