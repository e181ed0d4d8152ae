/*
 * Holds one paired device's settings row: its identity, status, battery, firmware and last sync
 * time, plus the title and subtitle inherited from PrefSubModel. The builder is an inner class
 * that writes straight into the enclosing instance, so its setters can run in any order and
 * build() derives the texts from whatever was set. The setters for battery, firmware and sync date
 * also set a matching show flag that tells whether that value is present. Status is used as an
 * index into the Profile device state enum.
 */
package com.quadaza.presentationLayer.newpreferences.models;

import com.example.onetraktcp.api.Profile;
import com.quadaza.presentationLayer.newpreferences.PreferencesUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import timber.log.Timber;

/**
 * Модель-бульдер настроек устройств
 */

public class DeviceModel extends PrefSubModel implements Serializable{

    /**
     * Number of trailing MAC characters, colons included, that go into the subtitle.
     */
    private static int NUMBER_SUBSTRING_SYMS = 8;

    private boolean showBattery = false;
    private boolean showFirmware = false;
    private boolean showSyncDate = false;

    private String macAddress, marketingName;
    private int status, behaviour, battery = 0;
    private String firmwareVersion = "";
    private long lastSyncDate = 0;
    private boolean hasFirmwareUpdate = false;
    private boolean hasUpgrade = false;

    /**
     * Private, so instances come only from newBuilder().
     */
    private DeviceModel(){}

    public static ModelBuilder newBuilder(){

        // The inner builder needs an outer instance, so a fresh model is created and the builder
        // is bound to it.
        return new DeviceModel().new ModelBuilder();
    }

    public class ModelBuilder{

        private ModelBuilder(){}

        public ModelBuilder setMacAddress(String macAddress){
            DeviceModel.this.macAddress = macAddress;
            return this;
        }

        public ModelBuilder setMarketName(String marketName){
            DeviceModel.this.marketingName = marketName;
            return this;
        }


        public ModelBuilder setStatus( int status){
            DeviceModel.this.status = status;
            return this;
        }


        public ModelBuilder setBehaviour(int behaviour){
            DeviceModel.this.behaviour = behaviour;
            return this;
        }


        public ModelBuilder setFirmwareVersion(String firmwareVersion){
            // Goes through the model's setter so showFirmware is updated; a null version throws
            // NullPointerException there.
            DeviceModel.this.setFirmwareVersion(firmwareVersion);
            return this;
        }

        public ModelBuilder setBattery(int battery){
            DeviceModel.this.setBattery(battery);
            return this;
        }

        public ModelBuilder setHasFirmwareUpdates(boolean hasFirmwareUpdates){
            DeviceModel.this.hasFirmwareUpdate = hasFirmwareUpdates;
            return this;
        }

        public ModelBuilder setLastSyncDate(long lastSyncDate){
            DeviceModel.this.setLastSyncDate(lastSyncDate);
            return this;
        }

        public ModelBuilder setHasUpgrade(boolean hasUpgrade){
            DeviceModel.this.hasUpgrade = hasUpgrade;
            return this;
        }

        /**
         * Call this after setting MAC, behaviour, status and marketing name, since the texts are
         * computed from them here; calling it again rebuilds them on the same object.
         */
        public DeviceModel build(){

            // Without a MAC the subtitle stays null.
            if(macAddress != null)
                DeviceModel.this.setSubTitle(generateTitle(macAddress));

            // With behaviour 0 or no marketing name the title stays null.
            if(behaviour != 0 && marketingName != null){

                if (behaviour != PreferencesUtils.TONOMETER_TYPE_BEHAVIOR)
                    DeviceModel.this.setTitle(PreferencesUtils.getDeviceTypeShortName(getBehaviour()) + " VALSAREX " + marketingName );
                else
                    DeviceModel.this.setTitle(PreferencesUtils.getDeviceTypeShortName(getBehaviour()) + " VALSAREX pressure" );
            }

            return DeviceModel.this;
        }
    }

