/*
 * Logs the user out from an activity. The stored session token and the three last-sync times are
 * reset, and the shared preferences are cleared. The start screen is then launched as a fresh
 * task, and the calling activity finishes.
 */
package com.quadaza.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.ui.activity.StartActivity;
import com.test.i_larin.onetrakcore.data.prefs.SharedPrefHelper;

/**
 * Account actions of the settings.
 */
public final class Settings {

    private Settings() {
    }

    /**
     * Ends the user's session: the server session and sync times are forgotten, every stored
     * setting (devices included) returns to its default, and the app starts again at the start
     * screen, which then opens the login.
     */
    public static void logOut(Activity activity) {
        ValsaRexLifePreferences.setSession("");
        ValsaRexLifePreferences.setLastSyncServer(0);
        ValsaRexLifePreferences.setLastSyncCatalog(0);
        ValsaRexLifePreferences.setLastSyncBracer(0);
        SharedPrefHelper.clear();

        // The preferences are reset before the start screen is launched, so it already sees an
        // empty session. The two flags drop every activity of the old task, so Back cannot return
        // to a logged-in screen.
        Intent intent = new Intent(activity, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
