/*
 * Launches BaseActivity and walks its bottom navigation from Home to LocalNews to Favourites and
 * back. After each tap it checks which fragment is in frame_container and the title it shows. Each
 * screen is waited on until its content appears, so no load is still running when the next tab is
 * chosen.
 */
package com.solratec.headlines4u;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solratec.headlines4u.ActivityUtil.BaseActivity;
import com.solratec.headlines4u.FragmentUtil.FavouriteFragment;
import com.solratec.headlines4u.FragmentUtil.Home;
import com.solratec.headlines4u.FragmentUtil.LocalNews;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Main screen switching. */
public class MainScreenTest extends AppTestBase {

    private static void assertShows(BaseActivity activity, Class<?> type, int title) {
        // The fragment class must match exactly, and the title is read from the fragment's own
        // txt_menu view.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(type, fragment.getClass());
        assertEquals(activity.getString(title), ((TextView) fragment.getView().findViewById(R.id.txt_menu)).getText().toString());
    }

    private static void tab(BaseActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Each screen answers before it is left, as a reader waits for a screen to load. */
    private static boolean feedsLoaded(BaseActivity activity) {
        // Here frame_container holds LocalNews. A feed counts as loaded once its adapter has at
        // least one item, so a feed with an empty result keeps waitFor polling.
        Fragment localNews = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        for (Fragment feed : localNews.getChildFragmentManager().getFragments()) {
            RecyclerView list = feed.getView().findViewById(R.id.recycler_view_news_feed);
            if (list.getAdapter().getItemCount() == 0) return false;
        }
        return true;
    }

    @Test
    public void bottomNavigationSwitchesScreens() {
        BaseActivity activity = launch(BaseActivity.class);
        assertShows(activity, Home.class, R.string.home);
        waitForText(activity, "Politics");
        tab(activity, R.id.navigation_local_news);
        assertShows(activity, LocalNews.class, R.string.local_news);
        waitFor(() -> feedsLoaded(activity));
        tab(activity, R.id.navigation_favourite);
        assertShows(activity, FavouriteFragment.class, R.string.favourite);
        waitForText(activity, activity.getString(R.string.no_favourite_tagline));
        tab(activity, R.id.navigation_home);
        assertShows(activity, Home.class, R.string.home);
    }
}
