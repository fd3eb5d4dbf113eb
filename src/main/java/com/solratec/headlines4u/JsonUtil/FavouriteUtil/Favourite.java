/*
 * Gson fills eleven fields from one favourite object in the favourites reply, ten strings plus the
 * comment count as an int, and the getters only read them. The same values cross a Parcel in a
 * fixed order, id first and video last. writeToParcel and the Parcel constructor must both follow
 * that order, so moving or adding a field means editing both.
 */
package com.solratec.headlines4u.JsonUtil.FavouriteUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One favourite of a user. The id is the favourite's own id, used to delete it; article_id is the
 * item it points at and category_type tells Featured, Headlines, Interviews or a news category.
 */
public class Favourite implements Serializable, Parcelable {

    /**
     * Fixed ID for Java serialization; changing it makes instances serialized earlier unreadable.
     */
    private final static long serialVersionUID = 6569046376880462174L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("article_id")
    @Expose
    private String articleId;
    @SerializedName("category_type")
    @Expose
    private String categoryType;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("tagline")
    @Expose
    private String tagline;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * A primitive int, so a reply without a comments key leaves 0 here rather than null.
     */
    @SerializedName("comments")
    @Expose
    private int comments;
    @SerializedName("tags")
    @Expose
    private String tags;
    @SerializedName("video")
    @Expose
    private String video;

    public String getId() {
        return id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getTitle() {
        return title;
    }

    public String getTagline() {
        return tagline;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public int getComments() {
        return comments;
    }

    public String getTags() {
        return tags;
    }

    public String getVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(articleId);
        dest.writeValue(categoryType);
        dest.writeValue(title);
        dest.writeValue(tagline);
        dest.writeValue(description);
        dest.writeValue(image);
        dest.writeValue(date);
        // writeValue boxes the int into an Integer and tags it as one in the Parcel.
        dest.writeValue(comments);
        dest.writeValue(tags);
        dest.writeValue(video);
    }

    /**
     * Gson can call this no-argument constructor, after which every string starts null and
     * comments starts at 0 until the reply fills them.
     */
    public Favourite() {
    }

    protected Favourite(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.articleId = (String) in.readValue(String.class.getClassLoader());
        this.categoryType = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.tagline = (String) in.readValue(String.class.getClassLoader());
        this.description = (String) in.readValue(String.class.getClassLoader());
        this.image = (String) in.readValue(String.class.getClassLoader());
        this.date = (String) in.readValue(String.class.getClassLoader());
        // The Integer read back is unboxed; this works because the ninth value written is always
        // the int count, while a changed order would put a String here and throw
        // ClassCastException.
        this.comments = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tags = (String) in.readValue(String.class.getClassLoader());
        this.video = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name whenever a Favourite is rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<Favourite> CREATOR = new Parcelable.Creator<Favourite>() {
        @Override
        public Favourite createFromParcel(Parcel source) {
            return new Favourite(source);
        }

        @Override
        public Favourite[] newArray(int size) {
            return new Favourite[size];
        }
    };
}
