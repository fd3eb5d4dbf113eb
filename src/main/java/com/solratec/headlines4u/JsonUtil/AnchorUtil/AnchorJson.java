/*
 * Gson maps a reply holding code, message and an articles array onto three fields read through
 * getters, and the same values can also cross a Parcel. writeToParcel writes code, message, then
 * the list, and the Parcel constructor reads them in that order, so the two must change together.
 */
package com.solratec.headlines4u.JsonUtil.AnchorUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnchorJson implements Serializable, Parcelable {

    private final static long serialVersionUID = -8776137608894413277L;

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no articles key; after a Parcel round trip that becomes an empty
     * list, because readList adds nothing for a list written as null.
     */
    @SerializedName("articles")
    @Expose
    private List<Article> articles = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Article> getArticles() {
        return articles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(message);
        dest.writeList(articles);
    }

    public AnchorJson() {
    }

    protected AnchorJson(Parcel in) {
        this.code = (String) in.readValue(String.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        this.articles = new ArrayList<>();
        // Each element is rebuilt through Article's CREATOR, located with Article's class loader.
        in.readList(this.articles, Article.class.getClassLoader());
    }

    public static final Parcelable.Creator<AnchorJson> CREATOR = new Parcelable.Creator<AnchorJson>() {
        @Override
        public AnchorJson createFromParcel(Parcel source) {
            return new AnchorJson(source);
        }

        @Override
        public AnchorJson[] newArray(int size) {
            return new AnchorJson[size];
        }
    };
}
