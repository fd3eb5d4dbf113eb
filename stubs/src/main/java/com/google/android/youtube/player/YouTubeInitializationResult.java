package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for YouTubeInitializationResult of the YouTube Android Player API: why a player could
 * not be set up. The error dialog is a plain AlertDialog naming the reason; it does not open the
 * store, so the request code is not used.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING(true),
    DEVELOPER_KEY_INVALID(false);

    private final boolean userRecoverable;

    YouTubeInitializationResult(boolean userRecoverable) {
        this.userRecoverable = userRecoverable;
    }

    /**
     * true when the user can fix the problem (install, update or enable the YouTube service)
     */
    public boolean isUserRecoverableError() {
        return userRecoverable;
    }

    public AlertDialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("YouTube")
                .setMessage("The YouTube player is not available: " + name())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
