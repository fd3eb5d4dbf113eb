/*
 * Launches OnBoarding, checks the title and tagline on each of its five pages, then taps login,
 * sign up and skip in turn. Login and sign up leave the activity running. Skip finishes it, opens
 * BaseActivity and clears the stored first-launch flag.
 */
package com.solratec.headlines4u;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solratec.headlines4u.ActivityUtil.BaseActivity;
import com.solratec.headlines4u.ActivityUtil.Login;
import com.solratec.headlines4u.ActivityUtil.OnBoarding;
import com.solratec.headlines4u.ActivityUtil.SignUp;
import com.solratec.headlines4u.AdapterUtil.FeaturePager;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.PrefObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Onboarding. */
public class OnBoardingTest extends AppTestBase {

    private static void assertOpens(OnBoarding activity, int id, Class<?> target) {
        activity.findViewById(id).performClick();
        // Idling after the click lets any posted start run before the started intent is read.
        idle();
        Intent intent = nextStarted(activity);
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void fivePagesThenLoginSignUpAndSkip() {
        OnBoarding activity = launch(OnBoarding.class);
        ViewPager pager = activity.findViewById(R.id.view_pager_boarding);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flexibleIndicator).getVisibility());
        int[][] pages = {{R.string.news_title_board, R.string.news_tagline_board},
                {R.string.interview_title_board, R.string.interview_tagline_board},
                {R.string.talk_title_board, R.string.talk_tagline_board},
                {R.string.weather_title_board, R.string.weather_tagline_board},
                {R.string.currency_title_board, R.string.currency_tagline_board}};
        for (int i = 0; i < 5; i++) {
            // Making the page current and idling the looper gives the pager's fragment its view
            // before getItem(i).getView() is read.
            pager.setCurrentItem(i);
            idle();
            String text = viewText(((FeaturePager) pager.getAdapter()).getItem(i).getView());
            assertTrue(text, text.contains(activity.getString(pages[i][0])) && text.contains(activity.getString(pages[i][1])));
        }

        assertOpens(activity, R.id.txt_login, Login.class);
        assertOpens(activity, R.id.txt_sign_up, SignUp.class);
        assertFalse(activity.isFinishing());
        assertOpens(activity, R.id.txt_skip, BaseActivity.class);
        assertTrue(activity.isFinishing());
        // The getter is asked for first launch by a PrefObject with that flag set. After skip, the
        // stored answer must be false.
        assertFalse(new Management(activity).getPreference(new PrefObject().setFirstLaunch(true)).isFirstLaunch());
    }
}
