/*
 * The category comes from the intent and sets the title. initUI attaches CategoryAdapter to
 * objectArrayList and only then sends CATEGORY_NEWS, with this activity as both callbacks.
 * onSuccess, onError and onInternetFailure each clear the shared list, refill it and notify the
 * adapter. The adapter's TryAgain hook repeats the request, and a selected row opens ReadNews with
 * that News under the NEWS key. A banner ad is loaded separately by initAD and does not depend on
 * the news request.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.headlines4u.AdapterUtil.CategoryAdapter;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.JsonUtil.CategoryNewsUtil.CategoryNewsJson;
import com.solratec.headlines4u.JsonUtil.CategoryNewsUtil.News;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Category;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the news of the category passed in the intent. The list holds either the news or a single
 * EmptyState or InternetObject placeholder, which CategoryAdapter renders.
 */
public class CategorizedNews extends AppCompatActivity implements View.OnClickListener, ConnectionCallback, InternetCallback {

    private ImageView imageBack;
    private TextView txtMenu;
    private RecyclerView recyclerViewNews;

    private Management management;
    private GridLayoutManager gridLayoutManager;
    private CategoryAdapter categoryAdapter;
    /**
     * The adapter gets this same list, so the callbacks' changes show after notifyDataSetChanged.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();

    /**
     * Used for the title, the category_id of each request and the no-news tagline. initUI
     * dereferences it, so the CATEGORIES extra must be present.
     */
    private Category category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorized_news);
        getIntentData();
        initUI();
        // Runs after initUI. The ad loads on its own and is unaffected by the news result.
        initAD();

    }

    private void getIntentData() {
        category = getIntent().getParcelableExtra(Constant.IntentKey.CATEGORIES);
    }

    private void initUI() {
        txtMenu = ((TextView) findViewById(R.id.txt_menu));
        txtMenu.setText(category.getTitle());

        imageBack = ((ImageView) findViewById(R.id.image_back));
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        management = new Management(this);

        // A single span makes this a plain vertical list.
        gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerViewNews = ((RecyclerView) findViewById(R.id.recycler_view_news));
        recyclerViewNews.setLayoutManager(gridLayoutManager);
        categoryAdapter = new CategoryAdapter(this, objectArrayList) {
            @Override
            public void TryAgain() {
                // The body is rebuilt from the same category, so a retry repeats the original
                // request.
                sendServerRequest();
            }

            @Override
            public void onSelectCategory(int position) {
                // Only news rows are clickable here, so the item at this position is a News.
                News news = (News) objectArrayList.get(position);
                startNewActivity(ReadNews.class, Constant.IntentKey.NEWS, news);
            }
        };
        recyclerViewNews.setAdapter(categoryAdapter);

        // The request is sent only after the adapter is attached, so every callback has an adapter
        // to notify.
        sendServerRequest();

        imageBack.setOnClickListener(this);
    }

    private void initAD() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The device id from Constant.Credentials is registered as a test device, so that device
        // is served test ads.
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID)
                .build();
        // The ad loads asynchronously and does not wait for the news list.
        mAdView.loadAd(adRequest);
    }

    private void sendServerRequest() {
        // This activity is passed as both the result callback and the internet-failure callback.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.CATEGORY_NEWS, getJson(), this, this));
    }

    /**
     * Builds the category body, e.g. {"functionality":"category_news","category_id":"3"}.
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "category_news");
            jsonObject.accumulate("category_id", category.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    private void startNewActivity(Class activityClass, String intentKey, Parcelable data) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra(intentKey, data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == imageBack) {
            finish();
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            // Cleared first, so a retry replaces the placeholder instead of appending to it.
            objectArrayList.clear();
            CategoryNewsJson categoryNewsJson = (CategoryNewsJson) result;
            // If the server returns no news, the list stays empty with no placeholder, because
            // only onError and onInternetFailure add one.
            objectArrayList.addAll(categoryNewsJson.getNews());
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        // Every server error is shown as the "no news" state of this category.
        objectArrayList.clear();
        // String.format fills the tagline resource with the category's title, so the message names
        // the category being viewed.
        objectArrayList.add(new EmptyState(Utility.getStringFromRes(this, R.string.no_news_title),
                String.format(Utility.getStringFromRes(this, R.string.no_category_news_tagline), category.getTitle()), R.drawable.no_article_icon));
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInternetFailure() {
        // This replaces whatever was shown, including news from an earlier successful load.
        objectArrayList.clear();
        objectArrayList.add(new InternetObject(Utility.getStringFromRes(this, R.string.no_internet),
                Utility.getStringFromRes(this, R.string.no_internet_description)));
        categoryAdapter.notifyDataSetChanged();
    }
}
