/*
 * Gson reads the single "$t" key of a rate's content object into one string, which is also the
 * only value written to and read from a Parcel.
 */
package com.solratec.headlines4u.JsonUtil.CurrencyUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The rate of an entry in units per US dollar, e.g. "rate: 0.92", or "rate: #N/A".
 */
public class Content implements Serializable, Parcelable {

    private final static long serialVersionUID = -6348467891604320633L;

    /**
     * The label and the value arrive as one string, so a caller after the number must cut off the
     * prefix and handle a non-numeric value itself.
     */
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

    public Content() {
    }

    protected Content(Parcel in) {
        this.$t = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
