/*
 * Plays one video whose address comes from the launching intent. getIntentData must run before
 * initUI, because initUI parses videoUrl and starts playback at once. A MediaController is
 * attached to the VideoView for play, pause and seek, and the back image closes the screen.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

/**
 * Plays a video served by the app's own server. The full address arrives under VIDEO_URL; YouTube
 * links go to YoutubePlay instead.
 */
public class TvActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageBack;
    private TextView txtMenu;
    private VideoView videoView;

    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);
        // Order matters: initUI reads videoUrl, which is only set here.
        getIntentData();
        initUI();

    }

    private void getIntentData() {
        // Null when the intent carries no VIDEO_URL extra.
        videoUrl = getIntent().getStringExtra(Constant.IntentKey.VIDEO_URL);
    }

    private void initUI() {
        txtMenu = ((TextView) findViewById(R.id.txt_menu));
        txtMenu.setText(Utility.getStringFromRes(this, R.string.video_player));

        imageBack = ((ImageView) findViewById(R.id.image_back));
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        videoView = ((VideoView) findViewById(R.id.video_view));
        // The controller gives play, pause and seek over the video.
        MediaController mediaController = new MediaController(this);
        // Anchoring places the controller over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(videoUrl));
        // Called right after the URI is set; the VideoView begins playback once the source is
        // prepared.
        videoView.start();

        imageBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == imageBack) {
            finish();
        }
    }
}
