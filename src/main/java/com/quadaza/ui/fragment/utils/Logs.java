/*
 * Sends log messages to android.util.Log, gated by static flags, a preference and a list of
 * excluded classes. The public level methods either take an explicit tag or build one from the
 * calling class name. A tag registered with setTagForThisClass replaces that class name. Each
 * level method calls isLogEnabled and then writeLog, which drops the message when the calling
 * class has been excluded. All of this state lives in static fields shared by every caller in the
 * process.
 */
package com.quadaza.ui.fragment.utils;

import android.util.Log;

import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;
import java.util.HashMap;

public final class Logs {

    private static HashMap<String, String> tagsMap = new HashMap<>();

    /**
     * In isLogEnabled this release flag overrides everything else, and the debug flag below only
     * matters while this one is false.
     */
    private static boolean isEnabledForRelease = false;
    private static boolean isDisabledForDebug = false;
    /**
     * Holds fully qualified names as returned by Class.getName, and writeLog compares them with
     * the class names of stack frames.
     */
    private static final ArrayList<String> excludedClasses = new ArrayList<>();

    private static final int OPTION_I = 1;
    private static final int OPTION_E = 2;
    private static final int OPTION_D = 3;
    private static final int OPTION_W = 4;

    public static void enableLoggingForRelease() {
        isEnabledForRelease = true;
    }

    public static void disableLoggingForRelease() {
        isEnabledForRelease = false;
    }

    public static void enableLoggingForDebug() {
        isDisabledForDebug = false;
    }

    public static void disableLoggingForDebug() {
        isDisabledForDebug = true;
    }

    public void enableLogsForAllClasses() {
        excludedClasses.clear();
    }

    /**
     * Adding a class that is already listed is ignored, so each name appears at most once.
     */
    public static void disableForParticularClass(Class aClass) {
        if (!excludedClasses.contains(aClass.getName()))
            excludedClasses.add(aClass.getName());
    }

    /**
     * Keyed by fully qualified class name, so a later call for the same class replaces the earlier
     * tag.
     */
    public static void setTagForThisClass(Class aClass, String tag) {
        tagsMap.put(aClass.getName(), tag);
    }


    /**
     * Logs at info level with a tag taken from the calling class; e, d and w repeat this pattern
     * and change only the level.
     */
    public static void i(String msg) {
        if (isLogEnabled()) {
            // Frame 3 is taken as the caller of this method. writeLog reads frame 4 because its
            // own call adds one frame, so both name the same calling class.
            String defaultTagName = Thread.currentThread().getStackTrace()[3].getClassName();
            String customTagName = tagsMap.get(Thread.currentThread().getStackTrace()[3].getClassName());
            if (customTagName != null)
                writeLog(customTagName, msg, OPTION_I);
            else
                writeLog(defaultTagName, msg, OPTION_I);
        }
    }

    public static void e(String msg) {
        if (isLogEnabled()) {
            String defaultTagName = Thread.currentThread().getStackTrace()[3].getClassName();
            String customTagName = tagsMap.get(Thread.currentThread().getStackTrace()[3].getClassName());
            if (customTagName != null)
                writeLog(customTagName, msg, OPTION_E);
            else
                writeLog(defaultTagName, msg, OPTION_E);
        }
    }

    public static void d(String msg) {
        if (isLogEnabled()) {
            String defaultTagName = Thread.currentThread().getStackTrace()[3].getClassName();
            String customTagName = tagsMap.get(Thread.currentThread().getStackTrace()[3].getClassName());
            if (customTagName != null)
                writeLog(customTagName, msg, OPTION_D);
            else
                writeLog(defaultTagName, msg, OPTION_D);
        }
    }

    public static void w(String msg) {
        if (isLogEnabled()) {
            String defaultTagName = Thread.currentThread().getStackTrace()[3].getClassName();
            String customTagName = tagsMap.get(Thread.currentThread().getStackTrace()[3].getClassName());
            if (customTagName != null)
                writeLog(customTagName, msg, OPTION_W);
            else
                writeLog(defaultTagName, msg, OPTION_W);
        }
    }

    /**
     * The explicit-tag variants skip the stack lookup for the tag, but writeLog still checks the
     * caller's class against the exclusion list.
     */
    public static void i(String tag, String msg) {
        if (isLogEnabled())
            writeLog(tag, msg, OPTION_I);
    }

    public static void e(String tag, String msg) {
        if (isLogEnabled())
            writeLog(tag, msg, OPTION_E);
    }

    public static void d(String tag, String msg) {
        if (isLogEnabled())
            writeLog(tag, msg, OPTION_D);
    }

    public static void w(String tag, String msg) {
        if (isLogEnabled())
            writeLog(tag, msg, OPTION_W);
    }

    /**
     * Example: with the release flag false, debug not disabled and WRITING_LOGS true, the result
     * is true; change WRITING_LOGS to false and it is false; with the release flag true it is true
     * whatever the other two hold.
     */
    private static boolean isLogEnabled() {
        return isEnabledForRelease ? true : !isDisabledForDebug && Prefs.WRITING_LOGS.getBool();
    }

    private static void writeLog(String tag, String msg, int option) {
        switch (option) {
            case OPTION_I:
                // Exclusion follows the calling class, not the tag, so a caller with a custom tag
                // is still silenced once its class is excluded.
                if (!excludedClasses.contains(Thread.currentThread().getStackTrace()[4].getClassName())) {
                    Log.i(tag, msg);
                }
                break;
            case OPTION_E:
                if (!excludedClasses.contains(Thread.currentThread().getStackTrace()[4].getClassName())) {
                    Log.e(tag, msg);
                }
                break;
            case OPTION_D:
                if (!excludedClasses.contains(Thread.currentThread().getStackTrace()[4].getClassName())) {
                    Log.d(tag, msg);
                }
                break;
            case OPTION_W:
                if (!excludedClasses.contains(Thread.currentThread().getStackTrace()[4].getClassName())) {
                    Log.w(tag, msg);
                }
                break;
            default:
                // Any other option value falls back to info level, and the enable check is
                // repeated here.
                if (!excludedClasses.contains(Thread.currentThread().getStackTrace()[4].getClassName()) && isLogEnabled()) {
                    Log.i(tag, msg);
                }
                break;
        }
    }

    public static boolean isIsEnabledForRelease() {
        return isEnabledForRelease;
    }
}
