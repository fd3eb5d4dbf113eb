/*
 * Drives the LocalNews fragment inside a bare AppCompatActivity under Robolectric. It checks the
 * tab strip, the Politics NewsFeed child, the sources dialog and the hand-off to Browser and
 * LiveCurrency. Most tests start from openPolitics, which sets the host and localNews fields that
 * the tests then use. row and openSources reach into the chosen feed's RecyclerView by adapter
 * position. Other tests cover an empty list, a refresh with the network off, a detach and attach
 * cycle, and a stand-alone feed whose ad gets no fill.
 */
package com.solratec.headlines4u;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solratec.headlines4u.ActivityUtil.Browser;
import com.solratec.headlines4u.ActivityUtil.LiveCurrency;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.FragmentUtil.LocalNews;
import com.solratec.headlines4u.FragmentUtil.NewsFeed;
import com.solratec.headlines4u.ObjectUtil.LocalNewObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocalNewsTest extends AppTestBase {

    /**
     * A headline the politics feed shows once loaded; waiting for it means the feed's answer has
     * been bound to the list.
     */
    private static final String POLITICS_STORY = "Coalition talks resume after weekend stalemate";
    private AppCompatActivity host;
    private LocalNews localNews;

    /**
     * commitNow attaches LocalNews at once, so its child feeds exist while waitForText polls. The
     * loop then picks the child whose LocalNewObject argument has type POLITICS, and the test
     * fails if there is none.
     */
    private NewsFeed openPolitics() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        localNews = new LocalNews();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, localNews).commitNow();
        waitForText(host, POLITICS_STORY);
        for (Fragment f : localNews.getChildFragmentManager().getFragments())
            if (f instanceof NewsFeed && "POLITICS".equals(((LocalNewObject) f.getArguments().getParcelable(Constant.IntentKey.LOCAL_NEWS)).getNewsType()))
                return (NewsFeed) f;
        throw new AssertionError("no politics feed");
    }

    private static View row(NewsFeed feed, int position) {
        RecyclerView list = feed.getView().findViewById(R.id.recycler_view_news_feed);
        // findViewHolderForAdapterPosition returns a holder only for rows that are laid out, so
        // position must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicking a card opens a dialog, and idle lets it show before its decor view is read. The
     * result is that dialog's text for the given row.
     */
    private static String openSources(NewsFeed feed, int position) {
        row(feed, position).findViewById(R.id.cardview_news).performClick();
        idle();
        return viewText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void tabsStoriesSourcesBrowserAndCurrency() {
        NewsFeed feed = openPolitics();
        TabLayout tabs = host.findViewById(R.id.tabs_sliding);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.append(((TextView) tabs.getTabAt(i).getCustomView()).getText()).append(' ');
        // Each title comes from the tab's custom TextView and is followed by a space, so the
        // expected string ends in a space and pins both the order and the count.
        assertEquals("Politics Business Sports Technology Science Health World Entertainment ", titles.toString());

        String feedText = viewText(feed.getView());
        assertTrue(feedText, feedText.contains("Politics\nSenate committee backs new data privacy rules\n"));

        String first = openSources(feed, 0);
        assertTrue(first, first.contains("Budget row threatens new coalition\nMetro Dispatch"));
        // The first dialog is closed before the second opens, so getLatestDialog then returns the
        // row 1 dialog. The assertFalse checks that row 0's source does not carry over into it.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_cancel).performClick();
        String second = openSources(feed, 1);
        assertTrue(second, second.contains("Privacy bill clears its first hurdle\nThe Evening Beacon"));
        assertFalse(second, second.contains("Metro Dispatch"));

        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.listview_news);
        sources.getChildAt(0).findViewById(R.id.layout_source).performClick();
        Intent intent = nextStarted(host);
        assertEquals(Browser.class.getName(), intent.getComponent().getClassName());
        // The system hands the extra on as a parcel
        Parcel parcel = Parcel.obtain();
        // setDataPosition(0) rewinds the parcel so createFromParcel reads the intent from its
        // start.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Browser browser = launch(Browser.class, Intent.CREATOR.createFromParcel(parcel));
        assertEquals("Senate committee backs data privacy rules", ((TextView) browser.findViewById(R.id.txt_menu)).getText().toString());
        // The web view must load the article URL built from the base URL, the POLITICS type, the
        // path numbers shown and the current country code.
        assertEquals(Constant.ServerInformation.BASE_URL + "news/articles/POLITICS/1/0?gl=" + Constant.getCountryCode(),
                shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());

        host.findViewById(R.id.image_share).performClick();
        assertEquals(LiveCurrency.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void refreshEmptyAndNoInternet() {
        NewsFeed feed = openPolitics();
        // An empty result is pushed straight into the success callback. The empty state must then
        // name the tab.
        feed.onSuccess(new ArrayList<>());
        idle();
        assertTrue(viewText(feed.getView()).contains("No news found\nThere are no Politics stories"));

        feed.onRefresh();
        waitForText(host, POLITICS_STORY);
        // After the reload the SwipeRefreshLayout spinner must be stopped.
        assertFalse(((SwipeRefreshLayout) feed.getView().findViewById(R.id.swipe_container)).isRefreshing());

        // With the network off, the refresh must swap the stories for the no-internet view. The
        // returned Runnable is kept and run before the retry on row 0 is tapped.
        Runnable networkOn = networkOff();
        feed.onRefresh();
        idle();
        String offline = viewText(feed.getView());
        assertTrue(offline, offline.contains("No internet connection") && !offline.contains(POLITICS_STORY));

        networkOn.run();
        row(feed, 0).findViewById(R.id.txt_check_history).performClick();
        waitFor(() -> viewText(feed.getView()).contains(POLITICS_STORY));
    }

    @Test
    public void viewMadeAgainThenLeft() {
        NewsFeed feed = openPolitics();
        // Detaching and re-attaching rebuilds the view, and the tab strip must come back with
        // exactly eight tabs.
        host.getSupportFragmentManager().beginTransaction().detach(localNews).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(localNews).commitNow();
        assertEquals(8, ((TabLayout) host.findViewById(R.id.tabs_sliding)).getTabCount());

        // The answer that comes after the feed is gone is dropped
        feed.onRefresh();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Removing LocalNews while the refresh is in flight must still end with the loading dialog
        // closed.
        host.getSupportFragmentManager().beginTransaction().remove(localNews).commitNow();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void bannerHiddenWhenTheAdServiceHasNoFill() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A SPORTS feed built directly through getFragmentInstance, with no LocalNews parent.
        Fragment feed = NewsFeed.getFragmentInstance(new LocalNewObject().setNewsType("SPORTS"));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        View ad = feed.getView().findViewById(R.id.adView);
        // The ad is forced visible first, so the GONE check shows that the feed hid it after the
        // request, not that the layout started hidden.
        ad.setVisibility(View.VISIBLE);
        idle();
        assertEquals(View.GONE, ad.getVisibility());
    }
}
