/*
 * Plays a YouTube video whose URL arrives in the launching intent. The URL is read first, then
 * parsed to a video id. The YouTubePlayerView is initialised with the API key resource and this
 * activity as listener, and onInitializationSuccess loads that id. The header shows a back button
 * that finishes the activity and a share button that shares the original URL. An interstitial ad
 * is requested during creation.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;
import com.solratec.headlines4u.YoutubeUtil.YouTubeFailureRecoveryActivity;

/**
 * class that will allow user to play any youtube news
 */
public class YoutubePlay extends YouTubeFailureRecoveryActivity implements View.OnClickListener {

    private String videoUrl;
    private String videoId;

    private TextView text;
    private ImageView imageBack;
    private ImageView imageShare;

    private YouTubePlayerView youtubeView;
    private YouTubePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_play);
        // Must run before initUI, which parses videoUrl into videoId.
        getIntentData();
        initUI();
        Utility.showInterstitialAd(this);
    }

    /**
     * method that will get the data of intent sent from the previous activity
     */
    private void getIntentData(){
        videoUrl = getIntent().getStringExtra(Constant.IntentKey.VIDEO_URL);
    }

    /**
     * method that will initialize all the UI
     */
    private void initUI(){
        text = findViewById(R.id.txt_menu);
        text.setText(Utility.getStringFromRes(this, R.string.video_player));
        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);
        imageShare = findViewById(R.id.image_share);
        imageShare.setVisibility(View.VISIBLE);
        imageShare.setImageResource(R.drawable.share_icon);
        // The id, not the full URL, is what loadVideo later receives.
        videoId = Utility.parseYoutubeUrl(videoUrl);
        youtubeView = findViewById(R.id.youtube_view);
        youtubeView.initialize(getString(R.string.youtube_api_key), this);
        imageBack.setOnClickListener(this);
        imageShare.setOnClickListener(this);
    }

    /**
     * Returns the same view that initUI initialises, for use by the failure-recovery base class.
     */
    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Loads only on a fresh initialisation. When the player was restored, it keeps its own
        // state, and player is not assigned.
        if (!wasRestored) {
            player = youTubePlayer;
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == imageBack)
            finish();
        // A clicked view matches at most one of the two checks.
        if(v == imageShare)
            Utility.shareNews(this, videoUrl);
    }
}
