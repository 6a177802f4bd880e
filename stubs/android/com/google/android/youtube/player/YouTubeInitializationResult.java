// Stand-in for the YouTube Android Player API (no Maven artifact): plays nothing.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the YouTube Android Player API (not on any Maven repository). The stand-in player
 * always initializes, so only SUCCESS exists; it is not recoverable and its error dialog is empty.
 */
public enum YouTubeInitializationResult {
    SUCCESS;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
