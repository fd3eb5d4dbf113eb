/*
 * Shows one news item as two swipeable pages, an overview fragment and a detail fragment, over a
 * header image. The item arrives in the launching Intent either as a ready NewsObject under the
 * favourites key or as a Feature, Headline or News parcelable. arrangeData copies the latter into
 * a fresh NewsObject. The page fragments come from Utility.getNewInstance, the pager turns pages
 * with a page-curl transformer, and Picasso loads the image from the server picture URL followed
 * by the item's image value.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.headlines4u.AdapterUtil.FeaturePager;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.JsonUtil.CategoryNewsUtil.News;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Feature;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Headline;
import com.solratec.headlines4u.ObjectUtil.NewsObject;
import com.solratec.headlines4u.PagerUtil.PageCurlPageTransformer;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ReadNews extends AppCompatActivity {

    //Fragment Array
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    //Object
    private Feature feature;
    private Headline headline;
    private News news;
    /**
     * Passed to both pages; taken from the favourites extra when present, otherwise built by
     * arrangeData.
     */
    private NewsObject newsObject;

    //UI
    private TextView txtMenu;
    private ImageView imageInterview;
    private ExtensiblePageIndicator extensiblePageIndicator;
    private ViewPager viewPagerNews;

    //Pager
    private FeaturePager featurePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);

        // Extras must be read before initUI, which uses them to decide how to build newsObject.
        getIntentData();
        initUI();
    }

    /**
     * GET Intent Data fROm Activity
     */
    private void getIntentData() {
        feature = getIntent().getParcelableExtra(Constant.IntentKey.FEATURE_NEWS);
        headline = getIntent().getParcelableExtra(Constant.IntentKey.HEADLINE_NEWS);
        news = getIntent().getParcelableExtra(Constant.IntentKey.NEWS);
        newsObject = getIntent().getParcelableExtra(Constant.IntentKey.FAVOURITES);
    }

    /**
     * INITIALISE UI
     */
    private void initUI() {

        /**
         * UI VARIABLE
         */
        imageInterview = (ImageView) findViewById(R.id.image_interview);
        // A favourite arrives ready to show; any other source is copied field by field into a new
        // NewsObject.
        if (newsObject == null) {
            newsObject = new NewsObject();
            arrangeData();
        }

        // Both pages get the same NewsObject under the NEWS key and differ only in their instance
        // type, with the overview page first.
        fragmentArrayList.add(Utility.getNewInstance(Constant.IntentKey.NEWS, newsObject, Constant.INSTANCE.OVERVIEW));
        fragmentArrayList.add(Utility.getNewInstance(Constant.IntentKey.NEWS, newsObject, Constant.INSTANCE.DETAIL));

        extensiblePageIndicator = (ExtensiblePageIndicator) findViewById(R.id.flexibleIndicator);
        viewPagerNews = (ViewPager) findViewById(R.id.view_pager_news);
        featurePager = new FeaturePager(getSupportFragmentManager(), fragmentArrayList);
        viewPagerNews.setAdapter(featurePager);
        // false keeps the normal drawing order; PageCurlPageTransformer animates each swipe.
        viewPagerNews.setPageTransformer(false, new PageCurlPageTransformer());
        extensiblePageIndicator.initViewPager(viewPagerNews);
        Picasso.with(this).load(Constant.ServerInformation.PICTURE_URL + newsObject.getImage()).into(imageInterview);
    }

    /**
     * ARRANGE DATA AS PER IT TYPE
     */
    private void arrangeData() {

        // Checked in priority order, so when several extras are present feature wins, then
        // headline, then news; with none, newsObject keeps no copied fields.
        if (feature != null) {
            newsObject.setId(feature.getId()).setTitle(feature.getTitle()).setTagline(feature.getTagline()).setDescription(feature.getDescription())
                    .setTags(feature.getTags()).setCategoryType(feature.getCategoryType()).setDate(feature.getDate()).setImage(feature.getImage())
                    .setVideo(feature.getVideo()).setObject(Constant.OBJECT_TYPE.Featured.name())
                    .setCommentCount(feature.getComments());
        } else if (headline != null) {
            newsObject.setId(headline.getId()).setTitle(headline.getTitle()).setTagline(headline.getTagline()).setDescription(headline.getDescription())
                    .setTags(headline.getTags()).setCategoryType(headline.getCategoryType()).setDate(headline.getDate()).setImage(headline.getImage())
                    .setVideo(headline.getVideo()).setObject(Constant.OBJECT_TYPE.Headline.name()).setCommentCount(headline.getComments());
        } else if (news != null) {
            // Featured and Headline items are tagged with their enum name, while a News item uses
            // its own category type as its object type.
            newsObject.setId(news.getId()).setTitle(news.getTitle()).setTagline(news.getTagline()).setDescription(news.getDescription())
                    .setTags(news.getTags()).setCategoryType(news.getCategoryType()).setDate(news.getDate()).setImage(news.getImage())
                    .setVideo(news.getVideo()).setObject(news.getCategoryType()).setCommentCount(news.getComments());
        }
    }
}
