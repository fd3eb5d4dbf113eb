package com.solratec.headlines4u.AdapterUtil;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager over a ready list of fragments, one page per fragment in list order. Used for the
 * onboarding pages, the featured and headline pagers of Home and the two pages of ReadNews.
 */
public class FeaturePager extends FragmentStatePagerAdapter {

    //Fragment Array
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    public FeaturePager(FragmentManager fragmentManager, ArrayList<Fragment> fragmentArrayList) {
        super(fragmentManager);
        this.fragmentArrayList = fragmentArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentArrayList.get(position);
    }

    /**
     * An empty list gives a pager with no pages.
     */
    @Override
    public int getCount() {
        return fragmentArrayList.size();
    }
}
