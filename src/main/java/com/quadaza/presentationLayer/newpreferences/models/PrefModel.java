/*
 * Groups a list of settings sub-items under an integer tag, keeping the given list itself rather
 * than a copy.
 */
package com.quadaza.presentationLayer.newpreferences.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Модель настройки(item) с подсписком(subItemList)
 */

public class PrefModel {

    private List<PrefSubModel> subItemsList;
    private int tag;

    /**
     * Leaves the tag at 0.
     */
    public PrefModel(ArrayList<PrefSubModel> subItemsList){
        this.subItemsList = subItemsList;
    }

    public PrefModel(List<PrefSubModel> subItemsList, int TAG){
        this.subItemsList = subItemsList;
        tag = TAG;
    }

    public List<PrefSubModel> getSubItemsList() {
        return subItemsList;
    }

    public void setSubItemsList(List<PrefSubModel> subItemsList) {
        this.subItemsList = subItemsList;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