    public static boolean isServerFwNewerBracelet_Fw(String serverFw, String braceletFw){

        // A null or empty version counts as not newer.
        if(serverFw == null || braceletFw == null || serverFw.length() <=0 || braceletFw.length() <= 0)
            return false;

        serverFw = serverFw.trim();
        braceletFw = braceletFw.trim();

        try {
            // Dots are removed and the remaining digits are compared as integers, so "2.1.0"
            // against "2.0.5" gives 210 > 205, which is true; non-numeric text throws, is logged
            // and yields false.
            return Integer.valueOf(serverFw.replace(".", "")) > Integer.valueOf(braceletFw.replace(".", ""));
        } catch (Exception e){
            Timber.tag("Настройки").e(e, "Ошибка сравнения версии ");
            return false;
        }
    }

    public String generateTitle(String macAddress) {
        // For "AA:BB:CC:DD:EE:FF" the last 8 characters "DD:EE:FF" become "DDEEFF"; devices other
        // than tonometer and scale also get "; " plus the status word. A MAC shorter than 8
        // characters throws.
        return "Идентификатор "
                + macAddress
                .substring(macAddress.length() - NUMBER_SUBSTRING_SYMS)
                .replaceAll(":", "")
                + ""
                + ((behaviour != PreferencesUtils.TONOMETER_TYPE_BEHAVIOR && behaviour != PreferencesUtils.SCALE) ? "; " + getStatusStr() : "");
    }


    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
        // A zero or negative battery value hides the battery.
        showBattery = battery > 0;
    }

    public int getBehaviour() {
        return behaviour;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        // An empty string hides the firmware.
        showFirmware = !this.firmwareVersion.isEmpty();

    }

    public long getLastSyncDateLong() {
        return lastSyncDate;
    }

    public String getLastSyncDateStr() {
        // Gives day.month.year, then the Cyrillic word kept as literal text, then hours:minutes in
        // the default time zone; the long is read as epoch milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy в HH:mm");
        return simpleDateFormat.format(lastSyncDate);
    }

    public String getMacAddress() {
        // Strips the colons, so "AA:BB" becomes "AABB"; throws if no MAC was set.
        return macAddress.replaceAll(":", "");
    }

    public String getMarketingName() {
        return marketingName;
    }

    /**
     * Uses the behaviour passed in, not the field.
     */
    public String getMarketingNameShort(int behaviour) {

        if (behaviour != PreferencesUtils.TONOMETER_TYPE_BEHAVIOR)
            return "VALSAREX " + marketingName;
        else
            return "VALSAREX pressure";
    }

    public int getStatusInt() {
        return status;
    }

    public String getStatusStr() {
        String title = "неопределен";
        // status must be a valid ordinal of EnumState, or values()[status] throws
        // ArrayIndexOutOfBoundsException; a state without a case keeps the default "undefined"
        // word.
        switch (Profile.UserDeviceStruct_v2.EnumState.values()[status]) {
            case NONE_STATE:
                title = "Активен";
                break;
            case LOST:
                title = "Потерян";
                break;
            case BROKEN:
                title = "Неактивен";
                break;
            case MOVED:
                title = "Подарен";
                break;
            default:
                break;
        }
        return title;
    }

    public boolean isHasFirmwareUpdate() {
        return hasFirmwareUpdate;
    }

    public void setHasFirmwareUpdate(boolean hasFirmwareUpdate) {
        this.hasFirmwareUpdate = hasFirmwareUpdate;
    }

    public boolean isHasUpgrade() {
        return hasUpgrade;
    }

    public void setHasUpgrade(boolean hasUpgrade) {
        this.hasUpgrade = hasUpgrade;
    }

    public boolean isNoneStatus(){
        // Uses the same ordinal lookup as getStatusStr, with the same index rule.
        return Profile.UserDeviceStruct_v2.EnumState.values()[status] == Profile.UserDeviceStruct_v2.EnumState.NONE_STATE;
    }

    public boolean isShowBattery() {
        return showBattery;
    }

    public boolean isShowFirmware() {
        return showFirmware;
    }

    public boolean isShowSyncDate() {
        return showSyncDate;
    }

    public void setLastSyncDate(long lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
        // A zero or negative value hides the date.
        showSyncDate = lastSyncDate > 0 ;
    }

    public void setStatus(int status) {
        // Unlike the other setters this sets no flag, and it does not refresh a subtitle that was
        // already built.
        this.status = status;
    }

}
