/*
 * Models a server answer that carries a code and a message as Strings plus one nested User, mapped
 * by Gson from the annotated keys. It is written to a Parcel in the order code, message, user and
 * read back in that order.
 */
package com.solratec.headlines4u.JsonUtil.RegisterUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterJson implements Serializable, Parcelable {

    private final static long serialVersionUID = 5806104246615885021L;

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the answer has no user key, so it must be checked before any of its methods are
     * called.
     */
    @SerializedName("user")
    @Expose
    private User user;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(message);
        // User is Parcelable, so writeValue delegates to User's writeToParcel; the read below
        // passes User's class loader so that User's CREATOR can be found.
        dest.writeValue(user);
    }

    public RegisterJson() {
    }

    protected RegisterJson(Parcel in) {
        this.code = (String) in.readValue(String.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
        this.user = (User) in.readValue(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<RegisterJson> CREATOR = new Parcelable.Creator<RegisterJson>() {
        @Override
        public RegisterJson createFromParcel(Parcel source) {
            return new RegisterJson(source);
        }

        @Override
        public RegisterJson[] newArray(int size) {
            return new RegisterJson[size];
        }
    };
}
