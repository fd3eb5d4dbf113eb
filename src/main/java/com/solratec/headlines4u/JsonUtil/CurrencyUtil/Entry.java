/*
 * One rate in the currency feed: Gson fills title with the currency-code holder and content with
 * the rate holder. Both go into a Parcel through writeValue, title first, and the Parcel
 * constructor reads them in the same order with each class's loader.
 */
package com.solratec.headlines4u.JsonUtil.CurrencyUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Entry implements Serializable, Parcelable {

    private final static long serialVersionUID = 946517871649830861L;

    @SerializedName("title")
    @Expose
    private Title title;
    @SerializedName("content")
    @Expose
    private Content content;

    /**
     * A caller reaches the code with getTitle().get$t() and the rate text with
     * getContent().get$t(); either holder may be null if the reply lacked it.
     */
    public Title getTitle() {
        return title;
    }

    public Content getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(content);
    }

    public Entry() {
    }

    protected Entry(Parcel in) {
        this.title = (Title) in.readValue(Title.class.getClassLoader());
        this.content = (Content) in.readValue(Content.class.getClassLoader());
    }

    public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel source) {
            return new Entry(source);
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };
}
