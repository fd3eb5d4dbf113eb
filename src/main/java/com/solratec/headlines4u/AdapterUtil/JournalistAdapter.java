/*
 * Shows a horizontal strip of anchor cards, each with a name and an image Picasso loads from
 * PICTURE_URL joined with the item's image path. Ancher items get AVAILABLE_DATA_VIEW, while
 * EmptyState and any other class get NO_INTERNET_VIEW. onCreateViewHolder inflates
 * journalist_item_layout only for AVAILABLE_DATA_VIEW, and a tapped card reports its index through
 * the abstract onSelectJournalist.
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
import com.solratec.headlines4u.JsonUtil.HomeUtil.Ancher;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.LemonMilkTextview;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public abstract class JournalistAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, stored by reference; from HomeAdapter it is a fresh copy of one
     * HomeJson's anchors.
     */
    private ArrayList<Object> homeArrays = new ArrayList<>();
    private Context context;
    private int NO_INTERNET_VIEW = 1;
    private int AVAILABLE_DATA_VIEW = 2;

    public JournalistAdapter(Context context, ArrayList<Object> homeArrays) {
        this.context = context;
        this.homeArrays = homeArrays;
    }

    @Override
    public int getItemViewType(int position) {

        // For example, [Ancher, Ancher, EmptyState] gives types 2, 2 and 1.
        return (homeArrays.get(position) instanceof EmptyState) ? NO_INTERNET_VIEW
                : (homeArrays.get(position) instanceof Ancher) ? AVAILABLE_DATA_VIEW
                : NO_INTERNET_VIEW;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // A holder is built only for the data type; every other code returns null.
        if (viewType != NO_INTERNET_VIEW){

            if (viewType == AVAILABLE_DATA_VIEW){

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.journalist_item_layout, parent, false);
                viewHolder = new JournalistHolder(view);

            }

        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof JournalistHolder){

            final JournalistHolder journalistHolder = (JournalistHolder) holder;
            Ancher ancher = (Ancher) homeArrays.get(position);
            journalistHolder.txtJournalist.setText(ancher.getName());
            // Builds the image address by joining PICTURE_URL with the anchor's image string, then
            // Picasso loads it into the card's ImageView.
            Picasso.with(context).load(Constant.ServerInformation.PICTURE_URL + ancher.getImage()).into(journalistHolder.imageJournalist);
            // The bound position is kept as the layout's tag and read back on click, then passed
            // to onSelectJournalist as an index within this strip's list.
            journalistHolder.layoutJournalist.setTag(position);
            journalistHolder.layoutJournalist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = (int) journalistHolder.layoutJournalist.getTag();
                    onSelectJournalist(position);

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
     * Caches the card's clickable layout, image and name text when the holder is created, so
     * binding does no view lookups.
     */
    protected class JournalistHolder extends RecyclerView.ViewHolder{

        private RelativeLayout layoutJournalist;
        private ImageView imageJournalist;
        private LemonMilkTextview txtJournalist;

        public JournalistHolder(View itemView) {
            super(itemView);

            layoutJournalist = (RelativeLayout) itemView.findViewById(R.id.layout_journalist);
            imageJournalist = (ImageView) itemView.findViewById(R.id.image_journalist);
            txtJournalist = (LemonMilkTextview) itemView.findViewById(R.id.txt_journalist);

        }
    }

    public abstract void onSelectJournalist(int position);
}
