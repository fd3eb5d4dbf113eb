/*
 * Holds an item's link, title and source name and implements Android's Parcelable, so it can be
 * written into a Parcel and rebuilt from one. HtmlNewsObject keeps a list of these and parcels
 * them inside its own data. Chained setters fill the fields, and toString prints all three for
 * logging.
 */
package com.solratec.headlines4u.ObjectUtil;

import android.os.Parcel;
import android.os.Parcelable;

public class HtmlDescriptionObject implements Parcelable {

    private String link;
    private String title;

    private String newSource;

    public String getLink() {
        return link;
    }

    public HtmlDescriptionObject setLink(String link) {
        this.link = link;

        return this;
    }

    public String getTitle() {
        return title;
    }

    public HtmlDescriptionObject setTitle(String title) {
        this.title = title;

        return this;
    }

    public String getNewSource() {
        return newSource;
    }

    public HtmlDescriptionObject setNewSource(String newSource) {
        this.newSource = newSource;

        return this;
    }

    @Override
    public String toString() {
        return "HtmlDescriptionObject{" +
                "link='" + link + '\'' +
                ", title='" + title + '\'' +
                ", newSource='" + newSource + '\'' +
                '}';
    }

    public HtmlDescriptionObject() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in exactly this order: link, title,
        // newSource. Adding or reordering a field means changing both places the same way, or the
        // values will land in the wrong fields.
        dest.writeString(this.link);
        dest.writeString(this.title);
        dest.writeString(this.newSource);
    }

    protected HtmlDescriptionObject(Parcel in) {
        this.link = in.readString();
        this.title = in.readString();
        this.newSource = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a parcel, so
     * it must stay public, static and named this way.
     */
    public static final Parcelable.Creator<HtmlDescriptionObject> CREATOR = new Parcelable.Creator<HtmlDescriptionObject>() {
        @Override
        public HtmlDescriptionObject createFromParcel(Parcel source) {
            return new HtmlDescriptionObject(source);
        }

        @Override
        public HtmlDescriptionObject[] newArray(int size) {
            return new HtmlDescriptionObject[size];
        }
    };
}
