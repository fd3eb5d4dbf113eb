/*
 * Walks from the home screen into articles. Featured and headline items open ReadNews, or
 * ExclusiveInterview for the video ones. Each More link opens ListOfNews, whose rows open the
 * matching detail screen. The tall h2000dp qualifier gives the home sections room to lay out, so
 * items further down can be found by their text. open returns the started intent, and the test
 * checks the id of the parcelled item in it.
 */
package com.solratec.headlines4u;

import android.content.Intent;

import com.solratec.headlines4u.ActivityUtil.Anchors;
import com.solratec.headlines4u.ActivityUtil.BaseActivity;
import com.solratec.headlines4u.ActivityUtil.ExclusiveInterview;
import com.solratec.headlines4u.ActivityUtil.ListOfNews;
import com.solratec.headlines4u.ActivityUtil.ReadNews;
import com.solratec.headlines4u.ConstantUtil.Constant.IntentKey;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Ancher;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Feature;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Headline;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Interview;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class NewsPagesTest extends JourneyBase {

    @Test
    public void featuredAndHeadlinePagesOpenReadNewsOrInterviewByVideo() {
        BaseActivity home = home();
        Feature plain = open(home, "Harvest Festival Returns to the Old Market", ReadNews.class).getParcelableExtra(IntentKey.FEATURE_NEWS);
        assertEquals("3", plain.getId());
        Feature video = open(home, "Riverside Park Expansion Approved", ExclusiveInterview.class).getParcelableExtra(IntentKey.FEATURE_NEWS);
        assertEquals("1", video.getId());
        Headline headline = open(home, "Heatwave Warning for the Weekend", ReadNews.class).getParcelableExtra(IntentKey.HEADLINE_NEWS);
        assertEquals("11", headline.getId());
        Headline videoHeadline = open(home, "Firefighters Rescue Horses from Flooded Farm", ExclusiveInterview.class).getParcelableExtra(IntentKey.HEADLINE_NEWS);
        assertEquals("13", videoHeadline.getId());
    }

    @Test
    public void listOfNewsListsEachKindAndOpensIt() {
        BaseActivity home = home();
        // The three arrays are read by the same index: the More link, the texts the list must show
        // (its title, then two items), and the screen that shown[i][1] opens when tapped.
        int[] more = {R.id.more_headlines, R.id.more_anchor, R.id.more_interview};
        String[][] shown = {{"All Headlines", "Heatwave Warning for the Weekend", "Museum Finds Lost Painting in Its Own Storeroom"},
                {"All Journalists", "Amira Haddad", "Lena Marchetti"},
                {"All Interviews", "The Engineer Behind the Tram Extension", "The Harbour Master's Forty Years"}};
        Class<?>[] opens = {ReadNews.class, Anchors.class, ExclusiveInterview.class};
        for (int i = 0; i < 3; i++) {
            home.findViewById(more[i]).performClick();
            ListOfNews list = launch(ListOfNews.class, started(home, ListOfNews.class));
            for (String text : shown[i]) assertTrue(text, screenText(list).contains(text));
            Intent intent = open(list, shown[i][1], opens[i]);
            // Each kind travels under its own intent key and type, so the extra is cast according
            // to the index.
            if (i == 0) assertEquals("11", ((Headline) intent.getParcelableExtra(IntentKey.HEADLINE_NEWS)).getId());
            if (i == 1) assertEquals("1", ((Ancher) intent.getParcelableExtra(IntentKey.JOURNALIST)).getId());
            if (i == 2) assertEquals("201", ((Interview) intent.getParcelableExtra(IntentKey.INTERVIEW)).getId());
        }
    }
}
