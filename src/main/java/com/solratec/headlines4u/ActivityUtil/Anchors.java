/*
 * objectArrayList is shared with AnchorDetailAdapter and holds the journalist header at index 0,
 * then Article rows or an EmptyState. On a lost connection it holds only an InternetObject. initUI
 * shows the header, attaches the adapter and then sends ANCHOR_ARTICLES, with this activity as
 * both callbacks. onSuccess, onError and onInternetFailure each rebuild the list from scratch and
 * notify the adapter. The adapter's retry hook repeats the same request, and picking an article
 * opens ExclusiveInterview with it.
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

import com.solratec.headlines4u.AdapterUtil.AnchorDetailAdapter;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.JsonUtil.AnchorUtil.AnchorJson;
import com.solratec.headlines4u.JsonUtil.AnchorUtil.Article;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Ancher;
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
 * Shows one journalist: the Ancher from the intent as a header row, followed by the articles the
 * server returns for that journalist.
 */
public class Anchors extends AppCompatActivity implements View.OnClickListener, ConnectionCallback, InternetCallback {

    private ImageView imageBack;
    private TextView txtMenu;
    private RecyclerView recyclerViewAnchor;

    private Management management;
    private GridLayoutManager gridLayoutManager;
    private AnchorDetailAdapter anchorDetailAdapter;
    /**
     * The adapter gets this same list and never a copy. The callbacks change it in place and then
     * call notifyDataSetChanged.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();

    /**
     * Used for the title, the header row and the anchor_id of every request. initUI dereferences
     * it, so the JOURNALIST extra must be present.
     */
    private Ancher ancher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchors);
        // getIntentData must run first, because initUI reads ancher for the title and the header.
        getIntentData();
        initUI();

    }

    private void getIntentData() {
        ancher = getIntent().getParcelableExtra(Constant.IntentKey.JOURNALIST);
    }

    private void initUI() {
        txtMenu = ((TextView) findViewById(R.id.txt_menu));
        txtMenu.setText(ancher.getName());

        imageBack = ((ImageView) findViewById(R.id.image_back));
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        management = new Management(this);

        // The header is shown at once, before the articles arrive.
        objectArrayList.add(ancher);

        // A single span makes this a plain vertical list.
        gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerViewAnchor = ((RecyclerView) findViewById(R.id.recycler_view_anchor));
        recyclerViewAnchor.setLayoutManager(gridLayoutManager);
        anchorDetailAdapter = new AnchorDetailAdapter(this, objectArrayList) {
            @Override
            public void onSelectArticle(int pos) {
                // Only article rows report a selection, so the item at pos is an Article.
                Article article = (Article) objectArrayList.get(pos);
                // The chosen article travels as a Parcelable under the TALKSHOW key.
                startNewActivity(ExclusiveInterview.class, Constant.IntentKey.TALKSHOW, article);
            }

            @Override
            public void onTryAgain() {
                // The body is rebuilt from the same ancher, so a retry repeats the original
                // request.
                sendServerRequest();
            }
        };
        recyclerViewAnchor.setAdapter(anchorDetailAdapter);

        // The request is sent only after setAdapter, so every callback has an adapter to notify.
        sendServerRequest();

        imageBack.setOnClickListener(this);
    }

    private void sendServerRequest() {
        // This activity is passed as both the result callback and the internet-failure callback.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.ANCHOR_ARTICLES, getJson(), this, this));
    }

    /**
     * Builds the articles body, e.g. {"functionality":"anchor_articles","anchor_id":"4"}.
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "anchor_articles");
            jsonObject.accumulate("anchor_id", ancher.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    /**
     * The data goes in as a Parcelable extra. The new screen must read it back with the same key.
     */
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
            // The header always comes first, followed by the articles.
            objectArrayList.clear();
            objectArrayList.add(ancher);
            AnchorJson anchorJson = (AnchorJson) result;
            // For example, three articles give a list of four, with the header at 0 and the
            // articles at 1 to 3.
            objectArrayList.addAll(anchorJson.getArticles());
            anchorDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        // The header stays, and the articles are replaced by the "no talk shows" state.
        objectArrayList.clear();
        objectArrayList.add(ancher);
        objectArrayList.add(new EmptyState(Utility.getStringFromRes(this, R.string.no_talkshow_title),
                Utility.getStringFromRes(this, R.string.no_talkshow_tagline), R.drawable.talkshow_icon));
        anchorDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInternetFailure() {
        // Unlike onError, the header is removed too, so only the no-internet row shows until a
        // retry succeeds.
        objectArrayList.clear();
        objectArrayList.add(new InternetObject(Utility.getStringFromRes(this, R.string.no_internet),
                Utility.getStringFromRes(this, R.string.no_internet_description)));
        anchorDetailAdapter.notifyDataSetChanged();
    }
}
