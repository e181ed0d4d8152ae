/*
 * Mutable holder for one goal tile: an image resource id plus name, description and number text.
 * Each value is exposed both as a public field and through a getter and setter.
 */
package com.quadaza.presentationLayer.goals.viewModels;

public class GoalsDataVisual {
    public int ImgRes;
    public String unitDescription;
    public String unitName;
    public String unitNumData;

    /**
     * The constructor takes the name before the description, the reverse of the field order.
     */
    public GoalsDataVisual(int imgRes, String unitName, String unitDescription, String unitNumData) {
        ImgRes = imgRes;
        this.unitDescription = unitDescription;
        this.unitName = unitName;
        this.unitNumData = unitNumData;
    }

    public int getImgRes() {
        return ImgRes;
    }

    public void setImgRes(int imgRes) {
        ImgRes = imgRes;
    }

    public String getUnitDescription() {
        return unitDescription;
    }

    public void setUnitDescription(String unitDescription) {
        this.unitDescription = unitDescription;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitNumData() {
        return unitNumData;
    }

    public void setUnitNumData(String unitNumData) {
        this.unitNumData = unitNumData;
    }
}
