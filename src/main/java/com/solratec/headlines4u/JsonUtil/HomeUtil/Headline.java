package com.solratec.headlines4u.JsonUtil.HomeUtil;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news item, with the same fields as Feature: the date is the backend's text
 * "yyyy-MM-dd HH:mm:ss", the image a file name under the picture address and the video a full
 * YouTube address, a file name under the video address or "".
 */
public class Headline extends Feature {

    private final static long serialVersionUID = 5259996487341931821L;

    public Headline() {
    }

    protected Headline(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Headline> CREATOR = new Parcelable.Creator<Headline>() {
        @Override
        public Headline createFromParcel(Parcel source) {
            return new Headline(source);
        }

        @Override
        public Headline[] newArray(int size) {
            return new Headline[size];
        }
    };
}
