/*
 * Announcement record that Android can pass between components as a Parcelable. writeToParcel
 * emits id, title, body, create_time, has_read, type and args in that order. The Parcel
 * constructor reads them back in the same order, so the two must change together or each later
 * field is read from the wrong slot. The five-argument constructor sets only the strings; has_read
 * stays false and args null until unparcelled or set.
 */
package com.mellelia.windthunder.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Announce implements Parcelable {

    private String id;
    private String title;
    private String body;
    private String create_time;
    private boolean has_read;
    private String type;
    /**
     * Nested Parcelable, read with the class loader of Args so the framework can resolve its class
     * when unparcelling.
     */
    private Args args;

    public Announce(String title, String body, String create_time, String type, String id) {
        this.title = title;
        this.body = body;
        this.create_time = create_time;
        this.type = type;
        this.id = id;
    }

    public Announce(Parcel source) {
        this.id = source.readString();
        this.title = source.readString();
        this.body = source.readString();
        this.create_time = source.readString();
        // has_read travels as an int: 1 reads back as true, and any other value as false.
        this.has_read = source.readInt() == 1;
        this.type = source.readString();
        this.args = source.readParcelable(Args.class.getClassLoader());
    }

    public Args getArgs() {
        return args;
    }

    public String getBody() {
        return body;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isHas_read() {
        return has_read;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setHas_read(boolean has_read) {
        this.has_read = has_read;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(create_time);
        dest.writeInt(has_read ? 1 : 0);
        dest.writeString(type);
        dest.writeParcelable(args, flags);
    }

    /**
     * Framework entry point for rebuilding Announce objects and arrays from a Parcel; it delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<Announce> CREATOR = new Parcelable.Creator<Announce>() {
        @Override
        public Announce createFromParcel(Parcel source) {
            return new Announce(source);
        }

        @Override
        public Announce[] newArray(int size) {
            return new Announce[size];
        }
    };

}
