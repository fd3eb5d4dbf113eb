/*
 * Holds one user as eight Strings set by Gson from the annotated keys and moves between components
 * as a Parcelable or by Java serialization. getUserData converts it into a SharedPrefObject. The
 * parcel order is id, firstName, lastName, email, password, phone, picture, status, and the Parcel
 * constructor must read the fields in exactly that order.
 */
package com.solratec.headlines4u.JsonUtil.RegisterUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solratec.headlines4u.ObjectUtil.SharedPrefObject;

import java.io.Serializable;

/**
 * The user the server answers to register, login and update. Status "1" is an active user.
 */
public class User implements Serializable, Parcelable {

    private final static long serialVersionUID = 1555513932059828065L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Written to and read from the Parcel like the other fields, but getUserData does not use it.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }

    public String getStatus() {
        return status;
    }

    /**
     * This user as Management stores it, with the password the user typed, which the backend has
     * just accepted.
     */
    public SharedPrefObject getUserData(String password) {
        // Builds the result with chained setters. The password comes from the argument, not from
        // the password field. userStatus is true only when status equals "1"; a null or any other
        // status gives false without an exception, because the literal is the receiver of equals.
        return new SharedPrefObject().setUserData(true)
                .setUserId(id)
                .setFirstName(firstName)
                .setLastName(lastName)
                .setEmail(email)
                .setPass(password)
                .setPhone(phone)
                .setPicture(picture)
                .setUserStatus("1".equals(status));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(email);
        dest.writeValue(password);
        dest.writeValue(phone);
        dest.writeValue(picture);
        dest.writeValue(status);
    }

    public User() {
    }

    /**
     * Any extra field added to writeToParcel needs a matching read at the same position here, or
     * every later field gets the wrong value.
     */
    protected User(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.firstName = (String) in.readValue(String.class.getClassLoader());
        this.lastName = (String) in.readValue(String.class.getClassLoader());
        this.email = (String) in.readValue(String.class.getClassLoader());
        this.password = (String) in.readValue(String.class.getClassLoader());
        this.phone = (String) in.readValue(String.class.getClassLoader());
        this.picture = (String) in.readValue(String.class.getClassLoader());
        this.status = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Lets RegisterJson rebuild its nested user when reading with User's class loader.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
