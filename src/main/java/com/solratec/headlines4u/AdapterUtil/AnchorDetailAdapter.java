/*
 * Builds an anchor's detail screen from one list: a profile header, the anchor's articles, and
 * empty-state or no-internet rows. getItemViewType maps each element's class to one of four
 * view-type ids, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills the holder from the element at the same position. Article taps and the retry label call
 * the abstract onSelectArticle and onTryAgain, which the concrete subclass implements.
 */
package com.solratec.headlines4u.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.JsonUtil.AnchorUtil.Article;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Ancher;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public abstract class AnchorDetailAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Replaced by the caller's list in the constructor, so positions here are positions in the
     * caller's list.
     */
    private ArrayList<Object> homeArrays = new ArrayList<>();

    /**
     * Receives the position stored on the article row when it was last bound.
     */
    public abstract void onSelectArticle(int pos);
    /**
     * Receives no arguments; it is fired by the retry label on a no-internet row.
     */
    public abstract void onTryAgain();

    /**
     * Four distinct ids; getItemViewType and onCreateViewHolder must agree on them.
     */
    private int EMPTY_VIEW = 3;
    private int ANCHOR_ARTICLE_VIEW = 2;
    private int HEADER_VIEW = 1;
    private int INTERNET_VIEW = 4;

    public AnchorDetailAdapter(Context context, ArrayList<Object> homeArrays) {
        this.context = context;
        this.homeArrays = homeArrays;
    }



    /**
     * Checks classes in a fixed order: an Ancher yields HEADER_VIEW (1), an Article
     * ANCHOR_ARTICLE_VIEW (2). An element matching none of the four classes falls back to
     * HEADER_VIEW here.
     */
    @Override
    public int getItemViewType(int position) {

        return (homeArrays.get(position) instanceof EmptyState) ? EMPTY_VIEW :
                (homeArrays.get(position) instanceof Ancher) ? HEADER_VIEW : (homeArrays.get(position) instanceof Article) ? ANCHOR_ARTICLE_VIEW :
                        (homeArrays.get(position) instanceof InternetObject) ? INTERNET_VIEW : HEADER_VIEW;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // The header row uses its own detail layout showing the anchor's name, designation and
        // career.
        if (viewType == HEADER_VIEW) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anchors_detail_item_layout, parent, false);

            viewHolder = new JournalistDetailHolder(view);

        }
        else if (viewType == ANCHOR_ARTICLE_VIEW) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anchor_article_item_layout, parent, false);

            viewHolder = new JournalistArticlesHolder(view);
        }
        else if (viewType == EMPTY_VIEW) {

            // The empty state here uses a separate layout from the news list's empty row.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.talkshow_empty_item_layout, parent, false);

            viewHolder = new EmptyHolder(view);
        }

        else if (viewType == INTERNET_VIEW) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout, parent, false);

            viewHolder = new ConnectionHolder(view);

        }


        // All four ids getItemViewType returns have a branch, so the null initial value is
        // returned only for ids this adapter never produces.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof JournalistDetailHolder) {

            final JournalistDetailHolder journalistDetailHolder = (JournalistDetailHolder) holder;

            final Ancher ancher = (Ancher) homeArrays.get(position);

            journalistDetailHolder.txtName.setText(ancher.getName());
            journalistDetailHolder.txtDesignation.setText(ancher.getDesignation());
            journalistDetailHolder.txtCareer.setText(ancher.getJobCareer());

            // No placeholder or error image is set, so the view keeps whatever drawable it already
            // had until the load finishes.
            Picasso.with(context).load(Constant.ServerInformation.PICTURE_URL+ancher.getImage()).into(journalistDetailHolder.imageAnchor);

        }
        else if (holder instanceof JournalistArticlesHolder) {

            final JournalistArticlesHolder journalistArticlesHolder = (JournalistArticlesHolder) holder;

            final Article article = (Article) homeArrays.get(position);

            journalistArticlesHolder.txtArticleName.setText(article.getTitle());



            Picasso.with(context).load(Constant.ServerInformation.PICTURE_URL+article.getImage()).into(journalistArticlesHolder.imageAnchor);

            // Storing the position on the row lets the click handler report the index of the
            // article currently bound, even after the holder is recycled and bound again.
            journalistArticlesHolder.layoutArticle.setTag(position);
            journalistArticlesHolder.layoutArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int pos = (int)journalistArticlesHolder.layoutArticle.getTag();
                    onSelectArticle(pos);
                }
            });


        }
        else if (holder instanceof EmptyHolder) {

            final EmptyHolder emptyHolder = (EmptyHolder) holder;

            final EmptyState emptyState = (EmptyState) homeArrays.get(position);
            emptyHolder.txtErrorTitle.setText(emptyState.getTitle());
            emptyHolder.txtErrorTagline.setText(emptyState.getTagline());
            emptyHolder.imageEmpty.setImageResource(emptyState.getIcon());

        }
        else if (holder instanceof ConnectionHolder) {

            final ConnectionHolder connectionHolder = (ConnectionHolder) holder;

            final InternetObject internetObject = (InternetObject) homeArrays.get(position);
            connectionHolder.txtTitle.setText(internetObject.getTitle());
            connectionHolder.txtDescription.setText(internetObject.getTagline());


            connectionHolder.txtCheckHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tap carries no position; the subclass decides what to reload.
                    onTryAgain();
                }
            });
        }





    }



    /**
     * Counts every element, including the header and any placeholder rows.
     */
    @Override
    public int getItemCount() {
        return homeArrays.size();
    }




    /**
     * Profile header views, looked up once per holder so binding only sets values.
     */
    protected class JournalistDetailHolder extends RecyclerView.ViewHolder {
        private RoundedImageView imageAnchor;
        private UbuntuMediumTextview txtName;
        private UbuntuRegularTextview txtDesignation,txtCareer;
        public JournalistDetailHolder(View itemView) {
            super(itemView);

            imageAnchor = (RoundedImageView)itemView.findViewById(R.id.image_anchor);
            txtName = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_name);
            txtDesignation = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_designation);
            txtCareer = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_career);

        }
    }

    /**
     * Only layoutArticle carries the click tag; the other views are filled or looked up but take
     * no taps.
     */
    protected class JournalistArticlesHolder extends RecyclerView.ViewHolder {
        private LinearLayout bottomLayout;
        private RelativeLayout layoutArticle;
        private ImageView imageAnchor;
        private UbuntuRegularTextview txtArticleName;

        public JournalistArticlesHolder(View itemView) {
            super(itemView);
            layoutArticle = (RelativeLayout)itemView.findViewById(R.id.layout_article);
            imageAnchor = (ImageView) itemView.findViewById(R.id.image_anchor);
            bottomLayout = (LinearLayout)itemView.findViewById(R.id.bottom_layout);
            txtArticleName = (UbuntuRegularTextview)itemView.findViewById(R.id.txt_article_name);

        }
    }


    /**
     * Fills icon, title and tagline from an EmptyState element.
     */
    protected class EmptyHolder extends RecyclerView.ViewHolder{


        private ImageView imageEmpty;
        private TextView txtErrorTitle;
        private UbuntuRegularTextview txtErrorTagline;
        private LinearLayout layoutNotesState;

        public EmptyHolder(View itemView) {
            super(itemView);


            layoutNotesState = (LinearLayout) itemView.findViewById(R.id.layout_notes_state);
            imageEmpty = (ImageView) itemView.findViewById(R.id.image_empty);
            txtErrorTitle = (TextView) itemView.findViewById(R.id.txt_error_title);
            txtErrorTagline = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_error_tagline);

        }
    }

    /**
     * No-internet row; txtCheckHistory is the retry label wired to onTryAgain.
     */
    protected class ConnectionHolder extends RecyclerView.ViewHolder {
        private UbuntuMediumTextview txtTitle,txtCheckHistory;
        private UbuntuRegularTextview txtDescription;

        public ConnectionHolder(View itemView) {
            super(itemView);

            txtTitle = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_title);
            txtDescription = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_description);
            txtCheckHistory = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_check_history);

        }
    }

}
