/*
 * Keeps a per-device cache of firmware version, battery level, last sync time and upgrade flag,
 * keyed by MAC. The cache is one Gson-encoded HashMap stored in the DEVICE_INFO_JSON preference.
 * Every read parses the whole JSON again, and every write loads the map, replaces one entry and
 * saves the whole map back. Objects handed out are therefore detached and change nothing until
 * passed to setDeviceInfo. The static setModelDeviceInfo* helpers wrap this load-modify-save cycle
 * for chosen fields and create an entry with default values when the MAC is not cached yet.
 */
package com.quadaza.dataLayer.storage.usage.device;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.application.ValsaRexLifeUtils;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Gson maps the instance fields to JSON keys by their names, so renaming a field stops older
 * stored entries from filling it. The static TAG is not serialized.
 */
public class ModelDeviceInfo {
    private static final  String TAG = "ModelDeviceInfo";
    String mac = "";
    String versionFirmware = "";
    int batteryIndicator = 0;
    long timeLastSync = 0;
    boolean hasUpgrate = false;

    public ModelDeviceInfo() {
    }

    public ModelDeviceInfo(String mac) {
        this.mac = fixMac(mac);
    }




    /**
     * Drops colons, upper-cases, and adds a colon after every second character except the last.
     * For example, "aa:bb:cc:dd:ee:ff" and "aabbccddeeff" both become "AA:BB:CC:DD:EE:FF", and an
     * odd-length "abc" becomes "AB:C". Null returns null.
     */
    public static String fixMac(String mac) {
        Log.d("fixMac", "fixMac: " + mac);
        if(mac == null) return null;
        mac = mac.replaceAll(":","").toUpperCase();
        StringBuilder macBuilder = new StringBuilder(18);
        for (int i = 0; i < mac.length(); i++) {
            macBuilder.append(mac.charAt(i));
            if((i % 2 == 1) && (i != mac.length() - 1)) macBuilder.append(':');
        }
        mac = macBuilder.toString();
        return mac;

    }

    public static HashMap<String, ModelDeviceInfo> getDeviceInfoMap() {
        Type type = new TypeToken<HashMap<String, ModelDeviceInfo>>(){}.getType();
        Gson gson = new Gson();
        String json = "";
        // An empty preference means nothing has been cached yet, so a new empty map is returned
        // instead of parsing.
        if(!Prefs.DEVICE_INFO_JSON.getStr().equals("")) {
            json = Prefs.DEVICE_INFO_JSON.getStr();
            return gson.fromJson(json, type);
        }
        else {
            return new HashMap<>();
        }
    }

    public static void setDeviceInfoMap(HashMap<String, ModelDeviceInfo> deviceInfoMap) {

        Gson gson = new Gson();
        String json = gson.toJson(deviceInfoMap);
        Prefs.DEVICE_INFO_JSON.set(json);
    }

    public static ModelDeviceInfo getModelDeviceInfo(String mac) {
        // Lookup keys are normalised with ValsaRexLifeUtils.fixMac. Stored keys come from
        // getMac(), which the constructor and setMac normalise with this class's fixMac.
        mac = ValsaRexLifeUtils.fixMac(mac);
        Log.d(TAG, "getModelDeviceInfo: " + mac);
        if(mac == null) return null;
        ModelDeviceInfo modelDeviceInfo = null;
        // Each getDeviceInfoMap call decodes the preference again, so this line and the next each
        // parse the JSON.
        if(getDeviceInfoMap().containsKey(mac)){
            modelDeviceInfo = getDeviceInfoMap().get(mac);
        }
        return modelDeviceInfo;
    }

    public static void setDeviceInfo(ModelDeviceInfo modelDeviceInfo) {
        HashMap<String, ModelDeviceInfo> modelDeviceInfoHashMap = getDeviceInfoMap();
        // Replaces any earlier entry stored under the same MAC.
        modelDeviceInfoHashMap.put(modelDeviceInfo.getMac(), modelDeviceInfo);

        setDeviceInfoMap(modelDeviceInfoHashMap);

    }

