/*
 * Shows one headline as a card with its title and picture, and opens the full article when the
 * card is tapped. The Headline arrives as a Parcelable in the fragment arguments and is read in
 * onViewCreated before initUI fills the views, so the arguments must be set when the fragment is
 * created. A tap opens ExclusiveInterview when the headline has a video and ReadNews when it has
 * none.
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
import com.solratec.headlines4u.JsonUtil.HomeUtil.Headline;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.Utility.Utility;
import com.squareup.picasso.Picasso;

public class HeadlineNews extends Fragment implements View.OnClickListener {

    private RelativeLayout layoutHeadline;
    private ImageView imageFeature;
    private TextView txtTag;
    private UbuntuMediumTextview txtTitle;

    private Headline headline;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_headline_news, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getIntentData();
        //init user interface
        initUI(view);
    }

    private void getIntentData() {
        // Reads the Headline stored under the FEATURE_NEWS key; the creator must place it under
        // that key, because getArguments() returns null when no bundle was set.
        headline = getArguments().getParcelable(Constant.IntentKey.FEATURE_NEWS);
    }

    /**
     * The picture URL is PICTURE_URL with the headline's image path appended directly, with no
     * separator added between them.
     */
    private void initUI(View view) {
        layoutHeadline = (RelativeLayout) view.findViewById(R.id.layout_headline);
        imageFeature = (ImageView) view.findViewById(R.id.image_feature);
        txtTag = (TextView) view.findViewById(R.id.txt_tag);
        txtTitle = (UbuntuMediumTextview) view.findViewById(R.id.txt_title);

        //set the title
        txtTitle.setText(headline.getTitle());

        //download the image using picasso
        Picasso.with(getActivity())
                .load(Constant.ServerInformation.PICTURE_URL + headline.getImage())
                .into(imageFeature);

        //init click listeners
        layoutHeadline.setOnClickListener(this);
    }

    private void startNewActivity(Class activityClass, String intentKey, Parcelable data) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra(intentKey, data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == layoutHeadline) {
            // An empty video field routes to ReadNews; any other value opens ExclusiveInterview,
            // and both pass the Headline under the HEADLINE_NEWS key.
            if (Utility.isEmptyString(headline.getVideo())) {
                startNewActivity(ReadNews.class, Constant.IntentKey.HEADLINE_NEWS, headline);
            } else {
                startNewActivity(ExclusiveInterview.class, Constant.IntentKey.HEADLINE_NEWS, headline);
            }
        }
    }
}
