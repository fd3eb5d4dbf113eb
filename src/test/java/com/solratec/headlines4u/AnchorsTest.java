/*
 * Opens a journalist's page from the home screen, checks that the page shows the header and the
 * article titles, then taps one article. The intent that tap starts must be for ExclusiveInterview
 * and carry that article, with id "302", under IntentKey.TALKSHOW.
 */
package com.solratec.headlines4u;

import com.solratec.headlines4u.ActivityUtil.Anchors;
import com.solratec.headlines4u.ActivityUtil.ExclusiveInterview;
import com.solratec.headlines4u.ConstantUtil.Constant.IntentKey;
import com.solratec.headlines4u.JsonUtil.AnchorUtil.Article;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A screen 2000dp tall lays out more of the list at once, so screenText can find rows further
 * down.
 */
@Config(qualifiers = "h2000dp")
public class AnchorsTest extends JourneyBase {

    @Test
    public void journalistShowsHeaderAndArticlesAndOpensOne() {
        // open returns the intent the tap started, and launch starts that activity with it.
        Anchors anchor = launch(Anchors.class, open(home(), "Amira Haddad", Anchors.class));
        waitForText(anchor, "Question Time Tonight: The Housing Bill");
        assertTrue(screenText(anchor).contains("Senior Political Correspondent"));
        assertTrue(screenText(anchor).contains("Question Time Tonight: Young Voters"));
        Article article = open(anchor, "Question Time Tonight: Who Runs the City?", ExclusiveInterview.class).getParcelableExtra(IntentKey.TALKSHOW);
        assertEquals("302", article.getId());
    }
}
