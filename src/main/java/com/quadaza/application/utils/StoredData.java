/*
 * Lazily created single holder for app and device details, whose public fields read "unknown"
 * until some caller overwrites them.
 */
package com.quadaza.application.utils;

public class StoredData {
    private static StoredData instance;
    public String APP_PACKAGE = "unknown";
    public String APP_VERSION = "unknown";
    public String PHONE_MODEL = "unknown";
    public String ANDROID_VERSION = "unknown";

    public static StoredData getInstance() {
        if (instance == null) {
            instance = new StoredData();
        }
        return instance;
    }
}
