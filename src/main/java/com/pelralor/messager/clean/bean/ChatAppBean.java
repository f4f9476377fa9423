package com.pelralor.messager.clean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChatAppBean implements Parcelable , Comparable {

    private String packageName;
    private long usageTime;

    public ChatAppBean() {
    }

    protected ChatAppBean(Parcel in) {
        packageName = in.readString();
        usageTime = in.readLong();
    }

    public static final Creator<ChatAppBean> CREATOR = new Creator<ChatAppBean>() {
        @Override
        public ChatAppBean createFromParcel(Parcel in) {
            return new ChatAppBean(in);
        }

        @Override
        public ChatAppBean[] newArray(int size) {
            return new ChatAppBean[size];
        }
    };

    // Sorts by usage time, longest first
    public int compareTime(ChatAppBean other) {
        if (usageTime<other.usageTime)
            return 1;
        else if (usageTime==other.usageTime)
            return 0;
        else
            return -1;
    }

    @Override
    public int compareTo(Object o) {
        return compareTime((ChatAppBean)o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeLong(usageTime);
    }
}
