/*
 * Renders a mixed list of empty-state entries, categories, news items and no-connection notices,
 * each in its own layout chosen by the runtime class of the list element. getItemViewType maps
 * each element to a view-type code, onCreateViewHolder inflates the matching layout and holder for
 * that code, and onBindViewHolder casts the element back and fills the holder's views, loading
 * pictures with Picasso from the server picture URL prefix. Clicks on a category row or a news
 * card pass the bound position to the abstract onSelectCategory, and the retry text on a
 * no-connection row calls the abstract TryAgain, so a concrete subclass must supply both. The list
 * given to the constructor is kept by reference, so changes to it show once the adapter is
 * notified.
 */
package com.solratec.headlines4u.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.JsonUtil.CategoryNewsUtil.News;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Category;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.TimeDateObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuLightTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;
import com.solratec.headlines4u.Utility.Utility;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public abstract class CategoryAdapter extends RecyclerView.Adapter{

    private Context context;
    private ArrayList<Object> homeArrays = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; EMPTY_VIEW
     * doubles as the fallback for elements of any other class.
     */
    private int EMPTY_VIEW = 1;
    private int CATEGORY_VIEW = 2;
    private int CATEGORY_NEWS_VIEW = 3;
    private int INTERNET_VIEW = 4;
    /**
     * Overwritten on every news bind and read only within that same bind, so no state carries from
     * one row to the next.
     */
    private TimeDateObject dateTimeFormat;

    /**
     * Replaces the empty list from the field initializer with the caller's own list object rather
     * than a copy, so getItemCount and every bind read that shared list.
     */
    public CategoryAdapter(Context context, ArrayList<Object> homeArrays) {
        this.context = context;
        this.homeArrays = homeArrays;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order EmptyState, Category, News, InternetObject; an element of none of
        // these classes falls through to EMPTY_VIEW.
        return homeArrays.get(position) instanceof EmptyState ? EMPTY_VIEW
                : homeArrays.get(position) instanceof Category ? CATEGORY_VIEW
                : homeArrays.get(position) instanceof News ? CATEGORY_NEWS_VIEW
                : homeArrays.get(position) instanceof InternetObject ? INTERNET_VIEW : EMPTY_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each code getItemViewType can return (1 to 4) has a branch below, so the null start
        // value is returned only for a code outside that set.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_layout, parent, false);
            viewHolder = new EmptyHolder(view);
        } else if (viewType == CATEGORY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_item_layout, parent, false);
            viewHolder = new CategoryHolder(view);
        } else if (viewType == CATEGORY_NEWS_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_layout, parent, false);
            viewHolder = new CategoryNewsHolder(view);
        } else if (viewType == INTERNET_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout, parent, false);
            viewHolder = new ConnectionHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is on the holder's class, which onCreateViewHolder picked from the element's
        // class, so each cast of homeArrays.get(position) below matches the holder it is bound
        // with.
        if (holder instanceof CategoryHolder) {
            final CategoryHolder categoryHolder = (CategoryHolder) holder;
            final Category category = (Category) homeArrays.get(position);
            categoryHolder.txtCategory.setText(category.getTitle());
            // The image path is appended to PICTURE_URL; unlike news rows no placeholder or error
            // image is set, so the view keeps what it had until the load finishes.
            Picasso.with(context).load(Constant.ServerInformation.PICTURE_URL + category.getImage()).into(categoryHolder.imageFeature);
            // The position is stored on the view at bind time and read back on click, so the
            // callback reports the index from the most recent bind of this holder.
            categoryHolder.layoutCategories.setTag(position);
            categoryHolder.layoutCategories.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is stored as a boxed Integer, and the cast unboxes it to the int
                    // index into homeArrays.
                    int pos = (int) categoryHolder.layoutCategories.getTag();
                    onSelectCategory(pos);
                }
            });
        } else if (holder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            EmptyState emptyState = (EmptyState) homeArrays.get(position);
            emptyHolder.txtErrorTitle.setText(emptyState.getTitle());
            emptyHolder.txtErrorTagline.setText(emptyState.getTagline());
            // getIcon supplies a drawable resource id, not a URL, so no network load is involved
            // for empty-state rows.
            emptyHolder.imageEmpty.setImageResource(emptyState.getIcon());
        } else if (holder instanceof ConnectionHolder) {
            final ConnectionHolder connectionHolder = (ConnectionHolder) holder;
            final InternetObject internetObject = (InternetObject) homeArrays.get(position);
            connectionHolder.txtTitle.setText(internetObject.getTitle());
            connectionHolder.txtDescription.setText(internetObject.getTagline());
            // A fresh listener replaces the previous one on every bind; it carries no position
            // because retrying applies to the whole list.
            connectionHolder.txtCheckHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TryAgain();
                }
            });
        } else if (holder instanceof CategoryNewsHolder) {
            final CategoryNewsHolder categoryNewsHolder = (CategoryNewsHolder) holder;
            final News news = (News) homeArrays.get(position);
            categoryNewsHolder.txtNewsTitle.setText(news.getTitle());
            categoryNewsHolder.txtNewsTagline.setText(news.getDescription());
            // Utility.parseTimeDate splits the raw news date into a TimeDateObject, and only its
            // date part is displayed.
            dateTimeFormat = Utility.parseTimeDate(news.getDate());
            categoryNewsHolder.txtDate.setText(dateTimeFormat.getDate());
            categoryNewsHolder.cardviewNews.setTag(position);
            categoryNewsHolder.cardviewNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) categoryNewsHolder.cardviewNews.getTag();
                    // News cards reuse onSelectCategory, so the receiver gets only the list index
                    // and must look at the element there to tell a news item from a category.
                    onSelectCategory(pos);
                }
            });
            // app_icon is shown both while the picture loads and if the load fails.
            Picasso.with(context).load(Constant.ServerInformation.PICTURE_URL + news.getImage())
                    .placeholder(R.drawable.app_icon)
                    .error(R.drawable.app_icon)
                    .into(categoryNewsHolder.imageNews);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every element, including empty-state and no-connection entries, not just
        // categories and news.
        return homeArrays.size();
    }

    /**
     * Holds views of the empty-state layout, looked up once when the holder is created and filled
     * from an EmptyState on each bind.
     */
    protected class EmptyHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout layoutNotesState;
        private ImageView imageEmpty;
        private TextView txtErrorTitle;
        private UbuntuRegularTextview txtErrorTagline;

        public EmptyHolder(View view) {
            super(view);
            layoutNotesState = (LinearLayout) view.findViewById(R.id.layout_notes_state);
            imageEmpty = (ImageView) view.findViewById(R.id.image_empty);
            txtErrorTitle = (TextView) view.findViewById(R.id.txt_error_title);
            txtErrorTagline = (UbuntuRegularTextview) view.findViewById(R.id.txt_error_tagline);
        }
    }

    /**
     * Holds the category row views; layoutCategories is both the click target and the carrier of
     * the position tag.
     */
    protected class CategoryHolder extends RecyclerView.ViewHolder
    {
        private RelativeLayout layoutCategories;
        private ImageView imageFeature;
        private TextView txtCategory;

        public CategoryHolder(View view) {
            super(view);
            layoutCategories = (RelativeLayout) view.findViewById(R.id.layout_categories);
            imageFeature = (ImageView) view.findViewById(R.id.image_feature);
            txtCategory = (TextView) view.findViewById(R.id.txt_category);
        }
    }

    /**
     * Holds the news card views; cardviewNews is the click target and carries the position tag
     * read in its listener.
     */
    protected class CategoryNewsHolder extends RecyclerView.ViewHolder
    {
        private CardView cardviewNews;
        private RoundedImageView imageNews;
        private TextView txtNewsTitle;
        private TextView txtDate;
        private UbuntuLightTextview txtNewsTagline;

        public CategoryNewsHolder(View view) {
            super(view);
            cardviewNews = (CardView) view.findViewById(R.id.cardview_news);
            imageNews = (RoundedImageView) view.findViewById(R.id.image_news);
            txtNewsTitle = (TextView) view.findViewById(R.id.txt_news_title);
            txtDate = (TextView) view.findViewById(R.id.txt_date);
            txtNewsTagline = (UbuntuLightTextview) view.findViewById(R.id.txt_news_tagline);
        }
    }

    /**
     * Holds the no-connection views; txtCheckHistory is the element whose click calls TryAgain.
     */
    protected class ConnectionHolder extends RecyclerView.ViewHolder
    {
        private UbuntuMediumTextview txtTitle;
        private UbuntuRegularTextview txtDescription;
        private UbuntuMediumTextview txtCheckHistory;

        public ConnectionHolder(View view) {
            super(view);
            txtTitle = (UbuntuMediumTextview) view.findViewById(R.id.txt_title);
            txtDescription = (UbuntuRegularTextview) view.findViewById(R.id.txt_description);
            txtCheckHistory = (UbuntuMediumTextview) view.findViewById(R.id.txt_check_history);
        }
    }

    /**
     * Called when the retry text on a no-connection row is tapped.
     */
    public abstract void TryAgain();

    /**
     * Receives the list index of the tapped category row or news card.
     */
    public abstract void onSelectCategory(int position);

}
