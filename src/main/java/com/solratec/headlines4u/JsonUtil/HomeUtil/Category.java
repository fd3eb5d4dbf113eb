/*
 * Holds one category of the home answer, an id, a title and an image, read by Gson from the
 * annotated keys and passed around as a Parcelable or Serializable object.
 */
package com.solratec.headlines4u.JsonUtil.HomeUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable, Parcelable {

    private final static long serialVersionUID = 7253668397943138963L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        // The order id, title, image must match the reads in the Parcel constructor.
        dest.writeValue(image);
    }

    public Category() {
    }

    /**
     * Each readValue returns null for a field that was null when written.
     */
    protected Category(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.image = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android uses this static field to recreate Category instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
