/*
 * Describes the content of a dialog: a header, a list of row models and a mode chosen from the
 * constants below. It is Parcelable so it can be handed between components, writing the header,
 * then the whole row list as one Serializable, then the mode.
 */
package com.quadaza.food.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DialogModel implements Parcelable {

    //режими діалогу
    public static final int ALERT_MODE = 0;
    public static final int OPTION_LIST_MODE = 1;
    public static final int CHECK_BOX_MODE = 2;
    public static final int RADIO_BUTTON_MODE = 3;
    public static final int RADIO_BUTTON_TWO_LINES_MODE = 4;
    public static final int OPTION_EDITTEXT_MODE = 6;

    public static final Creator<DialogModel> CREATOR = new Creator<DialogModel>() {
        @Override
        public DialogModel createFromParcel(Parcel in) {
            return new DialogModel(in);
        }

        @Override
        public DialogModel[] newArray(int size) {
            return new DialogModel[size];
        }
    };

    private String header;
    private ArrayList<DialogRowModel> rowsData;
    private int dialogOption = -1;

    /**
     * The rows travel as one Serializable, so DialogRowModel must stay Serializable. dialogOption
     * is parcelled after the rows.
     */
    private DialogModel(Parcel in) {
        header = in.readString();
        rowsData = (ArrayList<DialogRowModel>) in.readSerializable();
        dialogOption = in.readInt();
    }

    public DialogModel(String header, ArrayList<DialogRowModel> rowsData, int dialogOption) {
        this.header = header;
        this.rowsData = rowsData;
        this.dialogOption = dialogOption;
    }

    public int getDialogOption() {
        return dialogOption;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes to the rows are seen by
     * anything holding this model.
     */
    public ArrayList<DialogRowModel> getRowsData() {
        return rowsData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeSerializable(rowsData);
        dest.writeInt(dialogOption);
    }

}
