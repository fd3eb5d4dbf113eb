/*
 * Shows one news category as a single-column list loaded through Management, with pull-to-refresh,
 * a bottom sheet of sources per story and a banner ad. The category comes in the arguments set by
 * getFragmentInstance and is read in onViewCreated before initUI sends the first request.
 * Management answers through the callback methods: onSuccess replaces the rows with stories or one
 * EmptyState row, onInternetFailure replaces them with one InternetObject row, and onError leaves
 * them unchanged. Tapping a story opens a sheet of its sources, and choosing one opens Browser
 * with that source's link and title.
 */
package com.solratec.headlines4u.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.headlines4u.ActivityUtil.Browser;
import com.solratec.headlines4u.AdapterUtil.LocalNewsAdapter;
import com.solratec.headlines4u.AdapterUtil.NewSourceAdapter;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.HtmlDescriptionObject;
import com.solratec.headlines4u.ObjectUtil.HtmlNewsObject;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.LocalNewObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import java.util.ArrayList;

public class NewsFeed extends Fragment implements View.OnClickListener, ConnectionCallback, InternetCallback, SwipeRefreshLayout.OnRefreshListener {

    //variables
    private RecyclerView recyclerViewNewsFeed;
    /**
     * Holds rows of mixed types: stories, an EmptyState or an InternetObject. The adapter is given
     * this same list, so it is edited in place and followed by notifyDataSetChanged.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();
    private LocalNewsAdapter localNewsAdapter;
    private GridLayoutManager gridLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Management management;
    /**
     * Read from the arguments; its news type must equal the name of an OPERATION constant, or
     * valueOf in sendServerRequest throws IllegalArgumentException.
     */
    private LocalNewObject localNewObject;
    //bottomsheet
    private ListView listviewNews;


    /**
     * The fragment manager keeps arguments when it recreates the fragment, so the category
     * survives recreation where a constructor argument would not.
     */
    public static Fragment getFragmentInstance(LocalNewObject localNewObject) {
        //create bundle instance
        Bundle bundle = new Bundle();
        //put local news object in bundle
        bundle.putParcelable(Constant.IntentKey.LOCAL_NEWS, localNewObject);
        //create fragment instance
        Fragment fragment = new NewsFeed();
        //send data to fragment
        fragment.setArguments(bundle);
        //return instance
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_news_feed, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: localNewObject must be set before initUI, whose first request reads its
        // news type.
        getIntentData();
        initUI(view);
        initAD(view);
    }

    private void getIntentData() {
        // Works only for fragments made by getFragmentInstance; otherwise getArguments returns
        // null.
        localNewObject = getArguments().getParcelable(Constant.IntentKey.LOCAL_NEWS);
    }

    private void initUI(View view) {
        management = new Management(getActivity());

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // A span count of 1 gives a plain vertical list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerViewNewsFeed = (RecyclerView) view.findViewById(R.id.recycler_view_news_feed);
        recyclerViewNewsFeed.setLayoutManager(gridLayoutManager);
        localNewsAdapter = new LocalNewsAdapter(getActivity(), objectArrayList) {
            @Override
            public void onSelection(Object object, int position) {
                // A ConnectionHolder selection retries the request; any other selection is treated
                // as a story at that index.
                if (object instanceof ConnectionHolder) {
                    sendServerRequest();
                } else {
                    openNewSources(position);
                }
            }
        };
        recyclerViewNewsFeed.setAdapter(localNewsAdapter);


        //send request to server api

        sendServerRequest();


        swipeRefreshLayout.setOnRefreshListener(this);

    }

    private void initAD(View view) {

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        // The request is built with the test device id from Constant.Credentials.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner is shown only after an ad loads and is hidden when loading fails.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mAdView.setVisibility(View.GONE);
            }
        });
        mAdView.loadAd(adRequest);
    }

    private void sendServerRequest() {
        // The news type string maps to its enum constant, e.g. SPORTS to OPERATION.SPORTS. This
        // fragment is passed twice, as both the connection and the internet callback.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.valueOf(localNewObject.getNewsType()), null, this, this));
    }

    private void openNewSources(int position) {

        // The position is an index into objectArrayList, and the row there is taken to be an
        // HtmlNewsObject.
        final HtmlNewsObject htmlNewsObject = (HtmlNewsObject) objectArrayList.get(position);

        View view = getLayoutInflater().inflate(R.layout.news_source_item_layout, null);

        //initUI

        listviewNews = (ListView) view.findViewById(R.id.listview_news);

        NewSourceAdapter newSourceAdapter = new NewSourceAdapter(getActivity(), htmlNewsObject.getDescriptionObjectArrayList()) {
            @Override
            public void selectNews(int position) {
                HtmlDescriptionObject descriptionObject = htmlNewsObject.getDescriptionObjectArrayList().get(position);
                // Browser receives a fresh HtmlNewsObject that carries only the chosen source's
                // link and title, under the NEWS_URL key.
                startNewActivity(Browser.class, Constant.IntentKey.NEWS_URL, new HtmlNewsObject().setLink(descriptionObject.getLink()).setTitle(descriptionObject.getTitle()));
            }
        };

        listviewNews.setAdapter(newSourceAdapter);

        // A new sheet is built on every tap, holding the freshly inflated source list.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

        ImageView imageCancel = (ImageView) view.findViewById(R.id.image_cancel);
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a repeated cancel tap from dismissing a sheet that is
                // already closed.
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        });

    }

    /**
     * Sends one Parcelable extra under the given key to the given activity class.
     */
    private void startNewActivity(Class activityClass, String intentKey, Parcelable data) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra(intentKey, data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccess(final Object result) {
        //get response from server; a fragment no longer attached has no screen to fill
        if (result != null && getActivity() != null) {


            // The spinner is cleared before the list work, so a refresh that returns results ends
            // its indicator here.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            // The adapter list is changed on the UI thread; runOnUiThread runs the block at once
            // when already there and posts it otherwise.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    objectArrayList.clear();
                    // The result is taken to be an ArrayList of HtmlNewsObject, and these stories
                    // replace all current rows.
                    objectArrayList.addAll((ArrayList<HtmlNewsObject>) result);
                    if (objectArrayList.size() > 0) {

                    } else {
                        objectArrayList.clear();
                        // With no stories, one EmptyState row takes their place. Its tagline fills
                        // the format string with the news type, e.g. HEALTH passed through
                        // Utility.capitalize.
                        objectArrayList.add(new EmptyState(Utility.getStringFromRes(getActivity(), R.string.no_news_title), String.format(Utility.getStringFromRes(getActivity(), R.string.no_news_tagline), Utility.capitalize(localNewObject.getNewsType())), R.drawable.no_article_icon));
                    }
                    localNewsAdapter.notifyDataSetChanged();

                }
            });

        }
    }

    @Override
    public void onError(String error) {
        // Errors stop the refresh spinner and raise a toast, and the current list stays as it is.
        swipeRefreshLayout.setRefreshing(false);
        // Utility.Toaster shows the error text from Management for a short duration.
        Utility.Toaster(getActivity(), error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onInternetFailure() {

        // The whole list is replaced by one InternetObject row, and the refresh spinner stops.
        swipeRefreshLayout.setRefreshing(false);
        objectArrayList.clear();
        objectArrayList.add(new InternetObject(Utility.getStringFromRes(getActivity(), R.string.no_internet), Utility.getStringFromRes(getActivity(), R.string.no_internet_description)));
        localNewsAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {
        // The spinner is set explicitly so it shows for every refresh, and every answer clears it.
        swipeRefreshLayout.setRefreshing(true);
        sendServerRequest();
    }
}
