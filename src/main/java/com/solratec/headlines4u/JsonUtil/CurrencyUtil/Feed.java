/*
 * Holds the entry list of the currency feed as Gson reads it from the "entry" array; the list is
 * the only value written to and read from a Parcel.
 */
package com.solratec.headlines4u.JsonUtil.CurrencyUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Feed implements Serializable, Parcelable {

    private final static long serialVersionUID = -4660541312361470656L;

    /**
     * Null when the reply has no entry key; after a Parcel round trip that null becomes an empty
     * list, because readList adds nothing for a list written as null.
     */
    @SerializedName("entry")
    @Expose
    private List<Entry> entry = null;

    public List<Entry> getEntry() {
        return entry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(entry);
    }

    public Feed() {
    }

    protected Feed(Parcel in) {
        // readList fills an existing list, so it must not be null
        this.entry = new ArrayList<>();
        in.readList(this.entry, Entry.class.getClassLoader());
    }

    public static final Parcelable.Creator<Feed> CREATOR = new Parcelable.Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel source) {
            return new Feed(source);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };
}
