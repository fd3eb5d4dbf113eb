package com.solratec.headlines4u.AdapterUtil;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solratec.headlines4u.ObjectUtil.LocalNewObject;

import java.util.ArrayList;

/**
 * Pager of the local news tabs. Each LocalNewObject gives one page: its fragment is the page and
 * its fragment title is the tab title.
 */
public class LocalNewPagerAdapter extends FragmentStatePagerAdapter {

    //variables
    private ArrayList<LocalNewObject> objectArrayList = new ArrayList<>();

    public LocalNewPagerAdapter(FragmentManager fragmentManager, ArrayList<LocalNewObject> objectArrayList) {
        super(fragmentManager);
        this.objectArrayList = objectArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return objectArrayList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return objectArrayList.size();
    }

    /**
     * TabLayout.setupWithViewPager names each tab with this title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return objectArrayList.get(position).getFragmentTitle();
    }
}
