/*
 * Walks from the home screen into one category's news list, checks which headlines it shows, and
 * follows one headline into the reader screen. Each tap's started intent is captured and then
 * launched by hand, so the screens are driven one after another.
 */
package com.solratec.headlines4u;

import com.solratec.headlines4u.ActivityUtil.CategorizedNews;
import com.solratec.headlines4u.ActivityUtil.ReadNews;
import com.solratec.headlines4u.ConstantUtil.Constant.IntentKey;
import com.solratec.headlines4u.JsonUtil.CategoryNewsUtil.News;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class CategorizedNewsTest extends JourneyBase {

    @Test
    public void categoryListsItsNewsAndOpensReadNews() {
        CategorizedNews category = launch(CategorizedNews.class, open(home(), "Politics", CategorizedNews.class));
        waitForText(category, "Parliament Passes Housing Bill");
        assertTrue(screenText(category).contains("Mayor Announces Run for Second Term"));
        // A headline from another category must be absent, which shows the list is narrowed to the
        // chosen category.
        assertFalse(screenText(category).contains("Local Bakery Chain Opens Its Fiftieth Shop"));
        News news = open(category, "Parliament Passes Housing Bill", ReadNews.class).getParcelableExtra(IntentKey.NEWS);
        assertEquals("101", news.getId());
    }
}
