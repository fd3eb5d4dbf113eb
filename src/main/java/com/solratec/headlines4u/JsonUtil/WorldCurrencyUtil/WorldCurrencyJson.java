/*
 * Wraps the list found under the JSON key "World Currency", whose space is why SerializedName is
 * needed. The list is the only value written to and read from a Parcel. CREATOR rebuilds an
 * instance from a parcel through the protected constructor.
 */
package com.solratec.headlines4u.JsonUtil.WorldCurrencyUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorldCurrencyJson implements Serializable, Parcelable {

    private final static long serialVersionUID = -4495945253674259352L;

    @SerializedName("World Currency")
    @Expose
    private List<WorldCurrency> worldCurrency = null;

    public List<WorldCurrency> getWorldCurrency() {
        return worldCurrency;
    }

    public void setWorldCurrency(List<WorldCurrency> worldCurrency) {
        this.worldCurrency = worldCurrency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.worldCurrency);
    }

    public WorldCurrencyJson() {
    }

    protected WorldCurrencyJson(Parcel in) {
        // readList fills an existing list, so it must not be null
        this.worldCurrency = new ArrayList<>();
        in.readList(this.worldCurrency, WorldCurrency.class.getClassLoader());
    }

    public static final Parcelable.Creator<WorldCurrencyJson> CREATOR = new Parcelable.Creator<WorldCurrencyJson>() {
        @Override
        public WorldCurrencyJson createFromParcel(Parcel source) {
            return new WorldCurrencyJson(source);
        }

        @Override
        public WorldCurrencyJson[] newArray(int size) {
            return new WorldCurrencyJson[size];
        }
    };
}
