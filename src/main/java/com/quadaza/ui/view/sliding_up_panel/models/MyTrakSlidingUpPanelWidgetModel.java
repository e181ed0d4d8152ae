/*
 * Immutable value object for a tile of the dashboard panel: an icon resource, a title and a Type
 * naming the module it opens. All three are set once in the constructor and only read through the
 * getters, so a tile never changes after it is built.
 */
package com.quadaza.ui.view.sliding_up_panel.models;

/**
 * One tile of the dashboard's sliding-up panel: its icon, title and the module it opens.
 */
public class MyTrakSlidingUpPanelWidgetModel {

    /**
     * The module a tile opens. The *_FOR_SCALE tiles are the greyed ones shown to users of scales
     * only.
     */
    public enum Type {
        SMART_ALARM,
        WEIGHT,
        BLOOD_PRESSURE,
        DISTANCE,
        PULSE,
        GLUCOSE,
        STEPS_FOR_SCALE,
        SLEEP_FOR_SCALE,
        SMART_ALARM_FOR_SCALE,
        PULSE_ALARM_FOR_SCALE
    }

    private final int iconRes;
    private final String title;
    private final Type type;

    /**
     * An iconRes of -1 means the tile has no icon.
     */
    public MyTrakSlidingUpPanelWidgetModel(int iconRes, String title, Type type) {
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }
}
