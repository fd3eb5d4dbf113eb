package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for YouTubeBaseActivity of the YouTube Android Player API: the activity that hosts a
 * YouTubePlayerView. The stand-in player needs no extra lifecycle work, so it is a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
