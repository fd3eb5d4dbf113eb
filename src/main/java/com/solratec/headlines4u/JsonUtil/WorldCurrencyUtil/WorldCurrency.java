/*
 * Holds one currency entry, a code, a name and a symbol, filled by Gson from the annotated keys
 * and passed between components as a Parcelable or Serializable. All three fields are Strings that
 * stay null when their key is absent.
 */
package com.solratec.headlines4u.JsonUtil.WorldCurrencyUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorldCurrency implements Serializable, Parcelable {

    private final static long serialVersionUID = 3718432511634226315L;

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("symbol")
    @Expose
    private String symbol;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(name);
        // The order code, name, symbol must match the reads in the Parcel constructor; writeValue
        // keeps null fields as null.
        dest.writeValue(symbol);
    }

    public WorldCurrency() {
    }

    protected WorldCurrency(Parcel in) {
        this.code = (String) in.readValue(String.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.symbol = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild WorldCurrency objects and arrays.
     */
    public static final Parcelable.Creator<WorldCurrency> CREATOR = new Parcelable.Creator<WorldCurrency>() {
        @Override
        public WorldCurrency createFromParcel(Parcel source) {
            return new WorldCurrency(source);
        }

        @Override
        public WorldCurrency[] newArray(int size) {
            return new WorldCurrency[size];
        }
    };
}
