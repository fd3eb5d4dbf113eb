/*
 * Lists the comments on one article, whose id comes from the Intent, and lets a logged-in user
 * open AddComment for it. initUI builds a one-column list backed by objectArrayList and requests
 * the comments at once. Each reply replaces the list contents with the comments, an empty-state
 * card or a no-internet card, and the adapter's TryAgain hook sends the same request again.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.headlines4u.AdapterUtil.CommentAdapter;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.JsonUtil.ListCommentUtil.ListCommentJson;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.PrefObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListOfComments extends AppCompatActivity implements View.OnClickListener, ConnectionCallback, InternetCallback {

    private ImageView imageBack;
    private ImageView imageShare;
    private TextView txtMenu;
    private RecyclerView recyclerViewComment;

    private Management management;
    private GridLayoutManager gridLayoutManager;
    private CommentAdapter commentAdapter;
    /**
     * The adapter is given this same list, so every callback clears and refills it in place and
     * then calls notifyDataSetChanged. It holds comment objects, an EmptyState or an
     * InternetObject.
     */
    private ArrayList<Object> objectArrayList=new ArrayList<>();

    /**
     * getStringExtra gives null if the extra is missing; the value is sent in the request and
     * passed on to AddComment.
     */
    private String articleId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_comments);
        getIntentData();
        initUI();
        initAD();

    }

    private void getIntentData(){
        articleId=getIntent().getStringExtra(Constant.IntentKey.ARTICLE_ID);
    }

    private void initUI(){
        txtMenu=((TextView)findViewById(R.id.txt_menu));
        txtMenu.setText(Utility.getStringFromRes(this,R.string.comment));

        imageBack=((ImageView)findViewById(R.id.image_back));
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        imageShare=((ImageView)findViewById(R.id.image_share));
        imageShare.setVisibility(View.VISIBLE);
        imageShare.setImageResource(R.drawable.add_icon);


        management=new Management(this);

        // A span count of 1 in vertical orientation lays the rows out as a plain list.
        gridLayoutManager=new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        recyclerViewComment=((RecyclerView)findViewById(R.id.recycler_view_comment));
        recyclerViewComment.setLayoutManager(gridLayoutManager);
        commentAdapter=new CommentAdapter(this,objectArrayList) {
            @Override
            public void TryAgain() {
                sendServerRequest();
            }
        };
        recyclerViewComment.setAdapter(commentAdapter);

        // Sent right after the adapter is attached, so the reply always finds commentAdapter set.
        sendServerRequest();

        imageBack.setOnClickListener(this);
        imageShare.setOnClickListener(this);

    }

    private void initAD(){
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Requests carry the test device id from Constant.Credentials.
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID)
                .build();
        mAdView.loadAd(adRequest);
    }

    private void sendServerRequest(){
        // This activity is passed as both the ConnectionCallback and the InternetCallback, so
        // onInternetFailure can show its card.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.COMMENTS,getJson(),this,this));
    }

    /**
     * Builds {"functionality":"comment","article_id":...} from the id read in getIntentData.
     */
    public String getJson() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.accumulate("functionality", "comment");
            jsonObject.accumulate("article_id",articleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    private void startNewActivity(Class activityClass,String intentKey,String data){
        Intent intent=new Intent(this,activityClass);
        intent.putExtra(intentKey,data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if(v==imageBack){
            finish();
        }
        if(v==imageShare){
            // The login state is read on each tap; without a login only a toast is shown.
            if(!management.getPreference(new PrefObject(false,true)).isUserLogin()){
                Utility.Toaster(this,Utility.getStringFromRes(this,R.string.login_required), Toast.LENGTH_LONG);
            }
            else{
                startNewActivity(AddComment.class,Constant.IntentKey.ARTICLE_ID,articleId);
            }

        }
    }

    @Override
    public void onSuccess(Object result) {
        if(result!=null){
            // Clearing first keeps a repeated success, such as after TryAgain, from listing the
            // comments twice. A null result leaves the list as it was.
            objectArrayList.clear();
            ListCommentJson commentJson=(ListCommentJson)result;
            objectArrayList.addAll(commentJson.getComment());
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        // Any error is shown as the "no comments" empty state instead of the error text.
        objectArrayList.clear();
        objectArrayList.add(new EmptyState(Utility.getStringFromRes(this,R.string.no_comment_title),
                Utility.getStringFromRes(this,R.string.no_comment_tagline),R.drawable.empty_comment_icon));
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInternetFailure() {
        // Replaces whatever is listed with a single no-internet card.
        objectArrayList.clear();
        objectArrayList.add(new InternetObject(Utility.getStringFromRes(this,R.string.no_internet),
                Utility.getStringFromRes(this,R.string.no_internet_description)));
        commentAdapter.notifyDataSetChanged();
    }
}
