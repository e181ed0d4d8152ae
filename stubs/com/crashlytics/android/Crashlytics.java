// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): log calls are accepted, nothing is sent.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void setUserEmail(String email) {
    }

    public static void log(String message) {
    }

    public static void log(int priority, String tag, String message) {
    }
}
