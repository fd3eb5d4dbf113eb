/*
 * Builds the vertical home screen list, where each row position maps to one section: a feature
 * carousel, a category strip, a headline carousel, an anchor strip and an interview strip. An
 * InternetObject entry at any position is shown as a retry card instead. getItemViewType picks the
 * type from the item's class and position, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts the entry to HomeJson or InternetObject and builds a nested
 * pager or adapter from it. Selections in the nested adapters, the "more" clicks and the retry
 * click are all forwarded to abstract methods that a subclass implements. The constructor's
 * FragmentManager feeds both pagers, and its Context feeds the nested adapters and each holder's
 * layout manager.
 */
package com.solratec.headlines4u.AdapterUtil;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solratec.headlines4u.JsonUtil.HomeUtil.HomeJson;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.PagerUtil.CarouselPageTransformer;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;
import com.solratec.headlines4u.Utility.Utility;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import java.util.ArrayList;

public abstract  class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list by reference, since the constructor replaces this initial empty
     * list. Every entry that is not an InternetObject is cast to HomeJson when bound, so such
     * entries must be HomeJson at every position, including positions past 4.
     */
    private ArrayList<Object> homeArrays = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * View-type codes, kept distinct so onCreateViewHolder can tell them apart; any position past
     * 4 reuses FEATURE_VIEW.
     */
    private int FEATURE_VIEW = 1;
    private int CATEGORY_VIEW = 2;
    private int HEADLINE_VIEW = 3;
    private int JOURNALIST_VIEW = 4;
    private int INTERVIEW_VIEW = 5;
    private int INTERNET_VIEW = 6;

    /**
     * The list is assigned, not copied, so changes the caller makes to it show up on the next
     * bind.
     */
    public HomeAdapter(Context context, ArrayList<Object> homeArrays, FragmentManager fragmentManager) {
        this.context = context;
        this.homeArrays = homeArrays;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Worked examples: a HomeJson at position 2 gives HEADLINE_VIEW (3), an InternetObject at
     * position 0 gives INTERNET_VIEW (6), and a HomeJson at position 7 falls through to
     * FEATURE_VIEW (1).
     */
    @Override
    public int getItemViewType(int position) {

        // Each home section sits at a fixed position; a connection error item overrides it
        return  homeArrays.get(position) instanceof InternetObject ? INTERNET_VIEW
                : (position == 0) ? FEATURE_VIEW :
                (position == 1) ? CATEGORY_VIEW :
                        (position == 2) ? HEADLINE_VIEW :
                                (position == 3) ? JOURNALIST_VIEW :
                                        (position == 4) ? INTERVIEW_VIEW : FEATURE_VIEW;

    }

    /**
     * Every real type reaches the default branch, where each code maps to exactly one layout and
     * holder class; a code matching none of them leaves the holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both stay null unless one of the type branches below matches.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;

        switch (viewType){

            case -1:

                break;

            default:

                if (viewType == FEATURE_VIEW){

                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.feature_item_layout, parent, false);
                    viewHolder = new FeatureHolder(view);

                }else if (viewType == CATEGORY_VIEW){

                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.category_item_layout, parent, false);
                    viewHolder = new CategoryHolder(view);

                }else if (viewType == HEADLINE_VIEW){

                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.headline_item_layout, parent, false);
                    viewHolder = new HeadlinesHolder(view);

                }else if (viewType == JOURNALIST_VIEW){

                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.anchor_item_layout, parent, false);
                    viewHolder = new JournalistHolder(view);

                }else if (viewType == INTERVIEW_VIEW){

                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.exclusive_video_item_layout, parent, false);
                    viewHolder = new InterviewHolder(view);

                }else if (viewType == INTERNET_VIEW){

                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.no_internet_item_layout, parent, false);
                    viewHolder = new ConnectionHolder(view);

                }

                break;
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each branch reads the same home list entry for this position and casts it to the type
        // its view type implies.
        if (holder != null){

            if (holder instanceof FeatureHolder){

                final FeatureHolder featureHolder = (FeatureHolder) holder;
                // Safe only because getItemViewType gave FEATURE_VIEW, which means this entry is
                // not an InternetObject.
                HomeJson homeJson = (HomeJson) homeArrays.get(position);

                // Builds one fragment per feature through Utility.getFeatureInstance, in list
                // order; an empty feature list yields a pager with no pages.
                ArrayList<Fragment> featureArrayList = new ArrayList<>();
                for (int i =0; i < homeJson.getFeature().size(); i++){

                    featureArrayList.add(Utility.getFeatureInstance(homeJson.getFeature().get(i)));

                }

                // A new FeaturePager is built on every bind, so a recycled row shows this entry's
                // pages rather than the previous row's.
                featureHolder.featurePager = new FeaturePager(fragmentManager, featureArrayList);
                featureHolder.viewPagerFeatured.setAdapter(featureHolder.featurePager);
                // The indicator is attached only after setAdapter, so the pager it is given
                // already has its pages.
                featureHolder.extensiblePageIndicator.initViewPager(featureHolder.viewPagerFeatured);

            }else if (holder instanceof CategoryHolder){

                CategoryHolder categoryHolder = (CategoryHolder) holder;
                HomeJson homeJson = (HomeJson) homeArrays.get(position);
                // addAll copies the categories into a fresh list of Object, the element type the
                // nested adapter's constructor takes.
                ArrayList<Object> categoryArraylist = new ArrayList<>();
                categoryArraylist.addAll(homeJson.getCategories());
                // The anonymous subclass forwards a tapped category to selectCategory; the
                // position it passes is the index within the categories list, not a row of this
                // home list.
                categoryHolder.categoryAdapter = new CategoryAdapter(context,
                                                    categoryArraylist) {
                    @Override
                    public void onSelectCategory(int position) {

                        selectCategory(position);

                    }

                    @Override
                    public void TryAgain() {

                    }
                };

                categoryHolder.recyclerViewCategories.setAdapter(categoryHolder.categoryAdapter);

            }else if (holder instanceof HeadlinesHolder){

                final HeadlinesHolder headlinesHolder = (HeadlinesHolder) holder;
                final HomeJson homeJson = (HomeJson) homeArrays.get(position);
                headlinesHolder.moreHeadlines.setTag(position);

                // Headlines become fragments through Utility.getHeadlinesInstance and go into a
                // FeaturePager, the same pager class the feature row uses.
                ArrayList<Fragment> headlineArraylist = new ArrayList<>();
                for (int i = 0; i < homeJson.getHeadlines().size(); i++){

                    headlineArraylist.add(Utility.getHeadlinesInstance(homeJson.getHeadlines().get(i)));

                }

                headlinesHolder.headlinePager = new FeaturePager(fragmentManager, headlineArraylist);
                headlinesHolder.viewPagerHeadlines.setAdapter(headlinesHolder.headlinePager);
                // The listener is set again on every bind, and onMoreHeading takes no arguments,
                // so the click does not pass which row was tapped.
                headlinesHolder.moreHeadlines.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        onMoreHeading();

                    }
                });

                // "More" appears only when there are more than four headlines. For example, 4
                // items hides it and 5 items shows it, also on a recycled row.
                if (homeJson.getHeadlines().size() <= 4){
                    headlinesHolder.moreHeadlines.setVisibility(View.GONE);
                } else {
                    headlinesHolder.moreHeadlines.setVisibility(View.VISIBLE);
                }

            }else if (holder instanceof JournalistHolder){

                final JournalistHolder journalistHolder = (JournalistHolder) holder;
                HomeJson homeJson = (HomeJson) homeArrays.get(position);
                journalistHolder.moreAnchor.setTag(position);

                ArrayList<Object> journalistArraylist = new ArrayList<>();
                // The anchor entries are copied into an Object list because that is what
                // JournalistAdapter's constructor accepts.
                journalistArraylist.addAll(homeJson.getAncher());

                // Forwards a tapped anchor to selectJournalist with its index in the anchor list.
                journalistHolder.journalistAdapter = new JournalistAdapter(context,
                        journalistArraylist) {
                    @Override
                    public void onSelectJournalist(int position) {

                        selectJournalist(position);

                    }
                };

                journalistHolder.recyclerViewAnchors.setAdapter(journalistHolder.journalistAdapter);
                // "More" for anchors calls onMoreAnchor with no position.
                journalistHolder.moreAnchor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        onMoreAnchor();

                    }
                });

                // The same four-item cutoff the headline row uses: 3 anchors hide "more", 6 show
                // it, and both branches run so a reused row never keeps a stale visibility.
                if (homeJson.getAncher().size() <= 4){
                    journalistHolder.moreAnchor.setVisibility(View.GONE);
                } else {
                    journalistHolder.moreAnchor.setVisibility(View.VISIBLE);
                }

            }else if (holder instanceof InterviewHolder){

                final InterviewHolder interviewHolder = (InterviewHolder) holder;
                final HomeJson homeJson = (HomeJson) homeArrays.get(position);
                interviewHolder.moreInterview.setTag(position);

                ArrayList<Object> interviewArraylist = new ArrayList<>();
                // The interview entries are copied into an Object list for InterviewAdapter's
                // constructor.
                interviewArraylist.addAll(homeJson.getInterviews());

                // Forwards a tapped interview to selectInterview with its index in the interview
                // list.
                interviewHolder.interviewAdapter = new InterviewAdapter(context,
                        interviewArraylist) {
                    @Override
                    public void onSelectInterview(int position) {

                        selectInterview(position);

                    }
                };

                interviewHolder.recyclerViewInterview.setAdapter(interviewHolder.interviewAdapter);
                interviewHolder.moreInterview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        onMoreInterview();

                    }
                });

                // Four or fewer interviews hide the "more" link; a fifth makes it visible.
                if (homeJson.getInterviews().size() <= 4){
                    interviewHolder.moreInterview.setVisibility(View.GONE);
                } else {
                    interviewHolder.moreInterview.setVisibility(View.VISIBLE);
                }

            }else if (holder instanceof EmptyHolder){

                EmptyHolder emptyHolder = (EmptyHolder) holder;

            }else if (holder instanceof ConnectionHolder){

                ConnectionHolder connectionHolder =(ConnectionHolder) holder;
                // The cast holds because INTERNET_VIEW is only returned for InternetObject
                // entries, whatever their position.
                final InternetObject internetObject = (InternetObject) homeArrays.get(position);

                connectionHolder.txtTitle.setText(internetObject.getTitle());
                connectionHolder.txtDescription.setText(internetObject.getTagline());
                // The check-history text view serves as the retry button, and a tap calls the
                // subclass's onTryAgain.
                connectionHolder.txtCheckHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        onTryAgain();

                    }
                });
            }

        }

    }

    /**
     * One row per list entry, so a list of five HomeJson entries shows the five sections in order.
     */
    @Override
    public int getItemCount() {
        return homeArrays.size();
    }

    protected class EmptyHolder extends RecyclerView.ViewHolder{
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The pager is set up once, when the holder is created, and keeps that setup across rebinds;
     * only the page adapter is replaced on bind.
     */
    protected class FeatureHolder extends RecyclerView.ViewHolder{

        private ViewPager viewPagerFeatured;
        private FeaturePager featurePager;
        private ExtensiblePageIndicator extensiblePageIndicator;

        public FeatureHolder(View itemView) {
            super(itemView);

            viewPagerFeatured = (ViewPager) itemView.findViewById(R.id.view_pager_featured);
            extensiblePageIndicator = (ExtensiblePageIndicator) itemView.findViewById(R.id.flexibleIndicator);
            // With child clipping off, pages can draw outside the pager's bounds, so the carousel
            // transformer's neighbouring pages stay visible; the margin is 2 pixels, and up to 3
            // pages on each side are kept alive.
            viewPagerFeatured.setClipChildren(false);
            viewPagerFeatured.setPageMargin(2);
            viewPagerFeatured.setOffscreenPageLimit(3);
            viewPagerFeatured.setPageTransformer(false, new CarouselPageTransformer(context));

        }
    }

    protected class CategoryHolder extends RecyclerView.ViewHolder{

        private RecyclerView recyclerViewCategories;
        private CategoryAdapter categoryAdapter;
        /**
         * Each holder builds its own horizontal LinearLayoutManager, because a layout manager can
         * be attached to only one RecyclerView.
         */
        private LinearLayoutManager categoriesManager = new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false);

        public CategoryHolder(View itemView) {
            super(itemView);

            recyclerViewCategories = (RecyclerView) itemView.findViewById(R.id.recycler_view_categories);
            recyclerViewCategories.setLayoutManager(categoriesManager);

        }
    }

    /**
     * Set up like the feature pager, but it also turns off padding clipping so pages can draw into
     * the pager's padding area.
     */
    protected class HeadlinesHolder extends RecyclerView.ViewHolder{

        private ViewPager viewPagerHeadlines;
        private FeaturePager headlinePager;
        private LinearLayout moreHeadlines;

        public HeadlinesHolder(View itemView) {
            super(itemView);

            viewPagerHeadlines = (ViewPager) itemView.findViewById(R.id.view_pager_headlines);
            moreHeadlines = (LinearLayout) itemView.findViewById(R.id.more_headlines);
            viewPagerHeadlines.setClipChildren(false);
            viewPagerHeadlines.setPageMargin(2);
            viewPagerHeadlines.setOffscreenPageLimit(3);
            viewPagerHeadlines.setClipToPadding(false);
            viewPagerHeadlines.setPageTransformer(false, new CarouselPageTransformer(context));

        }
    }

    protected class JournalistHolder extends RecyclerView.ViewHolder{

        private RecyclerView recyclerViewAnchors;
        private JournalistAdapter journalistAdapter;
        private LinearLayoutManager anchorsManager = new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false);
        private LinearLayout moreAnchor;

        public JournalistHolder(View itemView) {
            super(itemView);

            recyclerViewAnchors = (RecyclerView) itemView.findViewById(R.id.recycler_view_anchors);
            recyclerViewAnchors.setLayoutManager(anchorsManager);
            moreAnchor = (LinearLayout) itemView.findViewById(R.id.more_anchor);

        }
    }

    protected class InterviewHolder extends RecyclerView.ViewHolder{

        private RecyclerView recyclerViewInterview;
        private InterviewAdapter interviewAdapter;
        private LinearLayoutManager interviewManager = new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false);
        private LinearLayout moreInterview;

        public InterviewHolder(View itemView) {
            super(itemView);

            recyclerViewInterview = (RecyclerView) itemView.findViewById(R.id.recycler_view_interview);
            recyclerViewInterview.setLayoutManager(interviewManager);
            moreInterview = (LinearLayout) itemView.findViewById(R.id.more_interview);

        }
    }

    /**
     * Holds the title and tagline text views filled from the InternetObject, and the text view
     * used as the retry tap target.
     */
    protected class ConnectionHolder extends RecyclerView.ViewHolder{

        private UbuntuMediumTextview txtTitle, txtCheckHistory;
        private UbuntuRegularTextview txtDescription;

        public ConnectionHolder(View itemView) {
            super(itemView);

            txtTitle = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_title);
            txtDescription = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_description);
            txtCheckHistory = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_check_history);

        }
    }
    /**
     * Callbacks the subclass must provide: the select methods receive indices within the nested
     * lists, and the "more" and retry methods receive nothing.
     */
    public abstract void selectCategory(int position);
    public abstract void selectJournalist(int position);
    public abstract void selectInterview(int position);
    public abstract void onTryAgain();
    public abstract void onMoreAnchor();
    public abstract void onMoreInterview();
    public abstract void onMoreHeading();
}
