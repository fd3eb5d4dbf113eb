/*
 * Gson fills seven string fields of one article from the matching keys of the reply, and the
 * getters only read them back. writeToParcel writes them in the order id, title, tagline,
 * description, date, image, video. The Parcel constructor reads them in the same order, so adding
 * or moving a field means editing both places.
 */
package com.solratec.headlines4u.JsonUtil.AnchorUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article implements Serializable, Parcelable {

    /**
     * Fixed ID for Java serialization; changing it makes instances serialized earlier unreadable
     * by this class.
     */
    private final static long serialVersionUID = -6286354145417612347L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("tagline")
    @Expose
    private String tagline;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("video")
    @Expose
    private String video;

    public String getId() {
        return id;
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

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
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
        // writeValue tags each value with its type, so a null field is written as null instead of
        // failing.
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(tagline);
        dest.writeValue(description);
        dest.writeValue(date);
        dest.writeValue(image);
        dest.writeValue(video);
    }

    public Article() {
    }

    protected Article(Parcel in) {
        // The String cast accepts null, so a field Gson left unset reads back as null.
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.tagline = (String) in.readValue(String.class.getClassLoader());
        this.description = (String) in.readValue(String.class.getClassLoader());
        this.date = (String) in.readValue(String.class.getClassLoader());
        this.image = (String) in.readValue(String.class.getClassLoader());
        this.video = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when an Article is read from a Parcel, as
     * AnchorJson's readList does for each element.
     */
    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
