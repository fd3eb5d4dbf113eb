/*
 * Holds one anchor entry of the home answer. Gson fills it from the JSON keys named in the
 * annotations, and it is passed between Android components as a Parcelable or by Java
 * serialization. Every field is a String that stays null when its key is absent, and writeToParcel
 * and the Parcel constructor must handle the fields in the same order.
 */
package com.solratec.headlines4u.JsonUtil.HomeUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ancher implements Serializable, Parcelable {

    /**
     * Fixed, so Java serialization still accepts stored copies after the class is recompiled.
     */
    private final static long serialVersionUID = -7280474874734416628L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("job_career")
    @Expose
    private String jobCareer;
    @SerializedName("image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getJobCareer() {
        return jobCareer;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so null fields are written and come back
        // as null.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(designation);
        dest.writeValue(jobCareer);
        dest.writeValue(image);
    }

    public Ancher() {
    }

    /**
     * Reads in the write order id, name, designation, jobCareer, image; swapping two lines would
     * put values into the wrong fields.
     */
    protected Ancher(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.designation = (String) in.readValue(String.class.getClassLoader());
        this.jobCareer = (String) in.readValue(String.class.getClassLoader());
        this.image = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild Ancher objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Ancher> CREATOR = new Parcelable.Creator<Ancher>() {
        @Override
        public Ancher createFromParcel(Parcel source) {
            return new Ancher(source);
        }

        @Override
        public Ancher[] newArray(int size) {
            return new Ancher[size];
        }
    };
}
