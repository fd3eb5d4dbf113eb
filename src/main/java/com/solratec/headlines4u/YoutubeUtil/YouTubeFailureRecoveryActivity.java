package com.solratec.headlines4u.YoutubeUtil;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

/**
 * Base for screens that play YouTube videos. A failed player start shows the library's recovery
 * dialog when the user can fix the cause, and the player is started again when that dialog
 * returns.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Utility.Toaster(this, errorReason.toString(), Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if the user performed a recovery action.
            getYouTubePlayerProvider().initialize(getString(R.string.youtube_api_key), this);
        }
    }

    /**
     * The view or fragment that holds the player, used to start it again after recovery.
     */
    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
