// Stand-in for the YouTube Android Player API (YouTubeInitializationResult): why a player could not start.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return false;
    }

    /**
     * requestCode is ignored; the dialog offers only an OK button.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube is not available")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
