/*
 * Shows a horizontal strip of interview cards, each with a title and an image Picasso loads from
 * PICTURE_URL joined with the item's image path. getItemViewType gives AVAILABLE_DATA_VIEW only to
 * Interview items; EmptyState and every other class get NO_INTERNET_VIEW. onCreateViewHolder
 * inflates a card only for AVAILABLE_DATA_VIEW, and a tap on a card reports its index through the
 * abstract onSelectInterview.
 */
package com.solratec.headlines4u.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Interview;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public abstract class InterviewAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list by reference; HomeAdapter passes a fresh copy of one HomeJson's
     * interviews on each bind.
     */
    private ArrayList<Object> homeArrays = new ArrayList<>();
    private Context context;
    private int NO_INTERNET_VIEW = 1;
    private int AVAILABLE_DATA_VIEW = 2;

    public InterviewAdapter(Context context, ArrayList<Object> homeArrays) {
        this.context = context;
        this.homeArrays = homeArrays;
    }

    @Override
    public int getItemViewType(int position) {

        // For example, a list of [Interview, EmptyState] gives types 2 and 1; an item of any other
        // class also gets 1.
        return (homeArrays.get(position) instanceof EmptyState) ? NO_INTERNET_VIEW
                : (homeArrays.get(position) instanceof Interview) ? AVAILABLE_DATA_VIEW
                : NO_INTERNET_VIEW;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Only AVAILABLE_DATA_VIEW inflates interview_item_layout; any other code leaves the
        // holder null.
        if (viewType != NO_INTERNET_VIEW){

            if (viewType == AVAILABLE_DATA_VIEW){

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.interview_item_layout, parent, false);
                viewHolder = new InterviewHolder(view);

            }

        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof InterviewHolder){

            final InterviewHolder interviewHolder = (InterviewHolder) holder;
            Interview interview = (Interview) homeArrays.get(position);
            interviewHolder.txtInterview.setText(interview.getTitle());
            // The URL is a plain string join, so an image value "a.jpg" loads PICTURE_URL followed
            // by "a.jpg".
            Picasso.with(context).load(Constant.ServerInformation.PICTURE_URL + interview.getImage())
                    .into(interviewHolder.imageInterview);
            // The tag stores this bind's position, and the click handler reads it back from the
            // view, so it reports the index of the item bound there.
            interviewHolder.layoutInterview.setTag(position);
            interviewHolder.layoutInterview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = (int)interviewHolder.layoutInterview.getTag();
                    onSelectInterview(position);
                }
            });

        }else if (holder instanceof EmptyHolder){

            EmptyHolder emptyHolder = (EmptyHolder) holder;

        }

    }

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
     * Looks up the card's clickable layout, its image and its title text once, when the holder is
     * created.
     */
    protected class InterviewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout layoutInterview;
        private ImageView imageInterview;
        private UbuntuMediumTextview txtInterview;

        public InterviewHolder(View itemView) {
            super(itemView);

            layoutInterview = (RelativeLayout) itemView.findViewById(R.id.layout_interview);
            imageInterview = (ImageView) itemView.findViewById(R.id.image_interview);
            txtInterview = (UbuntuMediumTextview) itemView.findViewById(R.id.txt_interview);

        }
    }
    public abstract void onSelectInterview(int position);
}
