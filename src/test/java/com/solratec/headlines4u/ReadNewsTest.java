/*
 * Opens the heatwave headline from home in ReadNews and checks its text, image, favourite and
 * comment actions. A first favourite tap shows the log-in toast. Only after a new user logs in
 * does a second tap add the article.
 */
package com.solratec.headlines4u;

import android.widget.ImageView;

import com.solratec.headlines4u.ActivityUtil.ListOfComments;
import com.solratec.headlines4u.ActivityUtil.ReadNews;
import com.solratec.headlines4u.ConstantUtil.Constant.IntentKey;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class ReadNewsTest extends JourneyBase {

    @Test
    public void readNewsShowsBothPagesAddsFavouriteAndOpensComments() {
        ReadNews read = launch(ReadNews.class, open(home(), "Heatwave Warning for the Weekend", ReadNews.class));
        String text = screenText(read);
        for (String shown : new String[]{"Heatwave Warning for the Weekend", "Temperatures could reach 36 degrees on Saturday",
                "14 May 2024 | 12:00 PM", "1 Comments", "The weather service has issued an amber heat warning"})
            assertTrue(shown + " missing in\n" + text, text.contains(shown));
        ImageView image = read.findViewById(R.id.image_interview);
        // The image loads asynchronously, so the test polls until a drawable is set.
        waitFor(() -> image.getDrawable() != null);

        read.findViewById(R.id.image_favourite).performClick();
        assertEquals("Please log in first", latestToast());
        login(newUser(read));
        read.findViewById(R.id.image_favourite).performClick();
        // Waiting for the toast to change keeps the earlier log-in message from being read before
        // the favourite call answers.
        waitFor(() -> !"Please log in first".equals(latestToast()));
        assertEquals("Added to favourites", latestToast());

        read.findViewById(R.id.layout_comment).performClick();
        // The comments screen gets the article's id, 11, as a string extra.
        assertEquals("11", started(read, ListOfComments.class).getStringExtra(IntentKey.ARTICLE_ID));
    }
}
