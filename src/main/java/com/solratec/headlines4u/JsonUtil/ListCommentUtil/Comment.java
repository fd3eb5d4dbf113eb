/*
 * Holds one user comment on an article as six Strings filled by Gson from the annotated keys,
 * including the article and user ids it refers to. It moves between components as a Parcelable or
 * Serializable. writeToParcel and the Parcel constructor handle the fields in the same order, id,
 * articleId, userId, userName, comment, date, so any new field must go at the same place in both.
 */
package com.solratec.headlines4u.JsonUtil.ListCommentUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable, Parcelable {

    private final static long serialVersionUID = 7121346570582580752L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("article_id")
    @Expose
    private String articleId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * The comment text as sent; this and every other String here is null when its key is missing
     * from the JSON.
     */
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Kept as the text from the server; this class never parses it into a date type.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(articleId);
        dest.writeValue(userId);
        dest.writeValue(userName);
        dest.writeValue(comment);
        dest.writeValue(date);
    }

    public Comment() {
    }

    protected Comment(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.articleId = (String) in.readValue(String.class.getClassLoader());
        this.userId = (String) in.readValue(String.class.getClassLoader());
        this.userName = (String) in.readValue(String.class.getClassLoader());
        this.comment = (String) in.readValue(String.class.getClassLoader());
        this.date = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android reads this static field to recreate comments and comment arrays from a Parcel.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
