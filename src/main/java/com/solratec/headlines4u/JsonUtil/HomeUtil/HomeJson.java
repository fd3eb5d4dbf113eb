/*
 * Models the whole home-screen answer: a code and message, lists of features, categories,
 * headlines, anchors and interviews, and an update block, all mapped by Gson from the annotated
 * keys. writeToParcel writes two Strings, five lists and the Updated object in that order. The
 * Parcel constructor reads them back in the same order, each list with the class loader of its own
 * element type. A list stays null when Gson finds no key for it, but after a Parcel round trip
 * each list is a fresh ArrayList.
 */
package com.solratec.headlines4u.JsonUtil.HomeUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeJson implements Serializable, Parcelable {

    private final static long serialVersionUID = -7669892041758631130L;

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("feature")
    @Expose
    private List<Feature> feature = null;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("headlines")
    @Expose
    private List<Headline> headlines = null;
    @SerializedName("ancher")
    @Expose
    private List<Ancher> ancher = null;
    @SerializedName("interviews")
    @Expose
    private List<Interview> interviews = null;
    @SerializedName("updated")
    @Expose
    private Updated updated;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Feature> getFeature() {
        return feature;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Headline> getHeadlines() {
        return headlines;
    }

    public List<Ancher> getAncher() {
        return ancher;
    }

    public List<Interview> getInterviews() {
        return interviews;
    }

    public Updated getUpdated() {
        return updated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(message);
        // Each element goes through writeValue, so the element classes must stay Parcelable for
        // the list to be written.
        dest.writeList(feature);
        dest.writeList(categories);
        dest.writeList(headlines);
        dest.writeList(ancher);
        dest.writeList(interviews);
        // Updated is Parcelable, so writeValue stores it through its own writeToParcel; the read
        // below needs Updated's class loader to find its CREATOR.
        dest.writeValue(updated);
    }

    public HomeJson() {
    }

    protected HomeJson(Parcel in) {
        this.code = (String) in.readValue(String.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        this.feature = new ArrayList<>();
        // The loader passed in must be able to load the element class, or readList cannot rebuild
        // the elements.
        in.readList(this.feature, Feature.class.getClassLoader());
        this.categories = new ArrayList<>();
        in.readList(this.categories, Category.class.getClassLoader());
        this.headlines = new ArrayList<>();
        in.readList(this.headlines, Headline.class.getClassLoader());
        this.ancher = new ArrayList<>();
        in.readList(this.ancher, Ancher.class.getClassLoader());
        this.interviews = new ArrayList<>();
        in.readList(this.interviews, Interview.class.getClassLoader());
        this.updated = (Updated) in.readValue(Updated.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeJson> CREATOR = new Parcelable.Creator<HomeJson>() {
        @Override
        public HomeJson createFromParcel(Parcel source) {
            return new HomeJson(source);
        }

        @Override
        public HomeJson[] newArray(int size) {
            return new HomeJson[size];
        }
    };
}
