/*
 * Covers the favourites tab. A logged-in user's saved interview and two articles appear after an
 * offline start and a retry. Each row opens its screen with the favourite in the intent. Rows are
 * deleted down to the empty row, and a freshly opened tab confirms the deletions held. A second
 * test shows the empty row when no one is logged in.
 */
package com.solratec.headlines4u;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.solratec.headlines4u.ActivityUtil.BaseActivity;
import com.solratec.headlines4u.ActivityUtil.ExclusiveInterview;
import com.solratec.headlines4u.ActivityUtil.Login;
import com.solratec.headlines4u.ActivityUtil.Profile;
import com.solratec.headlines4u.ActivityUtil.ReadNews;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Interview;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.NewsObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Favourites. */
public class FavouritesTest extends JourneyBase {

    /**
     * FEATURED and HEADLINE are the titles of articles 1 and 11, added below by direct requests.
     */
    private static final String INTERVIEW = "The Engineer Behind the Tram Extension",
            FEATURED = "Riverside Park Expansion Approved", HEADLINE = "Heatwave Warning for the Weekend";

    /** Sends one request through the app's Management and waits for its answer. */
    private static Object send(Activity host, Constant.OPERATION operation, String json) {
        // A one-slot array lets the anonymous callback hand back its answer; success and error
        // both fill it, so the wait ends on either and the returned Object is the result or the
        // error text.
        Object[] answer = new Object[1];
        new Management(host).sendServerRequest(new RequestObject(operation, json, new ConnectionCallback() {
            public void onSuccess(Object result) { answer[0] = result; }
            public void onError(String error) { answer[0] = error; }
        }, null));
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * A category title appearing shows the home list has loaded before the tab is tapped.
     */
    private static BaseActivity openFavourites() {
        BaseActivity activity = launch(BaseActivity.class);
        waitForText(activity, "Politics");
        activity.findViewById(R.id.navigation_favourite).performClick();
        idle();
        return activity;
    }

    /**
     * Only positions the RecyclerView has laid out have a view holder; for any other position
     * findViewHolderForAdapterPosition returns null.
     */
    private static View row(BaseActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_favourite);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Intent open(BaseActivity activity, int position, Class<?> screen) {
        row(activity, position, R.id.cardview_news).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Expected text of the empty row: its title and tagline strings joined by a newline.
     */
    private static String emptyRow(Activity activity) {
        return activity.getString(R.string.no_favourite_title) + "\n" + activity.getString(R.string.no_favourite_tagline);
    }

    /**
     * The tall screen keeps all three rows laid out, so row() finds holders for positions 0 to 2.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void listOpenDeleteAndProfile() {
        Login host = launch(Login.class);
        String userId = newUser(host);
        login(userId);

        Interview interview = new Gson().fromJson("{\"id\":\"201\",\"title\":\"" + INTERVIEW + "\",\"tagline\":\"t\",\"description\":\"d\","
                + "\"date\":\"2024-05-14 17:00:00\",\"image\":\"i.png\",\"video\":\"interview1.mp4\",\"category_type\":\"Interviews\"}", Interview.class);
        // The interview is favourited through its screen's share icon; the two articles are added
        // by direct ADD_FAVOURITES requests.
        ExclusiveInterview exclusive = launch(ExclusiveInterview.class, new Intent().putExtra(Constant.IntentKey.INTERVIEW, (Parcelable) interview));
        exclusive.findViewById(R.id.image_share).performClick();
        waitFor(() -> "Added to favourites".equals(latestToast()));
        for (String articleId : new String[]{"1", "11"})
            send(host, Constant.OPERATION.ADD_FAVOURITES, "{\"functionality\":\"add_favourites\",\"article_id\":\"" + articleId + "\",\"user_id\":\"" + userId + "\"}");

        // Opened offline, then retried: the list replaces the no-internet row
        BaseActivity activity = launch(BaseActivity.class);
        waitForText(activity, "Politics");
        Runnable networkOn = networkOff();
        activity.findViewById(R.id.navigation_favourite).performClick();
        idle();
        networkOn.run();
        tap(activity, "Try again");
        waitFor(() -> screenText(activity).contains(INTERVIEW) && screenText(activity).contains(FEATURED) && screenText(activity).contains(HEADLINE));

        assertFalse(screenText(activity).contains("No internet connection"));
        // The interview row comes first and opens ExclusiveInterview; the article rows follow as 1
        // then 11 and open ReadNews.
        NewsObject opened = open(activity, 0, ExclusiveInterview.class).getParcelableExtra(Constant.IntentKey.FAVOURITES);
        assertEquals("201", opened.getId());
        assertEquals("1", ((NewsObject) open(activity, 1, ReadNews.class).getParcelableExtra(Constant.IntentKey.FAVOURITES)).getId());
        assertEquals("11", ((NewsObject) open(activity, 2, ReadNews.class).getParcelableExtra(Constant.IntentKey.FAVOURITES)).getId());

        // Deleting row 1 removes the featured article. Position 0 is then deleted twice, because
        // after each delete the next item moves up to 0.
        row(activity, 1, R.id.delete_btn).performClick();
        idle();
        assertFalse(screenText(activity).contains(FEATURED));
        assertTrue(screenText(activity).contains(INTERVIEW));
        row(activity, 0, R.id.delete_btn).performClick();
        idle();
        row(activity, 0, R.id.delete_btn).performClick();
        idle();
        assertTrue(screenText(activity).contains(emptyRow(activity)));

        // The backend keeps the deletions: a fresh list shows only the empty row.
        BaseActivity again = openFavourites();
        waitForText(again, emptyRow(again));
        assertFalse(screenText(again).contains(INTERVIEW) || screenText(again).contains(HEADLINE));

        // On this tab the top-bar icon opens the profile screen.
        again.findViewById(R.id.image_share).performClick();
        assertEquals(Profile.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void notLoggedInShowsNoFavouriteRow() {
        BaseActivity activity = openFavourites();
        waitForText(activity, emptyRow(activity));
    }
}
