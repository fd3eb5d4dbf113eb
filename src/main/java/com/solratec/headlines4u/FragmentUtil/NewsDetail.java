package com.solratec.headlines4u.FragmentUtil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.ObjectUtil.NewsObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;

/**
 * Second page of ReadNews: the full description of the NewsObject read from the fragment
 * arguments under Constant.IntentKey.NEWS. The layout scrolls, so long text stays readable.
 */
public class NewsDetail extends Fragment {

    private UbuntuRegularTextview txtDescription;

    private NewsObject newsObject;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_detail_layout, null);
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
        newsObject = getArguments().getParcelable(Constant.IntentKey.NEWS);
    }

    private void initUI(View view) {
        txtDescription = (UbuntuRegularTextview) view.findViewById(R.id.txt_description);
        txtDescription.setText(newsObject.getDescription());
    }
}
