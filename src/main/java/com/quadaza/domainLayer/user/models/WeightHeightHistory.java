/*
 * Pairs a height entry and a weight entry, each a UserHistoryData, and can deep-copy the pair.
 */
package com.quadaza.domainLayer.user.models;

public class WeightHeightHistory {
    private UserHistoryData height, weight;

    public WeightHeightHistory() {
    }

    @SuppressWarnings("unused")
    @Override
    public WeightHeightHistory clone(){
        // Both entries must be set: a null height or weight makes the getter chain throw
        // NullPointerException instead of copying.
        WeightHeightHistory cloned=new WeightHeightHistory();
        cloned.setHeight(this.getHeight().clone());
        cloned.setWeight(this.getWeight().clone());
        return cloned;
    }

    public UserHistoryData getHeight() {
        return height;
    }

    public void setHeight(UserHistoryData height) {
        this.height = height;
    }

    public UserHistoryData getWeight() {
        return weight;
    }

    public void setWeight(UserHistoryData weight) {
        this.weight = weight;
    }
}
