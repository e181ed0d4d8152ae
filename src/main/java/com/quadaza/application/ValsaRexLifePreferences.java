/*
 * Wraps one private SharedPreferences file with static getters and setters per key. Every call
 * fetches the file from the application context, so the class holds no state of its own. Setters
 * use apply, which updates the in-memory values at once and writes to disk in the background, so a
 * getter right after a setter already sees the new value.
 */
package com.quadaza.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The server session and the times of the last syncs, kept in the app's private preferences.
 */
public class ValsaRexLifePreferences {

    /**
     * Renaming the file or any key below loses the values stored under the old name.
     */
    private static final String FILE_NAME = "ValsaRexLifePreferences";
    private static final String SESSION = "session";
    private static final String LAST_SYNC_SERVER = "last_sync_server";
    private static final String LAST_SYNC_CATALOG = "last_sync_catalog";
    private static final String LAST_SYNC_BRACER = "last_sync_bracer";
    private static final String LAST_BRACER_SYNC_ALARMS = "last_bracer_sync_alarms";

    private static SharedPreferences prefs() {
        return ValsaRexLifeApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getSession() {
        return prefs().getString(SESSION, "");
    }

    public static void setSession(String session) {
        prefs().edit().putString(SESSION, session).apply();
    }

    public static long getLastSyncServer() {
        // Each sync time defaults to 0 when it has never been stored.
        return prefs().getLong(LAST_SYNC_SERVER, 0);
    }

    public static void setLastSyncServer(long time) {
        prefs().edit().putLong(LAST_SYNC_SERVER, time).apply();
    }

    public static long getLastSyncCatalog() {
        return prefs().getLong(LAST_SYNC_CATALOG, 0);
    }

    public static void setLastSyncCatalog(long time) {
        prefs().edit().putLong(LAST_SYNC_CATALOG, time).apply();
    }

    public static long getLastSyncBracer() {
        return prefs().getLong(LAST_SYNC_BRACER, 0);
    }

    public static void setLastSyncBracer(long time) {
        prefs().edit().putLong(LAST_SYNC_BRACER, time).apply();
    }

    public static void setLastBracerSyncAlarms(long time) {
        prefs().edit().putLong(LAST_BRACER_SYNC_ALARMS, time).apply();
    }
}
