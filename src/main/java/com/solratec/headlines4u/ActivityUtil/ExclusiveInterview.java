/*
 * Shows one news item passed in the launching Intent (an interview, talk show, favourite, headline
 * or feature) and lets the user play its video, go back, or share it or add it to favourites.
 * getIntentData reads every possible extra, and then initUI fills the views from the first
 * non-null one in a fixed order. initUI also records the video path, the article id and whether
 * the top-right icon shares or adds a favourite. onClick routes taps: the item layout opens a
 * player, the back icon finishes, and the top-right icon either shares or, for a logged-in user,
 * sends an add-favourites request whose reply returns through onSuccess or onError.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.JsonUtil.AnchorUtil.Article;
import com.solratec.headlines4u.JsonUtil.FavouriteUtil.FavouriteJson;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Feature;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Headline;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Interview;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.NewsObject;
import com.solratec.headlines4u.ObjectUtil.PrefObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.ObjectUtil.SharedPrefObject;
import com.solratec.headlines4u.ObjectUtil.TimeDateObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuBoldTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;
import com.solratec.headlines4u.Utility.Utility;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class ExclusiveInterview extends AppCompatActivity implements View.OnClickListener, ConnectionCallback {

    private ImageView imageBack;
    private ImageView imageShare;
    private TextView txtMenu;
    private TextView txtTag;
    private ImageView imageInterview;
    private UbuntuBoldTextview txtInterview;
    private UbuntuRegularTextview txtDateTime;
    private UbuntuRegularTextview txtTagline;
    private RelativeLayout layoutInterview;

    private Interview interview;
    private Article article;
    private NewsObject favourite;
    private Headline headline;
    private Feature feature;


    /**
     * Holds the split date and time of the shown item, used only to build the "date | time" text.
     */
    private TimeDateObject dateTimeObject;
    /**
     * Either a full URL or a path on the server's video base; onClick and the share text tell the
     * two apart with Utility.isValidUrl.
     */
    private String videoUrl;
    /**
     * Set only in the interview and talk show branches of initUI, and sent as article_id by
     * getJson.
     */
    private String articleId;

    /**
     * Chooses what the top-right icon does: true shares, false adds a favourite. Every branch of
     * initUI except the interview one sets it, so it stays false for an interview or when no extra
     * was found.
     */
    private boolean isShare=false;


    private Management management;
    /**
     * getJson reads the user id from here, so it must be loaded first, as sendServerRequest does
     * just before building the request.
     */
    private SharedPrefObject userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_interview);
        // Runs before initUI, because initUI branches on the fields these extras fill.
        getIntentData();
        initUI();
        Utility.showInterstitialAd(this);

    }

    private void getIntentData(){
        // getParcelableExtra gives null for a key that is absent; initUI tests the fields in this
        // same order and uses the first non-null one.
        interview=getIntent().getParcelableExtra(Constant.IntentKey.INTERVIEW);
        article=getIntent().getParcelableExtra(Constant.IntentKey.TALKSHOW);
        favourite=getIntent().getParcelableExtra(Constant.IntentKey.FAVOURITES);
        headline=getIntent().getParcelableExtra(Constant.IntentKey.HEADLINE_NEWS);
        feature=getIntent().getParcelableExtra(Constant.IntentKey.FEATURE_NEWS);
    }


    private void initUI(){
        txtMenu=((TextView)findViewById(R.id.txt_menu));
        imageBack=((ImageView)findViewById(R.id.image_back));
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        imageShare =((ImageView)findViewById(R.id.image_share));
        imageShare.setVisibility(View.VISIBLE);
        // Starts as the un-favourite icon; every branch except the interview one swaps it for the
        // share icon.
        imageShare.setImageResource(R.drawable.un_favourite_icon);

        txtTag=(TextView)findViewById(R.id.txt_tag);

        // Created here so it exists before any click can call getPreference or sendServerRequest.
        management=new Management(this);

        imageInterview=((ImageView)findViewById(R.id.image_interview));
        txtInterview=((UbuntuBoldTextview)findViewById(R.id.txt_interview));
        txtTagline=((UbuntuRegularTextview)findViewById(R.id.txt_tagline));
        txtDateTime=((UbuntuRegularTextview)findViewById(R.id.txt_date_time));
        layoutInterview=((RelativeLayout)findViewById(R.id.layout_interview));

        // The else-if chain means only one source is shown; for example, an Intent carrying both
        // HEADLINE_NEWS and FEATURE_NEWS shows the headline.
        if(interview!=null){
            txtMenu.setText(Utility.getStringFromRes(this,R.string.interview));
            Picasso.with(this).load(Constant.ServerInformation.PICTURE_URL+interview.getImage()).into(imageInterview);

            txtInterview.setText(interview.getTagline());
            txtTagline.setText(interview.getDescription());
            dateTimeObject= Utility.parseTimeDate(interview.getDate());
            txtDateTime.setText(dateTimeObject.getDate()+" | "+dateTimeObject.getTime());
            txtTag.setText(Constant.OBJECT_TYPE.Interview.name());

            videoUrl=interview.getVideo();
            articleId=interview.getId();

        }
        else if(article!=null){
            txtMenu.setText(Utility.getStringFromRes(this,R.string.talk_show));
            Picasso.with(this).load(Constant.ServerInformation.PICTURE_URL+article.getImage()).into(imageInterview);

            txtInterview.setText(article.getTitle());
            txtTagline.setText(article.getTagline());
            dateTimeObject= Utility.parseTimeDate(article.getDate());
            txtDateTime.setText(dateTimeObject.getDate()+" | "+dateTimeObject.getTime());
            txtTag.setText(Constant.OBJECT_TYPE.Talkshows.name());

            videoUrl=article.getVideo();
            articleId=article.getId();

            imageShare.setImageResource(R.drawable.share_icon);
            isShare=true;
        }
        else if(favourite!=null){
            txtMenu.setText(Utility.getStringFromRes(this,R.string.interview));
            Picasso.with(this).load(Constant.ServerInformation.PICTURE_URL+favourite.getImage()).into(imageInterview);

            txtInterview.setText(favourite.getTagline());
            txtTagline.setText(favourite.getDescription());
            dateTimeObject= Utility.parseTimeDate(favourite.getDate());
            txtDateTime.setText(dateTimeObject.getDate()+" | "+dateTimeObject.getTime());
            txtTag.setText(Constant.OBJECT_TYPE.Interview.name());

            videoUrl=favourite.getVideo();

            imageShare.setImageResource(R.drawable.share_icon);
            isShare=true;
        }
        else if(headline!=null){
            txtMenu.setText(Utility.getStringFromRes(this,R.string.headlines));
            Picasso.with(this).load(Constant.ServerInformation.PICTURE_URL+headline.getImage()).into(imageInterview);

            txtInterview.setText(headline.getTagline());
            txtTagline.setText(headline.getDescription());
            dateTimeObject= Utility.parseTimeDate(headline.getDate());
            txtDateTime.setText(dateTimeObject.getDate()+" | "+dateTimeObject.getTime());
            txtTag.setText(Constant.OBJECT_TYPE.Headline.name());

            videoUrl=headline.getVideo();

            imageShare.setImageResource(R.drawable.share_icon);
            isShare=true;
        }
        else if(feature!=null){
            txtMenu.setText(Utility.getStringFromRes(this,R.string.feature));
            Picasso.with(this).load(Constant.ServerInformation.PICTURE_URL+feature.getImage()).into(imageInterview);

            txtInterview.setText(feature.getTagline());
            txtTagline.setText(feature.getDescription());
            dateTimeObject= Utility.parseTimeDate(feature.getDate());
            txtDateTime.setText(dateTimeObject.getDate()+" | "+dateTimeObject.getTime());
            txtTag.setText(Constant.OBJECT_TYPE.Featured.name());

            videoUrl=feature.getVideo();

            imageShare.setImageResource(R.drawable.share_icon);
            isShare=true;
        }

        // Listeners are attached after the branches, so they are set even when no extra matched.
        layoutInterview.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        imageShare.setOnClickListener(this);
    }

    private void sendServerRequest(){
        // The user is read at each request, so a login made after this screen opened is sent.
        userData=management.getPreference(new PrefObject(true));
        // Passes null where ListOfComments passes its InternetCallback, so only onSuccess and
        // onError are implemented here.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.ADD_FAVOURITES,getJson(),this,null));
    }

    /**
     * Builds {"functionality":"add_favourites","article_id":...,"user_id":...}. If a JSONException
     * occurs, it is printed, and the keys added before it are still returned.
     */
    public String getJson() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.accumulate("functionality", "add_favourites");
            jsonObject.accumulate("article_id", articleId);
            jsonObject.accumulate("user_id",userData.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }


    /**
     * Starts the given screen with a single String extra under intentKey.
     */
    private void startNewActivity(Class activityClass,String intentKey,String data){
        Intent intent=new Intent(this,activityClass);
        intent.putExtra(intentKey,data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A full URL opens in YoutubePlay. Any other value is treated as a server path: "clip.mp4"
        // becomes VIDEO_URL + "clip.mp4" and opens in TvActivity.
        if(v==layoutInterview){
            if(Utility.isValidUrl(videoUrl)){
                startNewActivity(YoutubePlay.class,Constant.IntentKey.VIDEO_URL,videoUrl);
            }
            else{
                startNewActivity(TvActivity.class, Constant.IntentKey.VIDEO_URL,Constant.ServerInformation.VIDEO_URL+videoUrl);
            }
        }
        if(v==imageBack){
            finish();
        }
        // The three checks are separate ifs, but a view matches at most one of them.
        if(v==imageShare){
            if(isShare){
                // The item_share format receives the title first and the video URL second. Its
                // placeholders must keep that order. A server path is shared with the video base,
                // as it is played.
                Utility.shareNews(this,String.format(Utility.getStringFromRes(this,R.string.item_share),txtInterview.getText().toString(),
                        Utility.isValidUrl(videoUrl)?videoUrl:Constant.ServerInformation.VIDEO_URL+videoUrl));
            }
            else{
                // The login state is read again on each tap, so logging in while this screen is
                // open takes effect at once.
                if(!management.getPreference(new PrefObject().setUserLogin(true)).isUserLogin()){
                    Utility.Toaster(this,Utility.getStringFromRes(this,R.string.login_required), Toast.LENGTH_SHORT);
                }
                else{
                    sendServerRequest();
                }

            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A null result shows nothing. The cast assumes the ADD_FAVOURITES reply is a
        // FavouriteJson, and its server message is shown as is.
        if(result!=null){
            FavouriteJson json=(FavouriteJson)result;
            Utility.Toaster(this,json.getMessage(),Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onError(String error) {
        Utility.Toaster(this,error,Toast.LENGTH_LONG);
    }
}
