/*
 * Adds Gson mapping and Parcel support for one extra String on top of the inherited Article data,
 * so writeToParcel and the Parcel constructor both let Article handle its part first.
 */
package com.solratec.headlines4u.JsonUtil.HomeUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solratec.headlines4u.JsonUtil.AnchorUtil.Article;

/**
 * An interview: the fields of an anchor's Article, then its category type.
 */
public class Interview extends Article {

    private final static long serialVersionUID = -5552482897136995680L;

    @SerializedName("category_type")
    @Expose
    private String categoryType;

    public String getCategoryType() {
        return categoryType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Article's fields go first; the constructor below calls super(in) before reading
        // categoryType, which keeps both sides in step.
        super.writeToParcel(dest, flags);
        dest.writeValue(categoryType);
    }

    public Interview() {
    }

    protected Interview(Parcel in) {
        super(in);
        this.categoryType = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Its own CREATOR makes unparceling produce an Interview and not a plain Article.
     */
    public static final Parcelable.Creator<Interview> CREATOR = new Parcelable.Creator<Interview>() {
        @Override
        public Interview createFromParcel(Parcel source) {
            return new Interview(source);
        }

        @Override
        public Interview[] newArray(int size) {
            return new Interview[size];
        }
    };
}
