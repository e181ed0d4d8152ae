package com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl;

import com.quadaza.dataLayer.storage.api.sqLite.QuadaZaManagerLoader;

/**
 * Adds only log tag constants. All loading behaviour comes from QuadaZaManagerLoader.
 */
public class ManagerLoader extends QuadaZaManagerLoader {
    public static final String MANAGER_LOADER_LOG_TAG = "MANAGER_LOADER_LOG_TAG";
    public static final String LOADER_SOCKET_TAG = "LOADER_SOCKET_TAG";
}
