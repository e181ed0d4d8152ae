/*
 * Holds one static registry, shared by every subclass, that maps table names to contract classes;
 * the database helper iterates it to create tables.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework;

import java.util.HashMap;

public abstract class QuadaZaTables {
    /**
     * A plain HashMap, so iteration order, and with it table creation order, is unspecified.
     */
    protected static final HashMap<String, Class<? extends QuadaZaContract>> map = new HashMap<>();

    public static Class<? extends QuadaZaContract> getCls(String tableName) {
        return map.get(tableName);
    }


    /**
     * Returns the live map, so changes made by callers affect every later lookup and table
     * creation.
     */
    public static HashMap<String, Class<? extends QuadaZaContract>> getMap() {
        return map;
    }
}
