/*
 * Holds one chat app's display label, icon, package name, click count and usage time, filled
 * either through setters or from an installed package by fromInstalledApp. Instances sort by click
 * count from highest to lowest through compareTo. Only the label and the click count travel
 * through a Parcel.
 */
package com.solderia.messenger.seven.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public final class ChatAppBean implements Parcelable, Comparable {

    private String label;

    private Drawable icon;

    private String packageName;

    private long clickCount;

    public ChatAppBean() {
    }

    /**
     * Reads in the same order writeToParcel writes, label then click count; the icon, package name
     * and usage time come back unset.
     */
    protected ChatAppBean(Parcel in) {
        label = in.readString();
        clickCount = in.readLong();
    }

    /**
     * When the package is not installed, the exception is printed and a bean with every field at
     * its default is returned instead of null.
     */
    public static ChatAppBean fromInstalledApp(Context context, String packageName) {
        ChatAppBean chatApp = new ChatAppBean();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            chatApp.label = String.valueOf(packageInfo.applicationInfo.loadLabel(packageManager));
            chatApp.icon = packageInfo.applicationInfo.loadIcon(packageManager);
            chatApp.clickCount = 0L;
            chatApp.packageName = packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return chatApp;
    }

    // Orders by click count, highest first
    public int compareUsage(ChatAppBean another) {
        // Returns 1 when this bean has fewer clicks, so a bean with 5 clicks compared with one
        // with 3 gets -1 and sorts ahead of it.
        if (clickCount < another.clickCount) {
            return 1;
        } else if (clickCount == another.clickCount) {
            return 0;
        }
        return -1;
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException if given anything other than a ChatAppBean.
        return compareUsage((ChatAppBean) o);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setClickCount(long clickCount) {
        this.clickCount = clickCount;
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return this.label;
    }

    public void setUsageTime(long usageTime) {
        this.usageTime = usageTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public long getClickCount() {
        return clickCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getUsageTime() {
        return usageTime;
    }

    private long usageTime;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order.
        dest.writeString(label);
        dest.writeLong(clickCount);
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
}
