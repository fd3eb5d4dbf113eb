package com.google.android.youtube.player;

/**
 * Stand-in for YouTubePlayer of the YouTube Android Player API: the player handed over after
 * initialisation, with the members the app calls.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId);

    /**
     * Something that can set up a player (YouTubePlayerView)
     */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /**
     * Receives the player, or the reason it could not be set up
     */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
