/*
 * Holds one water container's settings and maps its stored icon id to the three drawables of a
 * WaterContainerIcons constant. iconID holds a small-icon drawable id. The static helpers resolve
 * it through getEnumByImageId and return the small, fill or empty drawable. The no-argument
 * constructor gives a CUSTOM, unselected GLASS container of 250 with a row id of 0.
 */
package com.quadaza.domainLayer.water.models;

import com.talsanor.onetracklife.R;

/**
 * A water container the user drinks from: name, icon (the small icon's drawable id), volume in
 * millilitres, whether it is a standard or a user-made one, whether it is the selected one, and
 * its row id in the database. The volume picker runs from picker_min_volume to picker_max_volume
 * in steps of picker_volume_degree.
 */
public class WaterContainerDataModel {

    public enum WaterContainerTypes {
        STANDARD,
        CUSTOM
    }

    /**
     * The ordinal is what the database stores, so the order stays fixed.
     */
    public enum WaterContainerIcons {
        /**
         * Each constant takes its small, full and empty drawables in that constructor order.
         */
        GLASS(R.drawable.water_glass_s, R.drawable.water_glass_full, R.drawable.water_glass_empty),
        BOTLE(R.drawable.water_botle_s, R.drawable.water_botle_full, R.drawable.water_botle_empty),
        DROP(R.drawable.water_drop_s, R.drawable.water_drop_full, R.drawable.water_drop_empty);

        /**
         * Only iconResId has a public getter. The fill and empty ids are reached through the
         * static helpers.
         */
        private final int iconResId;
        private final int fillIconResId;
        private final int emptyIconResId;

        WaterContainerIcons(int iconResId, int fillIconResId, int emptyIconResId) {
            this.iconResId = iconResId;
            this.fillIconResId = fillIconResId;
            this.emptyIconResId = emptyIconResId;
        }

        public int getIconResId() {
            return iconResId;
        }
    }

    private String name;
    /**
     * Defaults to GLASS's small drawable, so a default model resolves to GLASS in every helper.
     */
    private int iconID = WaterContainerIcons.GLASS.getIconResId();
    private float volume = 250;
    private WaterContainerTypes containerType = WaterContainerTypes.CUSTOM;
    private boolean selected;
    private int containerBD_id;

    /**
     * The picker bounds have no setters, so every instance offers 50 to 2000 in steps of 50. That
     * is (2000 - 50) / 50 + 1 = 40 choices, and the default 250 is one of them.
     */
    private int picker_min_volume = 50;
    private int picker_max_volume = 2000;
    private int picker_volume_degree = 50;

    public WaterContainerDataModel() {
    }

    /**
     * This constructor takes no picker values, so those fields keep their defaults.
     */
    public WaterContainerDataModel(String name, int iconID, float volume, WaterContainerTypes containerType, boolean selected, int containerBD_id) {
        this.name = name;
        this.iconID = iconID;
        this.volume = volume;
        this.containerType = containerType;
        this.selected = selected;
        this.containerBD_id = containerBD_id;
    }

    /**
     * The icon whose small icon is iconId; GLASS when none matches.
     */
    public static WaterContainerIcons getEnumByImageId(int iconId) {
        // This is a linear scan that compares small icon ids only. Passing a fill or empty
        // drawable id therefore falls back to GLASS.
        for (WaterContainerIcons icon : WaterContainerIcons.values()) {
            if (icon.iconResId == iconId) {
                return icon;
            }
        }
        return WaterContainerIcons.GLASS;
    }

    public static int getSmallIconWaterContainerIcon(int iconId) {
        // Returns iconId itself when it is a known small icon, and GLASS's small icon otherwise.
        return getEnumByImageId(iconId).iconResId;
    }

    public static int getFillWaterContainerIcon(int iconId) {
        // For example, BOTLE's small id gives water_botle_full, and an unknown id gives
        // water_glass_full.
        return getEnumByImageId(iconId).fillIconResId;
    }

    public static int getEmptyWaterContainerIcon(int iconId) {
        // For example, DROP's small id gives water_drop_empty, and an unknown id gives
        // water_glass_empty.
        return getEnumByImageId(iconId).emptyIconResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public WaterContainerTypes getContainerType() {
        return containerType;
    }

    public void setContainerType(WaterContainerTypes containerType) {
        this.containerType = containerType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getContainerBD_id() {
        return containerBD_id;
    }

    public void setContainerBD_id(int containerBD_id) {
        this.containerBD_id = containerBD_id;
    }

    public int getPicker_min_volume() {
        return picker_min_volume;
    }

    public int getPicker_max_volume() {
        return picker_max_volume;
    }

    public int getPicker_volume_degree() {
        return picker_volume_degree;
    }
}
