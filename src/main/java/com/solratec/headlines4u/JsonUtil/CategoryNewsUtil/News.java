package com.solratec.headlines4u.JsonUtil.CategoryNewsUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.solratec.headlines4u.JsonUtil.HomeUtil.Feature;

/**
 * One news item, with the same fields as Feature: the date is the backend's text
 * "yyyy-MM-dd HH:mm:ss", the image a file name under the picture address and the video a full
 * YouTube address, a file name under the video address or "".
 */
public class News extends Feature {

    private final static long serialVersionUID = -7430177553792809432L;

    public News() {
    }

    protected News(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
