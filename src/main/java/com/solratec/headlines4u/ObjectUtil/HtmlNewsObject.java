/*
 * Holds one news entry's title, link, publication date, category and picture as strings, plus a
 * list of HtmlDescriptionObject entries, and implements Parcelable so the whole entry can cross a
 * Parcel. The string fields and the list are written in a fixed order and read back in the same
 * order by the Parcel constructor. The description list is created with the object and never
 * replaced: the setter appends to it and the getter returns the live list.
 */
package com.solratec.headlines4u.ObjectUtil;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HtmlNewsObject implements Parcelable {

    private String title;
    private String link;
    private String pubDate;
    private String category;
    private String picture;

   /**
    * Initialized at creation, so getDescriptionObjectArrayList returns an empty list, not null, on
    * a new instance.
    */
   private  ArrayList<HtmlDescriptionObject> descriptionObjectArrayList = new ArrayList<>();

    public HtmlNewsObject() {
    }

    protected HtmlNewsObject(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
        this.pubDate = in.readString();
        this.category = in.readString();
        this.picture = in.readString();

        // A fresh list is made before reading so that readList has a target to fill.
        this.descriptionObjectArrayList =  new ArrayList<>();
        // The class loader of HtmlDescriptionObject lets the parcel find and rebuild each nested
        // element.
        in.readList(descriptionObjectArrayList, HtmlDescriptionObject.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public HtmlNewsObject setTitle(String title) {
        this.title = title;

        return this;
    }

    public String getLink() {
        return link;
    }

    public HtmlNewsObject setLink(String link) {
        this.link = link;

        return this;
    }

    public String getPubDate() {
        return pubDate;
    }

    public HtmlNewsObject setPubDate(String pubDate) {
        this.pubDate = pubDate;

        return this;
    }

    public String getCategory() {
        return category;
    }

    public HtmlNewsObject setCategory(String category) {
        this.category = category;

        return this;
    }

    public String getPicture() {
        return picture;
    }

    public HtmlNewsObject setPicture(String picture) {
        this.picture = picture;

        return this;
    }


    public ArrayList<HtmlDescriptionObject> getDescriptionObjectArrayList() {
        return descriptionObjectArrayList;
    }

    // Appends to the existing list rather than replacing it
    public HtmlNewsObject setDescriptionObjectArrayList(ArrayList<HtmlDescriptionObject> descriptionObjectArrayList) {
        // Calling this twice with the same list stores each entry twice, and a null argument makes
        // addAll throw NullPointerException.
        this.descriptionObjectArrayList.addAll(descriptionObjectArrayList);
        return this;
    }

    @Override
    public String toString() {
        return "HtmlNewsObject{" +
                "title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", pubDate='" + pubDate + '\'' +
                ", category='" + category + '\'' +
                ", picture='" + picture + '\'' +
                ", descriptionObjectArrayList=" + descriptionObjectArrayList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These five strings and then the list must be read back in this same order by the Parcel
        // constructor.
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.pubDate);
        dest.writeString(this.category);
        dest.writeString(this.picture);

        // writeList records each element so that readList can rebuild it, which needs the elements
        // to be parcelable, as HtmlDescriptionObject is.
        dest.writeList(this.descriptionObjectArrayList);
    }

    public static final Parcelable.Creator<HtmlNewsObject> CREATOR = new Parcelable.Creator<HtmlNewsObject>() {
        @Override
        public HtmlNewsObject createFromParcel(Parcel source) {
            return new HtmlNewsObject(source);
        }

        @Override
        public HtmlNewsObject[] newArray(int size) {
            return new HtmlNewsObject[size];
        }
    };

}
