/*
 * Describes one news item of the home answer. Gson fills the String fields and the comments count
 * from the annotated JSON keys, and the object travels between screens as a Parcelable or by Java
 * serialization. writeToParcel writes the ten fields in one fixed order and the Parcel constructor
 * reads them back in that order, so a field added to one must be added to the other at the same
 * place. Headline reuses both through inheritance.
 */
package com.solratec.headlines4u.JsonUtil.HomeUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One news item. The date is the backend's text "yyyy-MM-dd HH:mm:ss", the image a file name under
 * the picture address and the video a full YouTube address, a file name under the video address or "".
 */
public class Feature implements Serializable, Parcelable {

    private final static long serialVersionUID = -7337584946315122491L;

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
    @SerializedName("tags")
    @Expose
    private String tags;
    @SerializedName("category_type")
    @Expose
    private String categoryType;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("video")
    @Expose
    private String video;
    /**
     * A primitive int, so it is 0 when the JSON has no comments key, unlike the String fields,
     * which stay null.
     */
    @SerializedName("comments")
    @Expose
    private int comments;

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

    public String getTags() {
        return tags;
    }

    public String getCategoryType() {
        return categoryType;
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

    public int getComments() {
        return comments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(tagline);
        dest.writeValue(description);
        dest.writeValue(tags);
        dest.writeValue(categoryType);
        dest.writeValue(date);
        dest.writeValue(image);
        dest.writeValue(video);
        // The int is boxed to an Integer here, which is why the constructor casts the value it
        // reads back to Integer.
        dest.writeValue(comments);
    }

    public Feature() {
    }

    /**
     * Protected so that Headline can build itself from the same Parcel layout through super(in).
     */
    protected Feature(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.tagline = (String) in.readValue(String.class.getClassLoader());
        this.description = (String) in.readValue(String.class.getClassLoader());
        this.tags = (String) in.readValue(String.class.getClassLoader());
        this.categoryType = (String) in.readValue(String.class.getClassLoader());
        this.date = (String) in.readValue(String.class.getClassLoader());
        this.image = (String) in.readValue(String.class.getClassLoader());
        this.video = (String) in.readValue(String.class.getClassLoader());
        // The value written in this slot is always a boxed int, never null, so the cast and
        // unboxing get a number.
        this.comments = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel source) {
            return new Feature(source);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
}
