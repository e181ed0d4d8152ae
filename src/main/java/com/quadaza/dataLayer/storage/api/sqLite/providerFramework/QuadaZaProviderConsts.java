/*
 * Holds the URI query-parameter keys the provider reads, plus a default all-columns projection and
 * the primary key name.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework;

/**
 * Content provider constants
 */
public class QuadaZaProviderConsts {

    /** Key to use for URI's full path */
    public static final String KEY_PATH = "KEY_PATH";
    /** Key to use for URI's limit value */
    public static final String KEY_LIMIT = "KEY_LIMIT";
    /** Key to use for URI's group by value */
    public static final String KEY_GROUP = "KEY_GROUP";
    /** Key to use for URI's raw query */
    public static final String KEY_RAW = "KEY_RAW";


    /**
     * Default table columns to use for queries
     */
    public static final String[] FULL_RESULT_FOR_QUERY = new String[] { "*" };


    /**
     * Same name as BaseColumns._ID, which createUrl adds to every table as the autoincrement key.
     */
    public  static final String PRIMARY_KEY = "_id";


}
