/*
 * Tracks one image through plain accessors: its local path, network URL, integer type, Android Uri
 * and upload flag.
 */
package com.sysanex.decoration.beans;

import android.net.Uri;

import java.io.Serializable;

/**
 * 图片
 */
public class ImageBean implements Serializable {
    @Override
    public String toString() {
        return "ImageBean{" +
                "LocalPath='" + LocalPath + '\'' +
                ", NetUrl='" + NetUrl + '\'' +
                ", Type=" + Type +
                ", uri=" + uri +
                ", isUpLoadSuccess=" + isUpLoadSuccess +
                '}';
    }

    private String LocalPath;
    private String NetUrl;
    private int Type;
    /**
     * Marked transient, so the Uri is left out of Java serialization, and a deserialized ImageBean
     * has a null uri with only LocalPath or NetUrl left to locate the image.
     */
    private transient Uri uri;
    /**
     * Starts at -1 until a setter call changes it, while Type starts at the int default of 0.
     */
    private int isUpLoadSuccess = -1;

    public String getLocalPath() {
        return LocalPath;
    }

    public void setLocalPath(String localPath) {
        LocalPath = localPath;
    }

    public String getNetUrl() {
        return NetUrl;
    }

    public void setNetUrl(String netUrl) {
        NetUrl = netUrl;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getIsUpLoadSuccess() {
        return isUpLoadSuccess;
    }

    public void setIsUpLoadSuccess(int isUpLoadSuccess) {
        this.isUpLoadSuccess = isUpLoadSuccess;
    }




}
