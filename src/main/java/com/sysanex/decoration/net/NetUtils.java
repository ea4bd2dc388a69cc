package com.sysanex.decoration.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Server addresses, read from the server_address setting in res/values/config.xml.
 */
public class NetUtils {
    // action requests, sent as GET with query params
    public static String url;
    // form POSTs
    public static String posturl;
    // raw-body picture upload; the reply is the stored file's URL
    public static String UPLOADPICURL;

    static {
        String address = MyApplication.getContext().getResources().getString(R.string.server_address);
        url = address + "api";
        posturl = address + "post";
        UPLOADPICURL = address + "upload";
    }

    /**
     * A new map of params (null allowed) plus the action name, and the logged-in user's id when
     * a user is cached.
     */
    public static HashMap<String, String> getMapParamer(String action, Map<String, String> params) {
        HashMap<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        map.put("action", action);
        UserInfo userInfo = MyApplication.getSelf().getUserInfo();
        if (userInfo != null) {
            map.put("UserId", userInfo.getUserId());
        }
        return map;
    }

    public static boolean netIsAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
