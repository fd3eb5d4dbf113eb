/*
 * Gson maps a reply with code, message and a news array onto three fields. The list holds News
 * items, which share Feature's fields and Parcel layout. Parceling writes code, message and the
 * list in that order, and the Parcel constructor must read them back in the same order.
 */
package com.solratec.headlines4u.JsonUtil.CategoryNewsUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryNewsJson implements Serializable, Parcelable {

    private final static long serialVersionUID = 2950052863024850049L;

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no news key; a Parcel round trip turns that null into an empty list,
     * since readList adds nothing for a list written as null.
     */
    @SerializedName("news")
    @Expose
    private List<News> news = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<News> getNews() {
        return news;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(message);
        dest.writeList(news);
    }

    public CategoryNewsJson() {
    }

    protected CategoryNewsJson(Parcel in) {
        this.code = (String) in.readValue(String.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        this.news = new ArrayList<>();
        // News.CREATOR rebuilds each element, found through News's class loader.
        in.readList(this.news, News.class.getClassLoader());
    }

    public static final Parcelable.Creator<CategoryNewsJson> CREATOR = new Parcelable.Creator<CategoryNewsJson>() {
        @Override
        public CategoryNewsJson createFromParcel(Parcel source) {
            return new CategoryNewsJson(source);
        }

        @Override
        public CategoryNewsJson[] newArray(int size) {
            return new CategoryNewsJson[size];
        }
    };
}
