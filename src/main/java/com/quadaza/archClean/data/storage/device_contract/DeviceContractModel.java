package com.quadaza.archClean.data.storage.device_contract;

/**
 * Описываем все поля таблицы девайсов
 */

public class DeviceContractModel {

    /**
     * Zero when the object comes from the empty constructor, so 0 cannot be used to mean "no
     * device".
     */
    private int behaviorId;             // Основной ключе, индекс устройства
    private String behaviorName;        // Название основного устройства типа браслета DeviceBehavior.BeheviorType
    private String marketingName;       // Оригинальное имя на устройстве с типом "Bracelet:107817"
    private String macAddress;          // Связь с таблицей записей отклика от моб устройства
    /**
     * Held as a boolean here, while the table keeps 1/0.
     */
    private boolean isActive;           // Выбран ли браслет как основной на экране Управления устройствами "Управлять устройством сейчас. Д/Н (= 1/0)
    private long changed;               // Время изменения записи в формате Unix Time
    private String deviceState;         // Состояние зависит от BaseDevice.State


    /**
     * Leaves the strings null, the numbers at 0 and isActive false.
     */
    public DeviceContractModel() { }

    /**
     * The three String parameters after behaviorId are adjacent, so swapping two of them still
     * compiles. Keep the order behaviorName, marketingName, macAddress.
     */
    public DeviceContractModel(int behaviorId, String behaviorName, String marketingName, String macAddress, boolean isActive, long changed, String deviceState) {
        this.behaviorId = behaviorId;
        this.behaviorName = behaviorName;
        this.marketingName = marketingName;
        this.macAddress = macAddress;
        this.isActive = isActive;
        this.changed = changed;
        this.deviceState = deviceState;
    }

    public int getBehaviorId() {
        return behaviorId;
    }

    public void setBehaviorId(int behaviorId) {
        this.behaviorId = behaviorId;
    }

    public String getBehaviorName() {
        return behaviorName;
    }

    public void setBehaviorName(String behaviorName) {
        this.behaviorName = behaviorName;
    }

    public long getChanged() {
        return changed;
    }

    public void setChanged(long changed) {
        this.changed = changed;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Named setActive to pair with isActive as one boolean property.
     */
    public void setActive(boolean active) {
        isActive = active;
    }


}
