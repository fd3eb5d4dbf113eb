/*
 * Holds a server reply made of a code, a message and a list of Favourite entries. Gson fills it
 * through the SerializedName keys, and Android can pass it between components as a Parcelable or
 * Serializable. writeToParcel writes the code, then the message, then the list, and the Parcel
 * constructor reads them back in that same order, so the two must always be changed together.
 */
package com.solratec.headlines4u.JsonUtil.FavouriteUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavouriteJson implements Serializable, Parcelable {

    private final static long serialVersionUID = 8656843951602297601L;

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("favourites")
    @Expose
    private List<Favourite> favourites = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Favourite> getFavourites() {
        return favourites;
    }

    public void setFavourites(List<Favourite> favourites) {
        this.favourites = favourites;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(message);
        // writeList can write a null list, and readList then leaves the new empty list empty.
        dest.writeList(favourites);
    }

    public FavouriteJson() {
    }

    protected FavouriteJson(Parcel in) {
        this.code = (String) in.readValue(String.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        this.favourites = new ArrayList<>();
        in.readList(this.favourites, Favourite.class.getClassLoader());
    }

    public static final Parcelable.Creator<FavouriteJson> CREATOR = new Parcelable.Creator<FavouriteJson>() {
        @Override
        public FavouriteJson createFromParcel(Parcel source) {
            return new FavouriteJson(source);
        }

        @Override
        public FavouriteJson[] newArray(int size) {
            return new FavouriteJson[size];
        }
    };
}
