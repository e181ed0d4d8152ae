/*
 * Holds one water container for display: id, title, volume, icon kind and the active, default and
 * selected flags. Each setter returns the object, so calls can be chained. The class is
 * Parcelable, but only the id, title, volume and selected flag go into the parcel. A recreated
 * object gets the field defaults for everything else: activeContainer true, defaultContainer false
 * and pics null.
 */
package com.quadaza.archClean.presentation.water.data_models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewWaterContainerModel implements Parcelable {
    /**
     * Rebuilds instances through the private Parcel constructor; newArray only allocates an empty
     * typed array.
     */
    public static final Creator<NewWaterContainerModel> CREATOR = new Creator<NewWaterContainerModel>() {
        @Override
        public NewWaterContainerModel createFromParcel(Parcel in) {
            return new NewWaterContainerModel(in);
        }

        @Override
        public NewWaterContainerModel[] newArray(int size) {
            return new NewWaterContainerModel[size];
        }
    };
    /**
     * A new container starts active and is neither default nor selected.
     */
    private boolean activeContainer = true;
    private int id;
    private ContainerType pics;
    private String title;
    private int containerVolume;
    private boolean defaultContainer = false;
    private boolean selectedContainer = false;

    public NewWaterContainerModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int id, string title, int
     * volume, then a byte flag. Changing the order on one side without the other shifts every
     * later read.
     */
    private NewWaterContainerModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.containerVolume = in.readInt();
        // Any non-zero byte counts as selected, which matches the 1 or 0 written in writeToParcel.
        this.selectedContainer = in.readByte() != 0;
    }

    public int getContainerVolume() {
        return containerVolume;
    }

    public NewWaterContainerModel setContainerVolume(int containerVolume) {
        this.containerVolume = containerVolume;
        return this;
    }


    public int getId() {
        return id;
    }

    public NewWaterContainerModel setId(int id) {
        this.id = id;
        return this;
    }

    public ContainerType getPics() {
        return pics;
    }

    public NewWaterContainerModel setPics(ContainerType pics) {
        this.pics = pics;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public NewWaterContainerModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isActiveContainer() {
        return activeContainer;
    }


    public NewWaterContainerModel setActiveContainer(boolean activeContainer) {
        this.activeContainer = activeContainer;
        return this;
    }

    public boolean isDefaultContainer() {
        return defaultContainer;
    }

    public NewWaterContainerModel setDefaultContainer(boolean defaultContainer) {
        this.defaultContainer = defaultContainer;
        return this;
    }

    public boolean isSelectedContainer() {
        return selectedContainer;
    }

    public NewWaterContainerModel setSelectedContainer(boolean selectedContainer) {
        this.selectedContainer = selectedContainer;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order in step with the Parcel constructor above.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.containerVolume);
        dest.writeByte(this.selectedContainer ? (byte) 1 : (byte) 0);
    }
}
