/*
 * Supplies splash screen data and loads the splash advertisement through two chained HTTP
 * requests. AdvertiseResponse first hands any bitmap already in ImageCache under
 * "splashAdvertising" to the listener. It then always asks for the advertisement list.
 * AdvertiseListRequestCallback parses that list, reports the first entry's link and starts a
 * second request for its image. AdvertiseResponseCallback delivers that image and caches it. A
 * listener can therefore get onAdvertiseSuccess twice, once from the cache and once from the
 * network. The remaining methods read resources and package info from the given Context.
 */
package com.sysanex.decoration.splash.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.AdvertiseInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.ImageCache;
import com.sysanex.decoration.utils.JsonUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.builder.GetBuilder;
import com.sysanex.okhttps.callback.BitmapCallback;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class SplashModelImpl implements SplashModel {

    public Animation getBackgroundImageAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.splash);
    }

    @Override
    public void AdvertiseResponse(final OnResultListener lisenter) {
        // Showing the cached image first lets a previous run's advertisement appear without
        // waiting for the network; the request below still runs to refresh it.
        Bitmap splash = ImageCache.getInstance().get("splashAdvertising");
        if (splash != null) {
            lisenter.onAdvertiseSuccess(splash);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("apptype", "3");

        GetBuilder builder = OkHttpUtils.get().url(NetUtils.url);
        builder.params(NetUtils.getMapParamer("AdvList", hashMap)).build().execute(new AdvertiseListRequestCallback(lisenter));
    }

    public int getBackgroundImageResID() {
        int backgroundImageResID = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.HOUR_OF_DAY);

        return backgroundImageResID;
    }

    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // If the package lookup fails, versionName stays null and that null is passed to the
        // format string as is.
        String versionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.format(context.getResources().getString(R.string.splash_version), versionName);
    }

    public String getCopyright(Context context) {
        return context.getResources().getString(R.string.splash_copyright);
    }


    public class AdvertiseListRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public AdvertiseListRequestCallback(OnResultListener lisenter) {
            mListener = lisenter;
        }

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

            // A network failure reaches the listener only when no cached advertisement exists and
            // the exception has a non-empty message. Otherwise the cached image already delivered
            // stays on screen and the listener hears nothing.
            Bitmap splash = ImageCache.getInstance().get("splashAdvertising");
            if (splash == null) {
                if (!StringUtils.isNullOrEmpty(e.getMessage())) {
                    mListener.onAdvertiseFailure(e.getMessage());
                }
            }
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                AdvertiseInfo bean = JsonUtils.getJson(response, AdvertiseInfo.class);
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // An empty advertisement list counts as failure; otherwise only the first
                    // entry is used, for both the image and the link.
                    if (bean.getAdvinfos().size() <= 0) {
                        mListener.onAdvertiseFailure("获取闪屏的广告失败");
                    } else {
                        // The link is reported right after the image request is queued, without
                        // waiting for the image to arrive.
                        OkHttpUtils.get().url(bean.getAdvinfos().get(0).getAdvimageurl()).build().execute(new AdvertiseResponseCallback(mListener));
                        mListener.onIntentUrlSuccess(bean.getAdvinfos().get(0).getAdvurl());
                    }
                } else {
                    mListener.onAdvertiseFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onAdvertiseFailure("获取闪屏的广告失败");
            }

        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    public class AdvertiseResponseCallback extends BitmapCallback {

        private OnResultListener onresultlistener;

        public AdvertiseResponseCallback(OnResultListener lisenter) {
            onresultlistener = lisenter;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Unlike the list callback, this reports an image download error even when a cached
            // image was already delivered.
            onresultlistener.onAdvertiseFailure(e.getMessage());
        }

        @Override
        public void onResponse(Bitmap response, int id) {
            if (response != null) {
                onresultlistener.onAdvertiseSuccess(response);
                // The bitmap is cached after the listener gets it, so the next AdvertiseResponse
                // call can show it at once from the cache.
                ImageCache.getInstance().put("splashAdvertising", response);
            } else {
                onresultlistener.onAdvertiseFailure("闪屏广告请求失败");
            }
        }
    }


    /**
     * Callbacks from both request stages; the implementer gets the image, the click-through link
     * and the failure text through separate methods.
     */
    public interface OnResultListener {

        void onAdvertiseSuccess(Bitmap bitmap);

        void onIntentUrlSuccess(String weburl);

        void onAdvertiseFailure(String failureStr);

    }

}
