/*
 * Pairs a support-library Fragment with a news type string and a title, and implements Parcelable
 * for the two strings. After an instance is rebuilt from a parcel its fragment is null, so code
 * that restores these objects must attach a new fragment with setFragment before using
 * getFragment. Setters return the same instance for chaining.
 */
package com.solratec.headlines4u.ObjectUtil;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public class LocalNewObject implements Parcelable {

    private Fragment fragment;
    private String newsType;
    private String fragmentTitle;

    public Fragment getFragment() {
        return fragment;
    }

    public LocalNewObject setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public String getNewsType() {
        return newsType;
    }

    public LocalNewObject setNewsType(String newsType) {
        this.newsType = newsType;

        return this;
    }

    public String getFragmentTitle() {
        return fragmentTitle;
    }

    public LocalNewObject setFragmentTitle(String fragmentTitle) {
        this.fragmentTitle = fragmentTitle;

        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The fragment is not parcelled; only the type and title survive
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.newsType);
        dest.writeString(this.fragmentTitle);
    }

    public LocalNewObject() {
    }

    /**
     * Reads newsType and then fragmentTitle, the same order writeToParcel wrote them; changing
     * either method alone swaps the two values.
     */
    protected LocalNewObject(Parcel in) {
        this.newsType = in.readString();
        this.fragmentTitle = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<LocalNewObject> CREATOR = new Parcelable.Creator<LocalNewObject>() {
        @Override
        public LocalNewObject createFromParcel(Parcel source) {
            return new LocalNewObject(source);
        }

        @Override
        public LocalNewObject[] newArray(int size) {
            return new LocalNewObject[size];
        }
    };
}
