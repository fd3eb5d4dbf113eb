/*
 * Gson maps the "$t" key of a rate's title object to one string, and that string is the only value
 * written to and read from a Parcel.
 */
package com.solratec.headlines4u.JsonUtil.CurrencyUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The currency code of a rate entry, e.g. "EUR".
 */
public class Title implements Serializable, Parcelable {

    private final static long serialVersionUID = -2687687189686684900L;

    @SerializedName("$t")
    @Expose
    private String $t;

    public String get$t() {
        return $t;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue($t);
    }

    public Title() {
    }

    /**
     * The cast accepts null, so a title object without "$t" reads back as null; this constructor
     * runs through Title's CREATOR when Entry reads its title.
     */
    protected Title(Parcel in) {
        this.$t = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<Title> CREATOR = new Parcelable.Creator<Title>() {
        @Override
        public Title createFromParcel(Parcel source) {
            return new Title(source);
        }

        @Override
        public Title[] newArray(int size) {
            return new Title[size];
        }
    };
}
