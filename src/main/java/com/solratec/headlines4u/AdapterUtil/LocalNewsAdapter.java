/*
 * Feeds a RecyclerView from one mixed list of objects and picks each row's layout from the entry's
 * class. The three rows are a state message with an icon, a no-connection message with a retry
 * text, and a news card with a title, a category and a picture loaded by Picasso. getItemViewType
 * picks the type, and onCreateViewHolder inflates the matching layout into a holder.
 * onBindViewHolder then casts the entry at the same position and fills that holder. Taps go to the
 * abstract onSelection, which a subclass supplies.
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

import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.HtmlNewsObject;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.TimeDateObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.LemonMilkTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**File Contains all the function related for local news
 * **/


public abstract class LocalNewsAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this initial empty list with the caller's list, kept by reference
     * rather than copied. Later changes the caller makes to that list are what getItemCount and
     * the bind step read, once RecyclerView is told of them.
     */
    private ArrayList<Object> homeArrays = new ArrayList<>();
    private Context context;

    //All the types of views needed
    private int EMPTY_VIEW=1;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the codes
     * must stay distinct from one another.
     */
    private int INTERNET_VIEW=2;
    private int LOCAL_NEWS=3;
    private TimeDateObject dateTimeFormat;

    /**
     * Neither argument is checked, so a null list makes getItemCount throw as soon as the
     * RecyclerView asks for the size.
     */
    public LocalNewsAdapter(Context context, ArrayList<Object> homeArrays){
        this.context=context;
        this.homeArrays=homeArrays;

    }

    @Override
    public int getItemViewType(int position) {

        // Tests the entry's class in a fixed order: EmptyState gives 1, HtmlNewsObject gives 3,
        // InternetObject gives 2, and any other class falls back to 1. For example, a list of
        // [InternetObject, HtmlNewsObject] yields types 2 then 3.
        return  (homeArrays.get(position)  instanceof EmptyState)?EMPTY_VIEW:
                (homeArrays.get(position) instanceof HtmlNewsObject)?LOCAL_NEWS:
                        (homeArrays.get(position) instanceof InternetObject)?INTERNET_VIEW:EMPTY_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only if viewType matches none of the three codes, and getItemViewType returns
        // nothing but these three.
        RecyclerView.ViewHolder viewHolder=null;

        if(viewType==EMPTY_VIEW)
        {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_layout,parent,false);
            viewHolder = new EmptyHolder(view);
        }

        else if(viewType==LOCAL_NEWS){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.local_news_item_layout,parent,false);
            viewHolder = new LocalNewsHolder(view);
        }
        else if(viewType==INTERNET_VIEW){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout,parent,false);
            viewHolder = new ConnectionHolder(view);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Branches on the holder's class rather than the view type, then casts the entry at
        // position to the class that produced that type. The list contents and the holder types
        // must therefore stay in step.
        if(holder instanceof  EmptyHolder)
        {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            EmptyState emptyState=(EmptyState)homeArrays.get(position);
            emptyHolder.txtErrorTitle.setText(emptyState.getTitle());
            emptyHolder.txtErrorTagline.setText(emptyState.getTagline());
            emptyHolder.imageEmpty.setImageResource(emptyState.getIcon());

        }
        else if(holder instanceof ConnectionHolder){

            final ConnectionHolder connectionHolder = (ConnectionHolder)holder;
            InternetObject internetObject=(InternetObject)homeArrays.get(position);
            connectionHolder.txtTitle.setText(internetObject.getTitle());
            connectionHolder.txtDescription.setText(internetObject.getTagline());

            // Reports position 0 and the holder to onSelection wherever this message sits in the
            // list; each bind replaces the earlier listener.
            connectionHolder.txtCheckHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelection(holder,0);
                }
            });


        }
        else if(holder instanceof  LocalNewsHolder) {

            final LocalNewsHolder localNewsHolder=(LocalNewsHolder)holder;

            final HtmlNewsObject htmlNewsObject=(HtmlNewsObject) homeArrays.get(position);

            //Setting UI with provided data
            localNewsHolder.txtNewsTitle.setText(htmlNewsObject.getTitle());
            localNewsHolder.txtCategories.setText(htmlNewsObject.getCategory());
            // The position is stored on the card, so a tap reports the position from this holder's
            // latest bind; that bind also sets a fresh listener in place of the old one.
            localNewsHolder.cardviewNews.setTag(position);
            localNewsHolder.cardviewNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=(int)localNewsHolder.cardviewNews.getTag();
                    onSelection(holder,position);
                }
            });



            // Shows the app icon while the picture loads and again if loading fails, then puts the
            // result into the holder's rounded image view.
            Picasso.with(context).load(htmlNewsObject.getPicture()).placeholder(R.drawable.app_icon).error(R.drawable.app_icon).into(localNewsHolder.imageNews);
        }


    }

    @Override
    public int getItemCount() {
        return homeArrays.size();
    }

    //Action for select button
    public abstract void onSelection(Object object ,int position);


    /**
     * Views of the state-message layout, looked up by id once when the holder is created so
     * binding does not search the tree again.
     */
    protected class EmptyHolder extends RecyclerView.ViewHolder{

        private LinearLayout layoutNotesState;
        private ImageView imageEmpty;
        private TextView txtErrorTitle;
        private UbuntuRegularTextview txtErrorTagline;

        public EmptyHolder(View itemView) {
            super(itemView);

            //Empty View Layout
            layoutNotesState=(LinearLayout)itemView.findViewById(R.id.layout_notes_state);
            imageEmpty=(ImageView)itemView.findViewById(R.id.image_empty);
            txtErrorTitle=(TextView) itemView.findViewById(R.id.txt_error_title);
            txtErrorTagline=(UbuntuRegularTextview)itemView.findViewById(R.id.txt_error_tagline);
        }
    }

    public class ConnectionHolder extends RecyclerView.ViewHolder{

        //Connection View Layout

        private UbuntuMediumTextview txtTitle;
        private UbuntuRegularTextview txtDescription;
        private UbuntuMediumTextview txtCheckHistory;

        public ConnectionHolder(View itemView) {
            super(itemView);

            txtTitle=(UbuntuMediumTextview)itemView.findViewById(R.id.txt_title);
            txtDescription=(UbuntuRegularTextview)itemView.findViewById(R.id.txt_description);
            txtCheckHistory=(UbuntuMediumTextview)itemView.findViewById(R.id.txt_check_history);

        }
    }


    /**
     * Views of one news card; the card itself carries both the click listener and the position
     * tag.
     */
    protected class LocalNewsHolder extends RecyclerView.ViewHolder{

        //Local News Layout
        private CardView cardviewNews;
        private RoundedImageView imageNews;
        private UbuntuMediumTextview txtNewsTitle;
        private LemonMilkTextview txtCategories;

        public LocalNewsHolder(View itemView) {
            super(itemView);

            cardviewNews = (CardView)itemView.findViewById(R.id.cardview_news);
            imageNews=(RoundedImageView)itemView.findViewById(R.id.image_news);
            txtNewsTitle=(UbuntuMediumTextview)itemView.findViewById(R.id.txt_news_title);
            txtCategories=(LemonMilkTextview)itemView.findViewById(R.id.txt_categories);
        }
    }





}
