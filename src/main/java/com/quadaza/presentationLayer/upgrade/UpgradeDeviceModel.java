/*
 * Serializable bean with a getter and setter per field and no checks, so it can be passed whole as
 * an extra. The strings start null and behaviorTypeId starts at 0 until set.
 */
package com.quadaza.presentationLayer.upgrade;

import java.io.Serializable;

/**
 * A device the server offers an upgrade for: its MAC, the marketing title of the new version,
 * its device type and the behaviour type id sent back when the upgrade is confirmed.
 */
public class UpgradeDeviceModel implements Serializable {

    private String mac;
    private String name;
    private String deviceType;
    /**
     * Plain int, so an unset value reads as 0 rather than as missing.
     */
    private int behaviorTypeId;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getBehaviorTypeId() {
        return behaviorTypeId;
    }

    public void setBehaviorTypeId(int behaviorTypeId) {
        this.behaviorTypeId = behaviorTypeId;
    }
}
