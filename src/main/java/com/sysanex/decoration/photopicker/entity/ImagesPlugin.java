/*
 * Parcelable holder for a thumbnail's width, height and x and y position. Instances are built only
 * from a Parcel. writeToParcel and the Parcel constructor must handle the four ints in the same
 * order for a passed object to arrive intact.
 */
package com.sysanex.decoration.photopicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A thumbnail's size and screen position, handed to the image viewer so the picture can zoom out
 * of it.
 */
public class ImagesPlugin implements Parcelable {
    private int width;
    private int height;
    private int locationx;
    private int locationy;

    /**
     * Reads in the order writeToParcel writes, width, height, x, y; reordering either side would
     * swap the values.
     */
    protected ImagesPlugin(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        locationx = in.readInt();
        locationy = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild the object on the receiving side.
     */
    public static final Creator<ImagesPlugin> CREATOR = new Creator<ImagesPlugin>() {
        @Override
        public ImagesPlugin createFromParcel(Parcel in) {
            return new ImagesPlugin(in);
        }

        @Override
        public ImagesPlugin[] newArray(int size) {
            return new ImagesPlugin[size];
        }
    };

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLocationx() {
        return locationx;
    }

    public int getLocationy() {
        return locationy;
    }

    @Override
    public int describeContents() {
        // 0 because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(locationx);
        dest.writeInt(locationy);
    }
}
