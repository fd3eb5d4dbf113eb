/*
 * onViewCreated reads the parcelled NewsObject from the arguments first and only then fills the
 * views, so initUI and both click handlers depend on newsObject already being set. A tap on the
 * favourite image checks the stored login flag and, if it is set, sends an add-favourites request
 * through Management with this fragment as the ConnectionCallback. The reply reaches onSuccess as
 * a FavouriteJson or onError as a message, and both end in a toast. A tap on the comment row
 * starts ListOfComments with the item id.
 */
package com.solratec.headlines4u.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.headlines4u.ActivityUtil.ListOfComments;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.JsonUtil.FavouriteUtil.FavouriteJson;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First page of ReadNews: title, tagline, date, tags and comment count of one NewsObject, read
 * from the fragment arguments under Constant.IntentKey.NEWS. From here the item is added to
 * favourites and its comments are opened.
 */
public class NewsOverview extends Fragment implements View.OnClickListener, ConnectionCallback {

    private UbuntuBoldTextview txtTitle;
    private UbuntuRegularTextview txtTagline;
    private UbuntuRegularTextview txtDateTime;
    private TextView txtTag;
    private TextView txtCommentCount;
    private ImageView imageFavourite;
    private LinearLayout layoutComment;

    private NewsObject newsObject;
    /**
     * Holds the date and time split out of the item's date text by Utility.parseTimeDate; it is
     * only read while filling txtDateTime.
     */
    private TimeDateObject dateTimeObject;

    /**
     * Created in initUI, so the login check and the favourite request only work once the view has
     * been created.
     */
    private Management management;
    /**
     * Set by getJson on each favourite request and only read there.
     */
    private SharedPrefObject userData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // applied against the container.
        return inflater.inflate(R.layout.news_overview_layout, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //get data from fragment arguments
        getIntentData();

        //init user interface
        initUI(view);
    }

    private void getIntentData() {
        // Utility.getNewInstance puts the NewsObject under NEWS before the page is shown.
        newsObject = getArguments().getParcelable(Constant.IntentKey.NEWS);
    }

    private void initUI(View view) {
        management = new Management(getActivity());

        txtTitle = (UbuntuBoldTextview) view.findViewById(R.id.txt_title);
        txtTagline = (UbuntuRegularTextview) view.findViewById(R.id.txt_tagline);
        txtDateTime = (UbuntuRegularTextview) view.findViewById(R.id.txt_date_time);
        txtTag = (TextView) view.findViewById(R.id.txt_tag);
        txtCommentCount = (TextView) view.findViewById(R.id.txt_comment_count);
        imageFavourite = (ImageView) view.findViewById(R.id.image_favourite);
        layoutComment = (LinearLayout) view.findViewById(R.id.layout_comment);

        txtTitle.setText(newsObject.getTitle());
        txtTagline.setText(newsObject.getTagline());
        dateTimeObject = Utility.parseTimeDate(newsObject.getDate());
        txtDateTime.setText(dateTimeObject.getDate() + " | " + dateTimeObject.getTime());
        txtTag.setText(newsObject.getTags());
        // The comment_count string resource is the format pattern, so it needs one placeholder
        // matching the type returned by getCommentCount, or String.format throws here.
        txtCommentCount.setText(String.format(Utility.getStringFromRes(getActivity(), R.string.comment_count), newsObject.getCommentCount()));

        //init click listeners
        imageFavourite.setOnClickListener(this);
        // Both views share this fragment as their listener; onClick tells them apart by comparing
        // the view reference.
        layoutComment.setOnClickListener(this);
    }

    private void sendServerRequest() {
        // A null internet callback is passed, so being offline only raises the builder's toast.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.ADD_FAVOURITES, getJson(), this, null));
    }

    /**
     * Builds the add-favourites body, e.g.
     * {"functionality":"add_favourites","article_id":"12","user_id":"7"}.
     */
    private String getJson() {
        // The stored user is read at send time, so a login made after this page opened is used.
        userData = management.getPreference(new PrefObject(true));
        // A fresh object is used, and accumulate on a key not yet present stores the plain value,
        // so each key ends up holding a single value, not an array.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "add_favourites");
            jsonObject.accumulate("article_id", newsObject.getId());
            jsonObject.accumulate("user_id", userData.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    /**
     * Carries one string extra; the comment row uses it to pass the item id under ARTICLE_ID.
     */
    private void startNewActivity(Class activityClass, String intentKey, String data) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra(intentKey, data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == imageFavourite) {
            // The PrefObject asks only for the login flag; when that flag is false a login toast
            // appears and nothing is sent.
            if (!management.getPreference(new PrefObject().setUserLogin(true)).isUserLogin()) {
                Utility.Toaster(getActivity(), Utility.getStringFromRes(getActivity(), R.string.login_required), Toast.LENGTH_SHORT);
            } else {
                sendServerRequest();
            }
        }
        if (v == layoutComment) {
            startNewActivity(ListOfComments.class, Constant.IntentKey.ARTICLE_ID, newsObject.getId());
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A null result is dropped with no toast, so the user sees nothing for that reply.
        if (result != null) {
            // The cast holds only while the ADD_FAVOURITES reply is parsed into a FavouriteJson;
            // any other type throws ClassCastException here.
            FavouriteJson json = (FavouriteJson) result;
            Utility.Toaster(getActivity(), json.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onError(String error) {
        Utility.Toaster(getActivity(), error, Toast.LENGTH_LONG);
    }
}
