/*
 * Holds one application's notification settings for the bracelet: which app it is, when the
 * settings last changed, a color index, an on/off flag and a vibration cycle count. Each app is
 * named by an AppType constant that carries a fixed integer id. Fields start at their defaults
 * (changed 0, color 3, inactive, 10 cycles) and are replaced only through the setters, none of
 * which check ranges.
 */
package com.quadaza.domainLayer.bracletNotification;

import java.io.Serializable;

public class BracletNotModel {


/**
     * Константы для приложений
     */
    public enum AppType implements Serializable {
       //@formatter:off
        VK(1),
        WHATSAPP(2),
        FACEBOOK(3),
        EMAIL(4),
        SMS(5),
        CALL(6),
        SKYPE(7),
        TELEGRAM(8);
     //@formatter:on

        public int id;

        /**
         * Ids run from 1 to 8 in declaration order, so each constant's id equals its ordinal()
         * plus one.
         */
        AppType(int id) {
            this.id = id;
        }
    }

    /**
     * Таймштамп, когда изменялось уведомление
     */
    Long changed = 0L;
    /**
     * ID приложения
     */
    AppType appType;
    /**
     * ID цвета, по умолчанию 3
     */
    int colorIndicator = 3;
    /**
     * Вкл-выкл уведомлений приложения
     */
    boolean isActive = false;
    /**
     * Количество циклов вибрации, по умолчанию, 10
     */
    int vibrationCycles = 10;

    /**
     * Leaves appType null and can only be called inside this class, so outside code must always
     * supply an AppType.
     */
    private BracletNotModel() {
    }

    /**
     * Only appType is set; the rest keep their defaults, so a new model is inactive, with color 3
     * and 10 vibration cycles.
     */
    public BracletNotModel(AppType appType) {
        this.appType = appType;
    }

    public AppType getAppType() {
        return appType;
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    public Long getChanged() {
        return changed;
    }

    /**
     * changed is a boxed Long, so null can be stored here and will replace the default 0.
     */
    public void setChanged(Long changed) {
        this.changed = changed;
    }

    public int getColorIndicator() {
        return colorIndicator;
    }

    public void setColorIndicator(int colorIndicator) {
        this.colorIndicator = colorIndicator;
    }

    public int getVibrationCycles() {
        return vibrationCycles;
    }

    public void setVibrationCycles(int vibrationCycles) {
        this.vibrationCycles = vibrationCycles;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
