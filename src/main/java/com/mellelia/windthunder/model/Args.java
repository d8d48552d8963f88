/*
 * Parcelable pair of a time_off_id string and a processed flag, carried inside Announce. Its only
 * constructor reads from a Parcel, so instances are built through CREATOR.
 */
package com.mellelia.windthunder.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Args implements Parcelable {
    private String time_off_id;
    private boolean processed;

    public Args(Parcel source) {
        this.time_off_id = source.readString();
        // processed arrives as an int written by writeToParcel: 1 reads back true and anything
        // else false. The string must be read first to match the write order.
        this.processed = source.readInt() == 1;
    }

    public String getTime_off_id() {
        return time_off_id;
    }

    public boolean isProcessed() {
        return processed;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time_off_id);
        dest.writeInt(processed ? 1 : 0);
    }

    public static final Parcelable.Creator<Args> CREATOR = new Parcelable.Creator<Args>() {
        @Override
        public Args createFromParcel(Parcel source) {
            return new Args(source);
        }

        @Override
        public Args[] newArray(int size) {
            return new Args[size];
        }
    };

}
