/*
 * Represents one news item, with its id, title, category type, tags, tagline, description, image,
 * date, video, an extra object string, a comment count and a favourite flag. It implements both
 * Parcelable, for passing through a Parcel, and Serializable, which uses default Java
 * serialization over these String, int and boolean fields. Writing to and reading from a parcel go
 * through writeToParcel and the Parcel constructor, which must keep the same field order. Chained
 * setters return the same instance.
 */
package com.solratec.headlines4u.ObjectUtil;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewsObject implements Parcelable, Serializable {

    private String id;
    private String title;
    private String categoryType;
    private String tags;
    private String tagline;
    private String description;
    private String image;
    private String date;
    private String video;
    /**
     * The nine-argument constructor does not set this field, so it stays null unless setObject is
     * called.
     */
    private String object;
    /**
     * Defaults to 0, and isFavourite defaults to false; the nine-argument constructor sets
     * neither.
     */
    private int commentCount;
    private boolean isFavourite;

    public NewsObject() {
    }

    public NewsObject(String id, String title, String categoryType, String tags, String tagline, String description, String image, String date, String video) {
        this.id = id;
        this.title = title;
        this.categoryType = categoryType;
        this.tags = tags;
        this.tagline = tagline;
        this.description = description;
        this.image = image;
        this.date = date;
        this.video = video;
    }

    public String getId() {
        return id;
    }

    public NewsObject setId(String id) {
        this.id = id;

        return this;
    }

    public String getTitle() {
        return title;
    }

    public NewsObject setTitle(String title) {
        this.title = title;

        return this;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public NewsObject setCategoryType(String categoryType) {
        this.categoryType = categoryType;

        return this;
    }

    public String getTags() {
        return tags;
    }

    public NewsObject setTags(String tags) {
        this.tags = tags;

        return this;
    }

    public String getTagline() {
        return tagline;
    }

    public NewsObject setTagline(String tagline) {
        this.tagline = tagline;

        return this;
    }

    public String getDescription() {
        return description;
    }

    public NewsObject setDescription(String description) {
        this.description = description;

        return this;
    }

    public String getImage() {
        return image;
    }

    public NewsObject setImage(String image) {
        this.image = image;

        return this;
    }

    public String getDate() {
        return date;
    }

    public NewsObject setDate(String date) {
        this.date = date;

        return this;
    }

    public String getVideo() {
        return video;
    }

    public NewsObject setVideo(String video) {
        this.video = video;

        return this;
    }

    public String getObject() {
        return object;
    }

    public NewsObject setObject(String object) {
        this.object = object;

        return this;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public NewsObject setCommentCount(int commentCount) {
        this.commentCount = commentCount;

        return this;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public NewsObject setFavourite(boolean favourite) {
        isFavourite = favourite;

        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order: object, id, title, categoryType, tags, tagline, description,
        // commentCount, image, date, video, isFavourite. commentCount sits between description and
        // image, so a field added here must go in the same position in the reader.
        dest.writeString(this.object);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.categoryType);
        dest.writeString(this.tags);
        dest.writeString(this.tagline);
        dest.writeString(this.description);
        dest.writeInt(this.commentCount);
        dest.writeString(this.image);
        dest.writeString(this.date);
        dest.writeString(this.video);
        // Stored as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isFavourite ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected NewsObject(Parcel in) {
        this.object = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.categoryType = in.readString();
        this.tags = in.readString();
        this.tagline = in.readString();
        this.description = in.readString();
        this.commentCount = in.readInt();
        this.image = in.readString();
        this.date = in.readString();
        this.video = in.readString();
        this.isFavourite = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a parcel; it must stay public and
     * keep this name.
     */
    public static final Parcelable.Creator<NewsObject> CREATOR = new Parcelable.Creator<NewsObject>() {
        @Override
        public NewsObject createFromParcel(Parcel source) {
            return new NewsObject(source);
        }

        @Override
        public NewsObject[] newArray(int size) {
            return new NewsObject[size];
        }
    };
}
