/*
 * Checks the request layer and the adapters' choice of view type. One test sends requests through
 * Management with a recording callback to show which callback fires offline, on success, on a
 * server error and on an answer with no code. The other fills each adapter's list with one item of
 * each kind and compares the view types the adapter reports. A launched ListOfNews serves only as
 * the context.
 */
package com.solratec.headlines4u;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.solratec.headlines4u.ActivityUtil.ListOfNews;
import com.solratec.headlines4u.AdapterUtil.AllNewsAdapter;
import com.solratec.headlines4u.AdapterUtil.AnchorDetailAdapter;
import com.solratec.headlines4u.AdapterUtil.CategoryAdapter;
import com.solratec.headlines4u.AdapterUtil.HomeAdapter;
import com.solratec.headlines4u.ConnectionUtil.ConnectionBuilder;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.ConstantUtil.Constant.OPERATION;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.JsonUtil.AnchorUtil.Article;
import com.solratec.headlines4u.JsonUtil.CategoryNewsUtil.News;
import com.solratec.headlines4u.JsonUtil.FavouriteUtil.Favourite;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Ancher;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Category;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Headline;
import com.solratec.headlines4u.JsonUtil.HomeUtil.HomeJson;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Interview;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ConnectionRulesTest extends JourneyBase {

    /**
     * Records each callback in firing order, so a test can assert both which callbacks ran and
     * that no other did. One object serves as both the connection callback and the internet
     * callback.
     */
    private static class Calls implements ConnectionCallback, InternetCallback {
        final List<String> calls = new ArrayList<>();
        Object result;

        @Override public void onSuccess(Object result) { calls.add("success"); this.result = result; }
        @Override public void onError(String error) { calls.add("error: " + error); }
        @Override public void onInternetFailure() { calls.add("internet"); }
    }

    /**
     * With internetCallback false no InternetCallback is passed. idle() only runs queued work, so
     * callers that expect a server reply wait on calls themselves.
     */
    private static Calls send(Activity context, OPERATION operation, String json, boolean internetCallback) {
        Calls calls = new Calls();
        new Management(context).sendServerRequest(new RequestObject(operation, json, calls, internetCallback ? calls : null));
        idle();
        return calls;
    }

    @Test
    public void connectionBuilderBranches() {
        Activity context = launch(ListOfNews.class);
        String home = "{\"functionality\":\"home\"}";
        Runnable networkOn = networkOff();
        // Offline with an internet callback, only that callback fires; without one, nothing fires
        // and a toast appears instead.
        assertEquals(Arrays.asList("internet"), send(context, OPERATION.HOME, home, true).calls);
        assertTrue(send(context, OPERATION.HOME, home, false).calls.isEmpty());
        assertEquals("Internet is not available", latestToast());
        networkOn.run();

        Calls success = send(context, OPERATION.HOME, home, true);
        waitFor(() -> !success.calls.isEmpty());
        assertEquals(Arrays.asList("success"), success.calls);
        assertEquals(6, ((HomeJson) success.result).getCategories().size());

        Calls error = send(context, OPERATION.COMMENTS, "{\"functionality\":\"comment\",\"article_id\":\"5\"}", true);
        waitFor(() -> !error.calls.isEmpty());
        // Article 5 has no comments; the server's message reaches onError as the error text.
        assertEquals(Arrays.asList("error: No comments yet"), error.calls);

        // An answer with no code is an error
        Calls noCode = new Calls();
        // A connection built by hand, without Management, against the currency URL; onError gets a
        // null text, and "error: " + null concatenates to "error: null".
        new ConnectionBuilder.CreateConnection().setContext(context).setServerUrl(Constant.ServerInformation.CURRENCY_URL)
                .setType("GET").setOperation(OPERATION.HOME).setConnectionCallback(noCode).createConnection();
        waitFor(() -> !noCode.calls.isEmpty());
        assertEquals(Arrays.asList("error: null"), noCode.calls);
    }

    /**
     * Swaps the list's contents and reads each position's view type right away; every adapter here
     * was built over this same list object.
     */
    private static int[] types(RecyclerView.Adapter adapter, ArrayList<Object> list, Object... items) {
        list.clear();
        list.addAll(Arrays.asList(items));
        int[] types = new int[items.length];
        for (int i = 0; i < items.length; i++) types[i] = adapter.getItemViewType(i);
        return types;
    }

    /**
     * A HashSet of n distinct ints has size n, so any repeated type fails, with the whole array in
     * the message.
     */
    private static void assertDistinct(int[] types) {
        HashSet<Integer> set = new HashSet<>();
        for (int type : types) set.add(type);
        assertEquals(Arrays.toString(types), types.length, set.size());
    }

    @Test
    public void adaptersPickViewTypes() {
        Activity context = launch(ListOfNews.class);
        ArrayList<Object> list = new ArrayList<>();
        HomeJson json = new HomeJson();
        InternetObject internet = new InternetObject("title", "tagline");

        HomeAdapter home = new HomeAdapter(context, list, null) {
            @Override public void selectCategory(int position) { }
            @Override public void selectJournalist(int position) { }
            @Override public void selectInterview(int position) { }
            @Override public void onTryAgain() { }
            @Override public void onMoreAnchor() { }
            @Override public void onMoreInterview() { }
            @Override public void onMoreHeading() { }
        };
        // Six HomeJson entries: positions 0 to 4 must each get their own section type, and
        // position 5 must repeat position 0's type.
        int[] sections = types(home, list, json, json, json, json, json, json);
        assertDistinct(Arrays.copyOf(sections, 5));
        assertEquals(sections[0], sections[5]);
        // An InternetObject at the first, a middle and the last position must get a type unlike
        // every section type, and its holder must inflate the row holding txt_check_history.
        for (int position : new int[]{0, 3, 5}) {
            list.set(position, internet);
            int type = home.getItemViewType(position);
            for (int i = 0; i < 5; i++) assertFalse(type == sections[i]);
            RecyclerView.ViewHolder holder = home.onCreateViewHolder(new FrameLayout(context), type);
            assertNotNull(holder.itemView.findViewById(R.id.txt_check_history));
            list.set(position, json);
        }

        AllNewsAdapter allNews = new AllNewsAdapter(context, list) {
            @Override public void onSelection(Object json, int pos) { }
            @Override public void onDelete(int pos) { }
        };
        // Six known kinds get six distinct types; the trailing plain Object gets the same type as
        // position 0.
        int[] kinds = types(allNews, list, new EmptyState(), new Ancher(), new Headline(), new Interview(), new Favourite(), internet, new Object());
        assertDistinct(Arrays.copyOf(kinds, 6));
        assertEquals(kinds[0], kinds[6]);

        CategoryAdapter category = new CategoryAdapter(context, list) {
            @Override public void TryAgain() { }
            @Override public void onSelectCategory(int position) { }
        };
        // Same pattern with four known kinds; for AnchorDetailAdapter below, position 0 is an
        // Ancher, not an EmptyState.
        kinds = types(category, list, new EmptyState(), new Category(), new News(), internet, new Object());
        assertDistinct(Arrays.copyOf(kinds, 4));
        assertEquals(kinds[0], kinds[4]);

        AnchorDetailAdapter anchor = new AnchorDetailAdapter(context, list) {
            @Override public void onSelectArticle(int pos) { }
            @Override public void onTryAgain() { }
        };
        kinds = types(anchor, list, new Ancher(), new EmptyState(), new Article(), internet, new Object());
        assertDistinct(Arrays.copyOf(kinds, 4));
        assertEquals(kinds[0], kinds[4]);
    }
}
