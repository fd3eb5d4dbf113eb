/*
 * Opens interview screens from home and checks two taps. The play area starts YoutubePlay for a
 * YouTube link and TvActivity for a video file name. The share icon starts a chooser for a
 * featured story; for an interview it asks for a login first and then saves a favourite.
 */
package com.solratec.headlines4u;

import android.content.Intent;

import com.solratec.headlines4u.ActivityUtil.BaseActivity;
import com.solratec.headlines4u.ActivityUtil.ExclusiveInterview;
import com.solratec.headlines4u.ActivityUtil.TvActivity;
import com.solratec.headlines4u.ActivityUtil.YoutubePlay;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.ConstantUtil.Constant.IntentKey;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h2000dp")
public class ExclusiveInterviewTest extends JourneyBase {

    @Test
    public void tapPlaysYoutubeUrlOrServerVideo() {
        BaseActivity home = home();
        ExclusiveInterview youtube = launch(ExclusiveInterview.class, open(home, "Cup Hero Malik Osei", ExclusiveInterview.class));
        assertTrue(screenText(youtube).contains("From the youth team to the winning goal"));
        youtube.findViewById(R.id.layout_interview).performClick();
        Intent play = started(youtube, YoutubePlay.class);
        assertEquals("https://www.youtube.com/watch?v=9bZkp7q19f0", play.getStringExtra(IntentKey.VIDEO_URL));
        YoutubePlay player = launch(YoutubePlay.class, play);
        // The player view shows only the id from the watch URL, the part after v=.
        assertEquals("9bZkp7q19f0", viewText(player.findViewById(R.id.youtube_view)).trim());

        ExclusiveInterview file = launch(ExclusiveInterview.class, open(home, "The Engineer Behind the Tram Extension", ExclusiveInterview.class));
        file.findViewById(R.id.layout_interview).performClick();
        Intent tv = started(file, TvActivity.class);
        // A bare file name is prefixed with the server's video base, so interview1.mp4 becomes
        // VIDEO_URL + "interview1.mp4".
        assertEquals(Constant.ServerInformation.VIDEO_URL + "interview1.mp4", tv.getStringExtra(IntentKey.VIDEO_URL));
        // Launching the started intent checks that the player screen starts without throwing.
        launch(TvActivity.class, tv);
    }

    @Test
    public void shareAndInterviewFavourite() {
        BaseActivity home = home();
        ExclusiveInterview feature = launch(ExclusiveInterview.class, open(home, "Riverside Park Expansion Approved", ExclusiveInterview.class));
        feature.findViewById(R.id.image_share).performClick();
        Intent chooser = shadowOf(feature).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the tagline, a newline, then the video URL.
        assertEquals("City council backs twelve new hectares of green space along the river\nhttps://www.youtube.com/watch?v=aqz-KE-bpKQ",
                share.getStringExtra(Intent.EXTRA_TEXT));

        Intent interview = open(home, "The Engineer Behind the Tram Extension", ExclusiveInterview.class);
        ExclusiveInterview screen = launch(ExclusiveInterview.class, interview);
        screen.findViewById(R.id.image_share).performClick();
        assertEquals("Please log in first", latestToast());
        // A login made while the screen stays open is the one the favourite is saved for
        login(newUser(home));
        screen.findViewById(R.id.image_share).performClick();
        // Saving goes through the server, so the toast changes only once the answer arrives.
        waitFor(() -> !"Please log in first".equals(latestToast()));
        assertEquals("Added to favourites", latestToast());
    }
}
