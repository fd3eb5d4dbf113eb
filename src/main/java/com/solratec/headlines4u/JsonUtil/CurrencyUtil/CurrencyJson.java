/*
 * Top of the currency reply: Gson maps the "feed" object onto a Feed holding the rate entries, and
 * that Feed is the only value written to and read from a Parcel.
 */
package com.solratec.headlines4u.JsonUtil.CurrencyUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyJson implements Serializable, Parcelable {

    private final static long serialVersionUID = 91772845136093524L;

    @SerializedName("feed")
    @Expose
    private Feed feed;

    public Feed getFeed() {
        return feed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(feed);
    }

    public CurrencyJson() {
    }

    protected CurrencyJson(Parcel in) {
        // A Feed written by writeValue is read back through Feed's CREATOR; a null feed comes back
        // as null, so callers check getFeed before reaching its entries.
        this.feed = (Feed) in.readValue(Feed.class.getClassLoader());
    }

    public static final Parcelable.Creator<CurrencyJson> CREATOR = new Parcelable.Creator<CurrencyJson>() {
        @Override
        public CurrencyJson createFromParcel(Parcel source) {
            return new CurrencyJson(source);
        }

        @Override
        public CurrencyJson[] newArray(int size) {
            return new CurrencyJson[size];
        }
    };
}
