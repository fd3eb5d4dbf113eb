/*
 * Carries the data of one onboarding page and writes it to a Parcel as an int and two Strings, in
 * the order icon, title, tagline. The Parcel constructor reads them back in the same order.
 */
package com.solratec.headlines4u.ObjectUtil;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Holds the icon, title and tagline of one onboarding page. It is both Parcelable and
 * Serializable, so it can be put in fragment arguments either way. Setters return this for
 * chaining.
 */
public class OnBoardObject implements Parcelable, Serializable {

    /**
     * Written with writeInt, so it has no null state and holds whatever int the constructor or
     * setter was given.
     */
    private int icon;
    private String title;
    private String tagline;

    public OnBoardObject(int icon, String title, String tagline) {
        this.icon = icon;
        this.title = title;
        this.tagline = tagline;
    }

    /**
     * Uses readInt and readString to match the typed writes in writeToParcel. readValue would
     * misread here, because no type tags are written.
     */
    protected OnBoardObject(Parcel in) {
        icon = in.readInt();
        // readString returns null for a title that was written as null.
        title = in.readString();
        tagline = in.readString();
    }

    public static final Creator<OnBoardObject> CREATOR = new Creator<OnBoardObject>() {
        @Override
        public OnBoardObject createFromParcel(Parcel in) {
            return new OnBoardObject(in);
        }

        @Override
        public OnBoardObject[] newArray(int size) {
            return new OnBoardObject[size];
        }
    };

    public int getIcon() {
        return icon;
    }

    public OnBoardObject setIcon(int icon) {
        this.icon = icon;

        return this;
    }

    public String getTitle() {
        return title;
    }

    public OnBoardObject setTitle(String title) {
        this.title = title;

        return this;
    }

    public String getTagline() {
        return tagline;
    }

    public OnBoardObject setTagline(String tagline) {
        this.tagline = tagline;

        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any change to the types or order here must be matched in the Parcel constructor.
        parcel.writeInt(icon);
        parcel.writeString(title);
        parcel.writeString(tagline);
    }
}
