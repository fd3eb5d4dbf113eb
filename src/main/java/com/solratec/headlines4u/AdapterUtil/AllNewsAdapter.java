/*
 * Shows a mixed list of news items (headlines, anchors, interviews, favourites) plus empty-state
 * and no-internet rows in one RecyclerView. getItemViewType maps each element's class to a
 * view-type id, onCreateViewHolder inflates the matching layout into one of six holder classes,
 * and onBindViewHolder picks the bind branch by the holder's class and fills it from the element
 * at the same position. Taps go back to the concrete subclass through onSelection and onDelete.
 * The element list is shared with whoever built the adapter.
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
import android.widget.TextView;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.JsonUtil.FavouriteUtil.Favourite;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Ancher;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Headline;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Interview;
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

public abstract class AllNewsAdapter  extends RecyclerView.Adapter {
    private Context context;

    /**
     * Replaced by the caller's list in the constructor, so the adapter and the caller read the
     * same list object; its size and order decide every position used below.
     */
    private ArrayList<Object> homeArrays = new ArrayList<>();

    /**
     * Called for taps on news rows with the bound holder and the position stored at bind time, and
     * for the no-internet retry with index 0, so implementations tell the cases apart by the
     * holder's class.
     */
    public abstract void onSelection(Object holder, int pos);

    /**
     * Called only from a favourite row's delete button, with that row's bound position.
     */
    public abstract void onDelete(int pos);

    /**
     * Six distinct ids, one per holder class; getItemViewType returns them and onCreateViewHolder
     * branches on them, so the two methods must stay in step.
     */
    private int EMPTY_VIEW = 1;
    private int HEADLINES_VIEW = 2;
    private int ANCHORS_VIEW = 3;
    private int INTERNET_VIEW = 4;
    private int INTERVIEW_VIEW = 5;
    private int FAVOURITE_VIEW = 6;
    /**
     * Scratch value overwritten on every headline, interview or favourite bind; it only carries
     * the parsed date to the following setText call.
     */
    private TimeDateObject dateTimeFormat;


    public AllNewsAdapter(Context context, ArrayList<Object> homeArrays) {
        this.context = context;
        this.homeArrays = homeArrays;
    }



    /**
     * Checks the element's class in a fixed order and returns the first match. For example, a
     * Headline at position 3 yields HEADLINES_VIEW (2). Any element matching none of the six
     * classes falls back to EMPTY_VIEW.
     */
    @Override
    public int getItemViewType(int position) {

        return (homeArrays.get(position) instanceof EmptyState) ? EMPTY_VIEW :
                (homeArrays.get(position) instanceof Ancher) ? ANCHORS_VIEW : (homeArrays.get(position) instanceof Headline) ? HEADLINES_VIEW : (homeArrays.get(position) instanceof Interview) ? INTERVIEW_VIEW :
                        (homeArrays.get(position) instanceof Favourite) ? FAVOURITE_VIEW :
                                (homeArrays.get(position) instanceof InternetObject) ? INTERNET_VIEW : EMPTY_VIEW;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        if (viewType == EMPTY_VIEW) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_layout, parent, false);

            viewHolder = new EmptyHolder(view);

        }
        else if (viewType == ANCHORS_VIEW) {

            // Anchors, headlines and interviews share this layout, but each gets its own holder
            // class so onBindViewHolder can choose the right data type by instanceof.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_layout, parent, false);

            viewHolder = new AnchorHolder(view);

        }
        else if (viewType == HEADLINES_VIEW) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_layout, parent, false);

            viewHolder = new HeadlineHolder(view);

        }
        else if (viewType == INTERVIEW_VIEW) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_layout, parent, false);

            viewHolder = new InterviewHolder(view);

        }
        else if (viewType == FAVOURITE_VIEW) {

            // Favourites use a separate layout that also holds a delete button.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourites_item_layout, parent, false);

            viewHolder = new FavouriteHolder(view);

        }
        else if (viewType == INTERNET_VIEW) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout, parent, false);

            viewHolder = new ConnectionHolder(view);

        }


        // Every id getItemViewType can return has a branch above, so the null initial value is
        // returned only for ids this adapter never produces.
        return viewHolder;
    }

    /**
     * Dispatches on the holder's class, not on the view type, and casts the element at the same
     * position to the matching data type; this relies on getItemViewType and onCreateViewHolder
     * pairing each data class with its holder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof EmptyHolder) {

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


            // The retry label reports back through onSelection with a fixed index of 0; the row's
            // own position is not passed.
            connectionHolder.txtCheckHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onSelection(holder, 0);
                }
            });
        }

        else if (holder instanceof HeadlineHolder) {

            final HeadlineHolder headlineHolder = (HeadlineHolder) holder;


            final Headline headline = (Headline) homeArrays.get(position);


            headlineHolder.txtNewsTitle.setText(headline.getTitle());
            headlineHolder.txtNewsTagline.setText(headline.getDescription());


            // Only the date part of the parsed value is shown on the row.
            dateTimeFormat = Utility.parseTimeDate(headline.getDate());
            headlineHolder.txtDate.setText(dateTimeFormat.getDate());


            // The position is stored on the card at bind time; when a recycled holder is bound
            // again the tag is overwritten, so a tap reports the position of the item currently
            // shown.
            headlineHolder.cardviewNews.setTag(position);
            headlineHolder.cardviewNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int pos = (int) headlineHolder.cardviewNews.getTag();
                    onSelection(holder, pos);
                }
            });


            // The image URL is the server picture base plus the item's image name; Picasso shows
            // the app icon while loading and keeps it if the load fails.
            Picasso.with(context).load(Constant.ServerInformation.PICTURE_URL + headline.getImage()).placeholder(R.drawable.app_icon).error(R.drawable.app_icon).into(headlineHolder.imageNews);
        }
        else if (holder instanceof AnchorHolder) {

            final AnchorHolder anchorHolder = (AnchorHolder) holder;


            final Ancher ancher = (Ancher) homeArrays.get(position);


            // Anchors reuse the title and tagline views for name and job career, and no date is
            // parsed for them.
            anchorHolder.txtNewsTitle.setText(ancher.getName());
            anchorHolder.txtNewsTagline.setText(ancher.getJobCareer());



            anchorHolder.cardviewNews.setTag(position);
            anchorHolder.cardviewNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int pos = (int) anchorHolder.cardviewNews.getTag();
                    onSelection(holder, pos);
                }
            });


            Picasso.with(context).load(Constant.ServerInformation.PICTURE_URL + ancher.getImage()).placeholder(R.drawable.app_icon).error(R.drawable.app_icon).into(anchorHolder.imageNews);
        }
        else if (holder instanceof InterviewHolder) {

            final InterviewHolder interviewHolder = (InterviewHolder) holder;


            final Interview interview = (Interview) homeArrays.get(position);


            interviewHolder.txtNewsTitle.setText(interview.getTitle());
            interviewHolder.txtNewsTagline.setText(interview.getDescription());


            dateTimeFormat = Utility.parseTimeDate(interview.getDate());
            interviewHolder.txtDate.setText(dateTimeFormat.getDate());


            interviewHolder.cardviewNews.setTag(position);
            interviewHolder.cardviewNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int pos = (int) interviewHolder.cardviewNews.getTag();
                    onSelection(holder, pos);
                }
            });


            Picasso.with(context).load(Constant.ServerInformation.PICTURE_URL + interview.getImage()).placeholder(R.drawable.app_icon).error(R.drawable.app_icon).into(interviewHolder.imageNews);
        }
        else if (holder instanceof FavouriteHolder) {

            final FavouriteHolder favouriteHolder = (FavouriteHolder) holder;


            final Favourite favourite = (Favourite) homeArrays.get(position);


            favouriteHolder.txtNewsTitle.setText(favourite.getTitle());
            favouriteHolder.txtNewsTagline.setText(favourite.getDescription());


            dateTimeFormat = Utility.parseTimeDate(favourite.getDate());
            favouriteHolder.txtDate.setText(dateTimeFormat.getDate());


            favouriteHolder.cardviewNews.setTag(position);
            favouriteHolder.cardviewNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int pos = (int) favouriteHolder.cardviewNews.getTag();
                    onSelection(holder, pos);
                }
            });

            // The delete handler reads the same tag as the card, so deleting and opening a row
            // always report the same index.
            favouriteHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int pos = (int) favouriteHolder.cardviewNews.getTag();
                    onDelete( pos);
                }
            });


            Picasso.with(context).load(Constant.ServerInformation.PICTURE_URL + favourite.getImage()).placeholder(R.drawable.app_icon).error(R.drawable.app_icon).into(favouriteHolder.imageNews);
        }

    }



    /**
     * One row per list element, including empty-state and no-internet placeholders.
     */
    @Override
    public int getItemCount() {
        return homeArrays.size();
    }

    /**
     * Looks up its views once at construction so binding only sets values; the same ids are used
     * by InterviewHolder and AnchorHolder because they inflate the same layout.
     */
    public class HeadlineHolder extends RecyclerView.ViewHolder {

        private CardView cardviewNews;
        private RoundedImageView imageNews;
        private TextView txtNewsTitle;
        private UbuntuLightTextview txtNewsTagline;
        private TextView txtDate;

        public HeadlineHolder(View itemView) {
            super(itemView);

            cardviewNews = (CardView) itemView.findViewById(R.id.cardview_news);
            imageNews = (RoundedImageView) itemView.findViewById(R.id.image_news);
            txtNewsTitle = (TextView) itemView.findViewById(R.id.txt_news_title);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtNewsTagline = (UbuntuLightTextview) itemView.findViewById(R.id.txt_news_tagline);

        }
    }

    /**
     * Identical lookups to HeadlineHolder; the separate class only exists so onBindViewHolder can
     * route interview rows by type.
     */
    public class InterviewHolder extends RecyclerView.ViewHolder {

        private CardView cardviewNews;
        private RoundedImageView imageNews;
        private TextView txtNewsTitle;
        private UbuntuLightTextview txtNewsTagline;
        private TextView txtDate;

        public InterviewHolder(View itemView) {
            super(itemView);

            cardviewNews = (CardView) itemView.findViewById(R.id.cardview_news);
            imageNews = (RoundedImageView) itemView.findViewById(R.id.image_news);
            txtNewsTitle = (TextView) itemView.findViewById(R.id.txt_news_title);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtNewsTagline = (UbuntuLightTextview) itemView.findViewById(R.id.txt_news_tagline);

        }
    }

    public class AnchorHolder extends RecyclerView.ViewHolder {

        private CardView cardviewNews;
        private RoundedImageView imageNews;
        private TextView txtNewsTitle;
        private UbuntuLightTextview txtNewsTagline;
        private TextView txtDate;

        public AnchorHolder(View itemView) {
            super(itemView);

            cardviewNews = (CardView) itemView.findViewById(R.id.cardview_news);
            imageNews = (RoundedImageView) itemView.findViewById(R.id.image_news);
            txtNewsTitle = (TextView) itemView.findViewById(R.id.txt_news_title);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtNewsTagline = (UbuntuLightTextview) itemView.findViewById(R.id.txt_news_tagline);

        }
    }

    /**
     * Holds the no-internet message views; txtCheckHistory is the retry label wired in
     * onBindViewHolder.
     */
    public class ConnectionHolder extends RecyclerView.ViewHolder {
        private UbuntuMediumTextview txtTitle,txtCheckHistory;
        private UbuntuRegularTextview txtDescription;

        public ConnectionHolder(View itemView) {
            super(itemView);

            txtTitle = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_title);
            txtDescription = (UbuntuRegularTextview) itemView.findViewById(R.id.txt_description);
            txtCheckHistory = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_check_history);

        }
    }

    /**
     * Shows the icon, title and tagline taken from an EmptyState element.
     */
    protected class EmptyHolder extends RecyclerView.ViewHolder {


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

    protected class FavouriteHolder extends RecyclerView.ViewHolder {

        /**
         * In the favourites layout the tappable row found under the cardview_news id is a
         * LinearLayout, not a CardView.
         */
        private LinearLayout cardviewNews;
        private RoundedImageView imageNews;
        private TextView txtNewsTitle;
        private UbuntuLightTextview txtNewsTagline;
        private TextView txtDate;
        private LinearLayout deleteBtn;

        public FavouriteHolder(View itemView) {
            super(itemView);

            cardviewNews = (LinearLayout) itemView.findViewById(R.id.cardview_news);
            deleteBtn = (LinearLayout) itemView.findViewById(R.id.delete_btn);
            imageNews = (RoundedImageView) itemView.findViewById(R.id.image_news);
            txtNewsTitle = (TextView) itemView.findViewById(R.id.txt_news_title);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtNewsTagline = (UbuntuLightTextview) itemView.findViewById(R.id.txt_news_tagline);

        }
    }

}
