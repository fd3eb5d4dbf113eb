/*
 * Runs the introduction screens: five OnBoardFragment pages, each built from an icon, a title
 * string and a tagline string, shown in a ViewPager with a page indicator. Skip stores a
 * preference through Management, opens BaseActivity and finishes this screen. Login and sign-up
 * open their screens on top of it, so it stays in the back stack.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solratec.headlines4u.AdapterUtil.FeaturePager;
import com.solratec.headlines4u.FragmentUtil.OnBoardFragment;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.OnBoardObject;
import com.solratec.headlines4u.ObjectUtil.SharedPrefObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import java.util.ArrayList;

public class OnBoarding extends AppCompatActivity implements View.OnClickListener {

    //Array
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    //UI Object
    private TextView txtLogin;
    private TextView txtSignUp;
    private TextView txtSkip;

    //Menagement Object
    private Management management;

    //View Pager
    private FeaturePager featurePager;
    private ExtensiblePageIndicator flexibleIndicator;
    private ViewPager viewPagerBoarding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        initUI();
    }

    /**
     * Initialise Variable
     */
    private void initUI() {

        txtLogin = (TextView) findViewById(R.id.txt_login);
        txtSignUp = (TextView) findViewById(R.id.txt_sign_up);
        txtSkip = (TextView) findViewById(R.id.txt_skip);
        management = new Management(this);
        // Each page's content is wrapped in an OnBoardObject and handed to
        // OnBoardFragment.getFragmentInstance.
        fragmentArrayList.add(OnBoardFragment.getFragmentInstance(new OnBoardObject(R.drawable.news_icon,
                Utility.getStringFromRes(this, R.string.news_title_board), Utility.getStringFromRes(this, R.string.news_tagline_board))));
        fragmentArrayList.add(OnBoardFragment.getFragmentInstance(new OnBoardObject(R.drawable.interview_icon,
                Utility.getStringFromRes(this, R.string.interview_title_board), Utility.getStringFromRes(this, R.string.interview_tagline_board))));
        fragmentArrayList.add(OnBoardFragment.getFragmentInstance(new OnBoardObject(R.drawable.talkshow_icon,
                Utility.getStringFromRes(this, R.string.talk_title_board), Utility.getStringFromRes(this, R.string.talk_tagline_board))));
        fragmentArrayList.add(OnBoardFragment.getFragmentInstance(new OnBoardObject(R.drawable.ic_cloud,
                Utility.getStringFromRes(this, R.string.weather_title_board), Utility.getStringFromRes(this, R.string.weather_tagline_board))));
        fragmentArrayList.add(OnBoardFragment.getFragmentInstance(new OnBoardObject(R.drawable.ic_currency_report,
                Utility.getStringFromRes(this, R.string.currency_title_board), Utility.getStringFromRes(this, R.string.currency_tagline_board))));

        flexibleIndicator = (ExtensiblePageIndicator) findViewById(R.id.flexibleIndicator);
        viewPagerBoarding = (ViewPager) findViewById(R.id.view_pager_boarding);
        // The pager gets the fragment list only after all five pages are added.
        featurePager = new FeaturePager(getSupportFragmentManager(), fragmentArrayList);
        viewPagerBoarding.setAdapter(featurePager);
        // Binds the indicator to the pager once the pager has its adapter.
        flexibleIndicator.initViewPager(viewPagerBoarding);

        txtSkip.setOnClickListener(this);
        txtLogin.setOnClickListener(this);
        txtSignUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view == txtSkip) {
            // Stores a preference object with first launch false and the save-first-launch flag
            // set; finish then takes onboarding out of the back stack.
            management.savePreference(new SharedPrefObject().setSaveFirstLaunch(true).setFirstLaunch(false));
            startActivity(new Intent(this, BaseActivity.class));
            finish();
        }
        // Login and sign-up do not call finish, so pressing back from them returns to onboarding.
        if (view == txtLogin) {
            startActivity(new Intent(this, Login.class));
        }
        if (view == txtSignUp) {
            startActivity(new Intent(this, SignUp.class));
        }
    }

}
