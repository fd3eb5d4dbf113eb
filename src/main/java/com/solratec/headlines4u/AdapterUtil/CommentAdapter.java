/*
 * Maps a mixed list of objects onto three row layouts according to the runtime class of each item.
 * getItemViewType turns the item class into a type code, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the item at the same position to fill that holder.
 * The holders look up their views once, so rebinding only sets text, images and listeners. The
 * list is shared with the caller, and subclasses provide TryAgain for the retry text.
 */
package com.solratec.headlines4u.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratec.headlines4u.JsonUtil.ListCommentUtil.Comment;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.TimeDateObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuLightTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;
import com.solratec.headlines4u.Utility.Utility;

import java.util.ArrayList;

/**
 * Adapter for the comments of one article: Comment rows, an EmptyState row and a no-connection
 * row. Subclasses supply the retry action.
 */
public abstract class CommentAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The empty list is replaced by the constructor's argument, so the caller's list is the one
     * shown.
     */
    private ArrayList<Object> homeArrays = new ArrayList<>();
    /**
     * The three codes only need to be distinct and to match between getItemViewType and
     * onCreateViewHolder.
     */
    private int EMPTY_VIEW = 1;
    private int COMMENT_VIEW = 2;
    private int INTERNET_VIEW = 3;
    /**
     * One shared field rather than a value per row, so it holds only the most recently bound
     * comment's date.
     */
    private TimeDateObject dateTimeFormat;

    /**
     * The list is kept by reference, so the caller's later changes show here only after a notify
     * call.
     */
    public CommentAdapter(Context context, ArrayList<Object> homeArrays) {
        this.context = context;
        this.homeArrays = homeArrays;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item of an unlisted type gets the empty layout.
        return homeArrays.get(position) instanceof EmptyState ? EMPTY_VIEW
                : homeArrays.get(position) instanceof Comment ? COMMENT_VIEW
                : homeArrays.get(position) instanceof InternetObject ? INTERNET_VIEW : EMPTY_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type code not listed below; getItemViewType never returns such a
        // code.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == EMPTY_VIEW) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it; RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_layout, parent, false);
            viewHolder = new EmptyHolder(view);
        } else if (viewType == COMMENT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item_layout, parent, false);
            viewHolder = new CommentHolder(view);
        } else if (viewType == INTERNET_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout, parent, false);
            viewHolder = new ConnectionHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class; that class follows from the item class through the type
        // code, so each cast below matches its holder.
        if (holder instanceof CommentHolder) {
            CommentHolder commentHolder = (CommentHolder) holder;
            Comment comment = (Comment) homeArrays.get(position);
            commentHolder.txtUserName.setText(comment.getUserName());
            commentHolder.txtComment.setText(comment.getComment());
            // Overwritten on every comment bind and read right after.
            dateTimeFormat = Utility.parseTimeDate(comment.getDate());
            // The parsed date and time are joined as "date | time".
            commentHolder.txtDate.setText(dateTimeFormat.getDate() + " | " + dateTimeFormat.getTime());
        } else if (holder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            // An item of an unlisted class reaches this branch too, and this cast then throws
            // ClassCastException.
            EmptyState emptyState = (EmptyState) homeArrays.get(position);
            emptyHolder.txtErrorTitle.setText(emptyState.getTitle());
            emptyHolder.txtErrorTagline.setText(emptyState.getTagline());
            // getIcon is used as a drawable resource id.
            emptyHolder.imageEmpty.setImageResource(emptyState.getIcon());
        } else if (holder instanceof ConnectionHolder) {
            ConnectionHolder connectionHolder = (ConnectionHolder) holder;
            InternetObject internetObject = (InternetObject) homeArrays.get(position);
            connectionHolder.txtTitle.setText(internetObject.getTitle());
            connectionHolder.txtDescription.setText(internetObject.getTagline());
            // A recycled holder gets a fresh listener on each bind, replacing the previous one.
            connectionHolder.txtCheckHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TryAgain();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all; an empty-state row appears only if the caller adds
        // an EmptyState item.
        return homeArrays.size();
    }

    protected class CommentHolder extends RecyclerView.ViewHolder
    {
        private UbuntuMediumTextview txtUserName;
        private UbuntuRegularTextview txtComment;
        private UbuntuLightTextview txtDate;

        public CommentHolder(View view) {
            super(view);
            // The casts expect the layout's views with these ids to be of these custom text view
            // classes.
            txtUserName = (UbuntuMediumTextview) view.findViewById(R.id.txt_user_name);
            txtComment = (UbuntuRegularTextview) view.findViewById(R.id.txt_comment);
            txtDate = (UbuntuLightTextview) view.findViewById(R.id.txt_date);
        }
    }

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
            // The title is read as a plain TextView, while the tagline uses the custom class.
            txtErrorTitle = (TextView) view.findViewById(R.id.txt_error_title);
            txtErrorTagline = (UbuntuRegularTextview) view.findViewById(R.id.txt_error_tagline);
        }
    }

    protected class ConnectionHolder extends RecyclerView.ViewHolder
    {
        private UbuntuMediumTextview txtTitle;
        private UbuntuRegularTextview txtDescription;
        private UbuntuMediumTextview txtCheckHistory;

        public ConnectionHolder(View view) {
            super(view);
            // The retry text in this row is what onBindViewHolder wires to TryAgain.
            txtTitle = (UbuntuMediumTextview) view.findViewById(R.id.txt_title);
            txtDescription = (UbuntuRegularTextview) view.findViewById(R.id.txt_description);
            txtCheckHistory = (UbuntuMediumTextview) view.findViewById(R.id.txt_check_history);
        }
    }

    /**
     * Called when the retry text on the no-connection row is tapped.
     */
    public abstract void TryAgain();

}
