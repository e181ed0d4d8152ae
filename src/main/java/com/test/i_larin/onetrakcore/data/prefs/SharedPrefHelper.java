/*
 * Reads, writes and clears typed values in one private SharedPreferences file, opened lazily on
 * first use and cached in a static field. The type argument picks the getter or putter to call,
 * and missing INT or LONG defaults fall back to DEF.
 */
package com.test.i_larin.onetrakcore.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPrefHelper {

    /**
     * Fallback for INT and LONG reads whose default is null; for LONG it widens to -1L.
     */
    public static int DEF = -1;
    private static final String PREF_FILENAME = "OneTrackLifePreferences";
    static SharedPreferences sharedPref;

    /**
     * toReturn stays null only if type matches no case; each of the four PrefTypes constants has
     * its own branch here.
     */
    protected static Object getFromSharedPref(String strKey, PrefTypes type, Object defValue) {
        SharedPreferences prefs = getInstance();
        Object toReturn = null;
        switch (type) {
            case STR:
                toReturn = prefs.getString(strKey, (String) defValue);
                break;
            case INT:
                toReturn = prefs.getInt(strKey, defValue != null ? (int) defValue : DEF);
                break;
            case LONG:
                toReturn = prefs.getLong(strKey, defValue != null ? (long) defValue : DEF);
                break;
            case BOOL:
                toReturn = prefs.getBoolean(strKey, defValue != null ? (boolean) defValue : false);
                break;
        }
        // Logs every read with its key and value.
        Log.i("PREFS", "get " + strKey + " " + toReturn.toString());
        return toReturn;
    }

    /**
     * Synchronized on the class. apply() updates the in-memory map at once and writes to disk in
     * the background.
     */
    protected synchronized static void saveToSharedPref(String strKey, PrefTypes type, Object value) {
        SharedPreferences.Editor editor = getInstance().edit();
        switch (type) {
            case STR:
                editor.putString(strKey, (String) value);
                break;
            case INT:
                editor.putInt(strKey, (int) value);
                break;
            case LONG:
                editor.putLong(strKey, (long) value);
                break;
            case BOOL:
                editor.putBoolean(strKey, (boolean) value);
                break;
        }
        editor.apply();
    }

    /**
     * The first call needs ValsarexCoreConfig.INSTANCE to return a context; later calls reuse the
     * cached instance.
     */
    private static SharedPreferences getInstance() {
        if (sharedPref == null)
            sharedPref = ValsarexCoreConfig.INSTANCE.getContext().getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE);

        return sharedPref;
    }

    /**
     * Removes every key in the file, including remote and onboarding settings. commit() blocks
     * until the write finishes.
     */
    public static void clear() {
        SharedPreferences.Editor editor = getInstance().edit();
        editor.clear();
        editor.commit();
    }
}
