/*
 * Builds a tabbed screen of local news with one page per category, plus a header title and a
 * currency icon that opens the LiveCurrency screen. Once the view exists, initUI fills
 * objectArrayList with eight NewsFeed pages and hands that list to LocalNewPagerAdapter through
 * the child fragment manager. It then links the TabLayout to the pager and gives every tab a
 * custom text view. The same list feeds both the adapter and the tab loop, so page i and tab title
 * i come from one entry.
 */
package com.solratec.headlines4u.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.headlines4u.ActivityUtil.LiveCurrency;
import com.solratec.headlines4u.AdapterUtil.LocalNewPagerAdapter;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.ObjectUtil.LocalNewObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;
import com.tompee.funtablayout.FunTabLayout;

import java.util.ArrayList;

public class LocalNews extends Fragment implements View.OnClickListener{

    //variables
    private TabLayout slidingTabs;
    /**
     * Shared by the pager adapter and the tab-title loop; entry i supplies both the fragment shown
     * on page i and the text of tab i.
     */
    private ArrayList<LocalNewObject> objectArrayList=new ArrayList<>();
    private LocalNewPagerAdapter localNewPagerAdapter;
    private ViewPager viewpager;
    private FunTabLayout tabLayout;
    private ImageView imageShare;
    private TextView txtMenu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the inflated layout is returned detached and the fragment
        // manager attaches it.
        return inflater.inflate(R.layout.activity_local_news,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateView because initUI looks up child views on the
        // finished view.
        initUI(view);
    }

    private void initUI(View view) {

        txtMenu=(TextView) view.findViewById(R.id.txt_menu);
        txtMenu.setText(Utility.getStringFromRes(getActivity(),R.string.local_news));


        imageShare=(ImageView) view.findViewById(R.id.image_share);
        // The icon is made visible and set to the currency drawable; its click is handled in
        // onClick.
        imageShare.setVisibility(View.VISIBLE);
        imageShare.setImageResource(R.drawable.ic_currency);

        // List order is tab order. The inner object carries only the news type into the NewsFeed
        // arguments. The outer object pairs that fragment with its tab title, e.g. POLITICS passed
        // through Utility.capitalize. A view made again starts from an empty list.
        objectArrayList.clear();
        objectArrayList.add(new LocalNewObject().setFragment(NewsFeed.getFragmentInstance(new LocalNewObject().setNewsType(Constant.OPERATION.POLITICS.name()))).setFragmentTitle(Utility.capitalize(Constant.OPERATION.POLITICS.name())));
        objectArrayList.add(new LocalNewObject().setFragment(NewsFeed.getFragmentInstance(new LocalNewObject().setNewsType(Constant.OPERATION.BUSINESS.name()))).setFragmentTitle(Utility.capitalize(Constant.OPERATION.BUSINESS.name())));
        objectArrayList.add(new LocalNewObject().setFragment(NewsFeed.getFragmentInstance(new LocalNewObject().setNewsType(Constant.OPERATION.SPORTS.name()))).setFragmentTitle(Utility.capitalize(Constant.OPERATION.SPORTS.name())));
        objectArrayList.add(new LocalNewObject().setFragment(NewsFeed.getFragmentInstance(new LocalNewObject().setNewsType(Constant.OPERATION.TECHNOLOGY.name()))).setFragmentTitle(Utility.capitalize(Constant.OPERATION.TECHNOLOGY.name())));
        objectArrayList.add(new LocalNewObject().setFragment(NewsFeed.getFragmentInstance(new LocalNewObject().setNewsType(Constant.OPERATION.SCIENCE.name()))).setFragmentTitle(Utility.capitalize(Constant.OPERATION.SCIENCE.name())));
        objectArrayList.add(new LocalNewObject().setFragment(NewsFeed.getFragmentInstance(new LocalNewObject().setNewsType(Constant.OPERATION.HEALTH.name()))).setFragmentTitle(Utility.capitalize(Constant.OPERATION.HEALTH.name())));
        objectArrayList.add(new LocalNewObject().setFragment(NewsFeed.getFragmentInstance(new LocalNewObject().setNewsType(Constant.OPERATION.WORLD.name()))).setFragmentTitle(Utility.capitalize(Constant.OPERATION.WORLD.name())));
        objectArrayList.add(new LocalNewObject().setFragment(NewsFeed.getFragmentInstance(new LocalNewObject().setNewsType(Constant.OPERATION.ENTERTAINMENT.name()))).setFragmentTitle(Utility.capitalize(Constant.OPERATION.ENTERTAINMENT.name())));


        viewpager=(ViewPager) view.findViewById(R.id.viewpager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        localNewPagerAdapter=new LocalNewPagerAdapter(getChildFragmentManager(),objectArrayList);
        viewpager.setAdapter(localNewPagerAdapter);


        slidingTabs = (TabLayout) view.findViewById(R.id.tabs_sliding);
        // setupWithViewPager creates the tabs from the adapter's pages, so the loop below relies
        // on the tab count matching the list size.
        slidingTabs.setupWithViewPager(viewpager);


        for (int i = 0; i < slidingTabs.getTabCount(); i++) {
            // Each tab gets its own white text view with the title from the matching list entry,
            // replacing the default tab label.
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_item_layout, null);
            tv.setTextColor(Utility.getColourFromRes(getActivity(), R.color.white));
            tv.setText(objectArrayList.get(i).getFragmentTitle());
            slidingTabs.getTabAt(i).setCustomView(tv);
        }

        imageShare.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Only the currency icon reacts; clicks from any other view fall through with nothing
        // done.
        if (v==imageShare){
            startActivity(new Intent(getActivity(), LiveCurrency.class));
        }
    }
}
