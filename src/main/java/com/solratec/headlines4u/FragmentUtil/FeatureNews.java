/*
 * Shows one featured article as a card with its title and picture, and opens it full screen when
 * the card is tapped. The article arrives as a Parcelable in the fragment arguments and is read in
 * onViewCreated before the views are filled, so the fragment must be created with those arguments
 * already set. A tap opens ExclusiveInterview when the article has a video and ReadNews when it
 * has none.
 */
package com.solratec.headlines4u.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solratec.headlines4u.ActivityUtil.ExclusiveInterview;
import com.solratec.headlines4u.ActivityUtil.ReadNews;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Feature;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.Utility.Utility;
import com.squareup.picasso.Picasso;

public class FeatureNews extends Fragment implements View.OnClickListener {

    private RelativeLayout layoutFeatured;
    private ImageView imageFeature;
    private TextView txtTag;
    private UbuntuMediumTextview txtTitle;

    private Feature feature;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_feature_news, null);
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
        // getArguments() returns null when no bundle was set, so this line needs whoever creates
        // the fragment to supply the feature under FEATURE_NEWS.
        feature = getArguments().getParcelable(Constant.IntentKey.FEATURE_NEWS);
    }

    /**
     * The image URL is PICTURE_URL with the feature's image path appended directly; no separator
     * is added, so the two parts must already join correctly.
     */
    private void initUI(View view) {

        layoutFeatured = (RelativeLayout) view.findViewById(R.id.layout_featured);
        imageFeature = (ImageView) view.findViewById(R.id.image_feature);
        txtTag = (TextView) view.findViewById(R.id.txt_tag);
        txtTitle = (UbuntuMediumTextview) view.findViewById(R.id.txt_title);

        //set the title
        txtTitle.setText(feature.getTitle());

        //download the image using picasso
        Picasso.with(getActivity())
                .load(Constant.ServerInformation.PICTURE_URL + feature.getImage())
                .into(imageFeature);

        //init click listeners
        layoutFeatured.setOnClickListener(this);
    }

    private void startNewActivity(Class activityClass, String intentKey, Parcelable data) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra(intentKey, data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == layoutFeatured) {
            // An empty video field routes to ReadNews; any other value sends the same Feature to
            // ExclusiveInterview, both under the FEATURE_NEWS key.
            if (Utility.isEmptyString(feature.getVideo())) {
                startNewActivity(ReadNews.class, Constant.IntentKey.FEATURE_NEWS, feature);
            } else {
                startNewActivity(ExclusiveInterview.class, Constant.IntentKey.FEATURE_NEWS, feature);
            }
        }
    }
}
