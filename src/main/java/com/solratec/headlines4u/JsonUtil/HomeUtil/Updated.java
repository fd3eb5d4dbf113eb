/*
 * Holds the update block of the home answer as three Strings set by Gson from the annotated keys.
 * It moves between components as a Parcelable in the order status, version, description.
 */
package com.solratec.headlines4u.JsonUtil.HomeUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The update block of the home answer. Status "1" means a newer version is available.
 */
public class Updated implements Serializable, Parcelable {

    private final static long serialVersionUID = 461479409287908757L;

    /**
     * A String, so a check against the value "1" must compare text, as equals does; it is null
     * when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("description")
    @Expose
    private String description;

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(version);
        dest.writeValue(description);
    }

    public Updated() {
    }

    /**
     * Reads in write order, so a field added to writeToParcel needs its read at the same position
     * here.
     */
    protected Updated(Parcel in) {
        this.status = (String) in.readValue(String.class.getClassLoader());
        this.version = (String) in.readValue(String.class.getClassLoader());
        this.description = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * HomeJson's Parcel constructor rebuilds its Updated block through this field.
     */
    public static final Parcelable.Creator<Updated> CREATOR = new Parcelable.Creator<Updated>() {
        @Override
        public Updated createFromParcel(Parcel source) {
            return new Updated(source);
        }

        @Override
        public Updated[] newArray(int size) {
            return new Updated[size];
        }
    };
}
