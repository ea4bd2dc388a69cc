package com.sysanex.decoration.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * True for null or "". Blank text is not trimmed, so "  " is not empty.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean validatePhoneNumber(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * Splits a "|"-joined list of URLs; empty parts are dropped.
     */
    public static ArrayList<String> getListStr(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (!isNullOrEmpty(str)) {
            for (String part : str.split("\\|")) {
                if (!isNullOrEmpty(part)) {
                    list.add(part);
                }
            }
        }
        return list;
    }

    /**
     * The picture URL asking for a w x h thumbnail (width and height query params).
     */
    public static String getZoom(String url, int w, int h) {
        if (isNullOrEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "width=" + w + "&height=" + h;
    }

    /**
     * Removes spaces, tabs and line breaks.
     */
    public static String replaceBlank(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    /**
     * The MD5 hex of key, a valid DiskLruCache key.
     */
    public static String hashKeyForDisk(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return String.valueOf(key.hashCode());
        }
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
