/*
 * Holds a server reply made of a code, a message and a list of Comment entries. Gson fills it
 * through the SerializedName keys, and Android can pass it as a Parcelable or Serializable. The
 * Parcel constructor reads the code, then the message, then the comment list, which is the order
 * writeToParcel writes them in. Any new field must be added at the same position in both methods.
 */
package com.solratec.headlines4u.JsonUtil.ListCommentUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListCommentJson implements Serializable, Parcelable {

    private final static long serialVersionUID = -6431992124304262741L;

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("comment")
    @Expose
    private List<Comment> comment = null;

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

    public List<Comment> getComment() {
        return comment;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(message);
        dest.writeList(comment);
    }

    public ListCommentJson() {
    }

    protected ListCommentJson(Parcel in) {
        // readValue gives back null when writeValue was given a null code or message.
        this.code = (String) in.readValue(String.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        this.comment = new ArrayList<>();
        in.readList(this.comment, Comment.class.getClassLoader());
    }

    public static final Parcelable.Creator<ListCommentJson> CREATOR = new Parcelable.Creator<ListCommentJson>() {
        @Override
        public ListCommentJson createFromParcel(Parcel source) {
            return new ListCommentJson(source);
        }

        @Override
        public ListCommentJson[] newArray(int size) {
            return new ListCommentJson[size];
        }
    };
}