    /**
     * Ignores a null or empty MAC. A null firmware version, a battery of 0 or a sync time of 0
     * count as "no new value" and keep what is cached. A real battery reading of 0 therefore has
     * to go through setModelDeviceInfoBatteryLevel.
     */
    public static void setModelDeviceInfo(String mac, String versionFirmware, int batteryIndicator, long timeLastSync) {
        if(mac == null || mac.equals("")) return;
        ModelDeviceInfo modelDeviceInfo = ModelDeviceInfo.getModelDeviceInfo(mac);
        if(modelDeviceInfo == null) modelDeviceInfo = new ModelDeviceInfo(mac);
        if(versionFirmware != null)
            modelDeviceInfo.setVersionFirmware(versionFirmware);
        if(batteryIndicator != 0)
            modelDeviceInfo.setBatteryIndicator(batteryIndicator);
        if(timeLastSync != 0)
            modelDeviceInfo.setTimeLastSync(timeLastSync);
        ModelDeviceInfo.setDeviceInfo(modelDeviceInfo);
    }

    /**
     * Unlike setModelDeviceInfo, writes the level even when it is 0.
     */
    public static void setModelDeviceInfoBatteryLevel(String mac, int batteryIndicator) {
        if(mac == null || mac.equals("")) return;
        ModelDeviceInfo modelDeviceInfo = ModelDeviceInfo.getModelDeviceInfo(mac);
        if(modelDeviceInfo == null) modelDeviceInfo = new ModelDeviceInfo(mac);
        modelDeviceInfo.setBatteryIndicator(batteryIndicator);
        ModelDeviceInfo.setDeviceInfo(modelDeviceInfo);
    }

    public static void setModelDeviceInfoHasUpgrate(String mac, boolean hasupgrate) {
        if(mac == null || mac.equals("")) return;
        ModelDeviceInfo modelDeviceInfo = ModelDeviceInfo.getModelDeviceInfo(mac);
        if(modelDeviceInfo == null) modelDeviceInfo = new ModelDeviceInfo(mac);
        modelDeviceInfo.setHasUpgrate(hasupgrate);
        ModelDeviceInfo.setDeviceInfo(modelDeviceInfo);
    }

    public static void setModelDeviceInfoLastSync(String mac, long lastSync) {
        if(mac == null || mac.equals("")) return;
        ModelDeviceInfo modelDeviceInfo = ModelDeviceInfo.getModelDeviceInfo(mac);
        if(modelDeviceInfo == null) modelDeviceInfo = new ModelDeviceInfo(mac);
        modelDeviceInfo.setTimeLastSync(lastSync);
        ModelDeviceInfo.setDeviceInfo(modelDeviceInfo);
    }

    /**
     * A null firmware version keeps the cached one, but the entry is still saved, which creates it
     * with defaults if the MAC was new.
     */
    public static void setModelDeviceVersionFirmware(String mac, String versionFirmware) {
        if(mac == null || mac.equals("")) return;
        ModelDeviceInfo modelDeviceInfo = ModelDeviceInfo.getModelDeviceInfo(mac);
        if(modelDeviceInfo == null) modelDeviceInfo = new ModelDeviceInfo(mac);
        if(versionFirmware != null)
            modelDeviceInfo.setVersionFirmware(versionFirmware);
        ModelDeviceInfo.setDeviceInfo(modelDeviceInfo);
    }


    public int getBatteryIndicator() {
        return batteryIndicator;
    }

    public void setBatteryIndicator(int batteryIndicator) {
        this.batteryIndicator = batteryIndicator;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = fixMac(mac);
    }

    public long getTimeLastSync() {
        return timeLastSync;
    }

    public void setTimeLastSync(long timeLastSync) {
        this.timeLastSync = timeLastSync;
    }

    public String getVersionFirmware() {
        return versionFirmware;
    }

    public void setVersionFirmware(String versionFirmware) {
        this.versionFirmware = versionFirmware;
    }

    public boolean isHasUpgrate() {
        return hasUpgrate;
    }

    public void setHasUpgrate(boolean hasUpgrate) {
        this.hasUpgrate = hasUpgrate;
    }
}
