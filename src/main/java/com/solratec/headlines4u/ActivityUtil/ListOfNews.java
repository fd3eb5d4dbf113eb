/*
 * Shows a full list of headlines, journalists or interviews passed in a HomeJson extra, and opens
 * the detail screen for a tapped row. getIntentData reads three optional extras, and initUI copies
 * the list from the first non-null one (headlines, then journalists, then interviews) into
 * objectArrayList and titles the screen to match. The adapter reports taps by holder type, and
 * onSelection casts the row at that position to the matching model before passing it on as a
 * Parcelable extra.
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
import com.solratec.headlines4u.AdapterUtil.AllNewsAdapter;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Ancher;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Headline;
import com.solratec.headlines4u.JsonUtil.HomeUtil.HomeJson;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Interview;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import java.util.ArrayList;

public class ListOfNews extends AppCompatActivity implements View.OnClickListener {
    private ImageView imageBack;
    private TextView txtMenu;
    private RecyclerView recyclerViewNews;


    private Management management;
    private GridLayoutManager gridLayoutManager;
    private AllNewsAdapter allNewsAdapter;
    /**
     * Filled once in initUI before the adapter is built, so no notifyDataSetChanged call is
     * needed.
     */
    private ArrayList<Object> objectArrayList=new ArrayList<>();

    /**
     * At most one of these is used. Each is null when its extra is absent.
     */
    private HomeJson headlineJson,journalistJson,interviewJson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_news);
        getIntentData();
        initUI();
        initAD();

    }

    private void getIntentData(){
        headlineJson=getIntent().getParcelableExtra(Constant.IntentKey.HEADLINE_NEWS);
        journalistJson=getIntent().getParcelableExtra(Constant.IntentKey.JOURNALIST);
        interviewJson=getIntent().getParcelableExtra(Constant.IntentKey.INTERVIEW);
    }

    private void initUI(){
        txtMenu=((TextView)findViewById(R.id.txt_menu));
        imageBack=((ImageView)findViewById(R.id.image_back));
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        management=new Management(this);

        // If none of the three extras is present, the list stays empty and the title keeps its
        // layout value.
        if(headlineJson!=null){
            objectArrayList.addAll(headlineJson.getHeadlines());
            txtMenu.setText(Utility.getStringFromRes(this,R.string.list_of_headlines));
        }
        else if(journalistJson!=null){
            objectArrayList.addAll(journalistJson.getAncher());
            txtMenu.setText(Utility.getStringFromRes(this,R.string.list_of_journalist));

        }
        else if(interviewJson!=null){
            objectArrayList.addAll(interviewJson.getInterviews());
            txtMenu.setText(Utility.getStringFromRes(this,R.string.list_of_interview));

        }


        gridLayoutManager=new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        recyclerViewNews=((RecyclerView)findViewById(R.id.recycler_view_news));
        recyclerViewNews.setLayoutManager(gridLayoutManager);
        // The adapter reads objectArrayList, and onSelection indexes the same list by the position
        // it reports.
        allNewsAdapter=new AllNewsAdapter(this,objectArrayList) {

            @Override
            public void onSelection(Object object, int position) {
                // The holder's type picks the cast; it relies on the row at that position being
                // the matching model, such as a Headline for a HeadlineHolder.
                if(object instanceof AllNewsAdapter.HeadlineHolder){
                    Headline headline=(Headline)objectArrayList.get(position);
                    startNewActivity(ReadNews.class,Constant.IntentKey.HEADLINE_NEWS,headline);
                }
                else if(object instanceof AllNewsAdapter.InterviewHolder){
                    Interview interview=(Interview)objectArrayList.get(position);
                    startNewActivity(ExclusiveInterview.class,Constant.IntentKey.INTERVIEW,interview);
                }
                else if(object instanceof AllNewsAdapter.AnchorHolder){
                    // A journalist row opens Anchors under the JOURNALIST key, the same key
                    // getIntentData uses for the whole list here.
                    Ancher ancher=(Ancher)objectArrayList.get(position);
                    startNewActivity(Anchors.class,Constant.IntentKey.JOURNALIST,ancher);
                }
            }

            @Override
            public void onDelete(int position) {

            }
        };
        recyclerViewNews.setAdapter(allNewsAdapter);

        imageBack.setOnClickListener(this);
    }

    private void initAD(){
        AdView mAdView = (AdView) findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID)
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Same as a one-extra launcher, but it takes a Parcelable so the model objects can be passed
     * whole.
     */
    private void startNewActivity(Class activityClass,String intentKey,Parcelable data){
        Intent intent=new Intent(this,activityClass);
        intent.putExtra(intentKey,data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this listener.
        if(v==imageBack){
            finish();
        }
    }
}
